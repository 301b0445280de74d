/*
 * Sends recorded cry audio and recent care data to the voice analysis service, turns the reply
 * into a CryPrediction.Result, and posts user corrections of a prediction back to the service.
 * Both calls go through postToVoiceApi, which runs a blocking POST on one shared OkHttp client and
 * returns null instead of throwing on a network failure. predictVoice builds a multipart form, and
 * toCryPredictionResult then maps a null response, HTTP 400, other error statuses and unreadable
 * bodies to result codes or a partly filled result. Because the calls block the calling thread,
 * they must run off the Android main thread.
 */
package jp.garrivan.papaikuji.data.source.remote.api;

import android.util.Log;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.garrivan.papaikuji.data.model.CryPrediction;
import jp.garrivan.papaikuji.utils.DateUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CryAnalysisAPIClient {
    private static final String LOG_TAG = "CryAPIClient";
    /**
     * Taken once from the factory when the class loads and reused for every request.
     */
    private static final OkHttpClient VOICE_API_CLIENT = getVoiceApiClient();

    private static OkHttpClient getVoiceApiClient() {
        return HTTPClientFactory.getClient();
    }

    /**
     * Adds endPoint to the service base path; an IOException is logged and becomes a null
     * response, which both callers treat as failure.
     */
    private static Response postToVoiceApi(String endPoint, RequestBody requestBody) {
        Request request = new Request.Builder()
                .url("https://voice.babyapp.example/api/" + endPoint)
                .post(requestBody)
                .build();
        Response response = null;
        try {
            // execute() blocks until the response headers arrive.
            response = VOICE_API_CLIENT.newCall(request).execute();
        } catch (IOException e) {
            Log.e(LOG_TAG, e.getMessage(), e);
        }
        return response;
    }

    /**
     * 泣き声を解析する
     *
     * @param file                 錄音した音声ファイル
     * @param phoneId              phone_id
     * @param childId              child_id
     * @param lastMilkTime         授乳時間
     * @param lastConditionChecked おむつ替えの時間
     * @param lastTemperature      最終体温
     * @param lastTotalSleep       累計お昼寝時間
     * @return 分析結果
     */
    static CryPrediction.Result predictVoice(File file, String phoneId, int childId,
                                             Date lastMilkTime, Date lastConditionChecked,
                                             Double lastTemperature, Integer lastTotalSleep) {
        // The audio goes as an AAC file part named voice_data; the optional care fields below are
        // added only when non-null, so the server sees them as absent rather than empty.
        MultipartBuilder builder = new MultipartBuilder()
                .type(MultipartBuilder.FORM)
                .addFormDataPart(
                        "voice_data",
                        file.getName(),
                        RequestBody.create(MediaType.parse("audio/aac"), file))
                .addFormDataPart("phone_id", phoneId)
                .addFormDataPart("child_id", String.valueOf(childId))
                // "other" is always sent as 0
                .addFormDataPart("other", "0");
        if (lastMilkTime != null) {
            builder.addFormDataPart("last_milk_time", DateUtil.toApiFormat(lastMilkTime));
        }
        if (lastConditionChecked != null) {
            builder.addFormDataPart("last_changing_diapers_time", DateUtil.toApiFormat(lastConditionChecked));
        }
        if (lastTemperature != null) {
            builder.addFormDataPart("last_temperature", String.valueOf(lastTemperature));
        }
        if (lastTotalSleep != null) {
            // Sent under the current_total_sleep field although the parameter is named
            // lastTotalSleep.
            builder.addFormDataPart("current_total_sleep", String.valueOf(lastTotalSleep));
        }
        return toCryPredictionResult(postToVoiceApi("voices/predict", builder.build()));
    }

    /**
     * Maps the HTTP outcome to result codes; only a parsed body with a predictions array sets the
     * success code.
     */
    private static CryPrediction.Result toCryPredictionResult(Response response) {
        CryPrediction.Result result = new CryPrediction.Result();
        if (response == null) {
            result.setResultCode(CryPrediction.Result.RESULT_CODE_ERROR);
            Log.d(LOG_TAG, "response is null");
            return result;
        }
        Log.d(LOG_TAG, "Receive response: response=" + response.toString());
        if (!response.isSuccessful()) {
            // A 400 reply is read as "the recording is not a baby cry"; every other non-2xx status
            // becomes a generic error.
            if (response.code() == 400) {
                result.setResultCode(CryPrediction.Result.RESULT_CODE_NOT_BABY_CRY);
            } else {
                result.setResultCode(CryPrediction.Result.RESULT_CODE_ERROR);
            }
            return result;
        }
        JSONObject json = null;
        try {
            // string() reads and uses up the whole body, so it can be read only once.
            String body = response.body().string();
            json = new JSONObject(body);
            response.body().close();
        } catch (JSONException e) {
            Log.e(LOG_TAG, "Failed create JSON", e);
        } catch (IOException e) {
            Log.e(LOG_TAG, "Failed get response body", e);
        }
        if (json == null) {
            // A body that can't be read or isn't JSON returns the result with no fields filled and
            // no code set here.
            return result;
        }
        // optInt and optString give 0 or an empty string for missing fields instead of throwing.
        result.setVoiceId(json.optInt("voice_id"));
        result.setCause(json.optString("cause"));
        result.setMeasure(json.optString("measure"));
        result.setAdvice(json.optString("advice"));
        JSONArray jsonPredictions = json.optJSONArray("predictions");
        if (jsonPredictions == null) {
            return result;
        }
        // Each array entry becomes one CryPrediction in the same order; an entry that is not an
        // object still adds an empty CryPrediction, which keeps positions matched to the server's
        // list.
        List<CryPrediction> predictions = new ArrayList<>(jsonPredictions.length());
        for (int i = 0; i < jsonPredictions.length(); i++) {
            CryPrediction cp = new CryPrediction();
            JSONObject pre = jsonPredictions.optJSONObject(i);
            if (pre != null) {
                cp.setLabelId(pre.optInt("label_id"));
                cp.setLabel(pre.optString("label"));
                // The score is narrowed from double to float; a missing score gives NaN.
                cp.setScore((float) pre.optDouble("score"));
            }
            predictions.add(cp);
        }
        result.setPredictions(predictions);
        // Reached only when a predictions array is present; without one, the result returns with
        // the voice id and texts filled but no code set here.
        result.setResultCode(CryPrediction.Result.RESULT_CODE_SUCCESS);
        return result;
    }

    /**
     * 分析結果の補正
     *
     * @param phoneId 親のphone_id
     * @param voiceId voice_id
     * @param labelId label_id
     * @return 補正に成功したらtrue
     */
    static boolean correctVoice(String phoneId, int voiceId, int labelId) {
        // Sent as URL-encoded form fields, not multipart.
        FormEncodingBuilder builder = new FormEncodingBuilder()
                .add("phone_id", phoneId)
                .add("voice_id", String.valueOf(voiceId))
                .add("label_id", String.valueOf(labelId));
        Response response = postToVoiceApi("voices/correct", builder.build());
        // A network failure or any non-2xx status gives false; the body is never read.
        return response != null && response.isSuccessful();
    }
}
