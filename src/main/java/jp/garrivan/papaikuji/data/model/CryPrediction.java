/*
 * Gson-mapped model of a cry analysis reply. Result holds a voice id, a list of label, label id
 * and score predictions, three text fields, and a result code. @SerializedName maps the snake_case
 * JSON keys to camelCase fields. Both classes implement Serializable.
 */
package jp.garrivan.papaikuji.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CryPrediction implements Serializable {

	private String label;

	/**
	 * Reads the JSON key "label_id". It is boxed, so a missing key leaves it null.
	 */
	@SerializedName("label_id")
	private Integer labelId;
	
	/**
	 * Boxed Float, so an absent score stays null instead of 0.
	 */
	private Float score;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public Integer getLabelId() {
		return labelId;
	}

	public void setLabelId(Integer labelId) {
		this.labelId = labelId;
	}

	public Float getScore() {
		return score;
	}

	public void setScore(Float score) {
		this.score = score;
	}

	public static class Result implements Serializable {
		/**
		 * These result codes are public static but not final. resultCode is a primitive int, so a
		 * reply without "result_code" leaves it at 0, which equals RESULT_CODE_SUCCESS.
		 */
		public static int RESULT_CODE_SUCCESS = 0;
		public static int RESULT_CODE_NOT_BABY_CRY = 1;
		public static int RESULT_CODE_ERROR = 2;
		
		/**
		 * Reads "voice_id" and stays null when the key is absent.
		 */
		@SerializedName("voice_id")
		private Integer voiceId;
		
		private List<CryPrediction> predictions;

		private String cause;

		private String measure;

		private String advice;

		@SerializedName("result_code")
		private int resultCode;

		public Integer getVoiceId() {
			return voiceId;
		}

		public void setVoiceId(Integer voiceId) {
			this.voiceId = voiceId;
		}

		public List<CryPrediction> getPredictions() {
			return predictions;
		}

		public void setPredictions(List<CryPrediction> predictions) {
			this.predictions = predictions;
		}

		public String getCause() {
			return cause;
		}

		public void setCause(String cause) {
			this.cause = cause;
		}

		public String getMeasure() {
			return measure;
		}

		public void setMeasure(String measure) {
			this.measure = measure;
		}

		public String getAdvice() {
			return advice;
		}

		public void setAdvice(String advice) {
			this.advice = advice;
		}

		public int getResultCode() {
			return resultCode;
		}

		public void setResultCode(int resultCode) {
			this.resultCode = resultCode;
		}
	}

}
