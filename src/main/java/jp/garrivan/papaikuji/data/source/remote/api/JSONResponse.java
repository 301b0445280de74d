/*
 * Holds the outcome of one API call: the transport-level success flag, the status code, the raw
 * body, and fields parsed from the body's JSON. The constructor parses the body once. The boolean
 * "result" key picks the branch: on success it reads "message" and "extra", otherwise it collects
 * "errors". "error_code" is read in both branches. getMessageObject and getMessageArray re-parse
 * the message string as JSON on each call.
 */
package jp.garrivan.papaikuji.data.source.remote.api;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONResponse {
    private static final String TAG = "JSONResponse";

    /**
     * Raw response body; null when no body was received.
     */
    private final String rowResponse;
    private final boolean requestSuccess;
    private final Integer code;

    /**
     * Filled only when a body is present and its "result" is not true; null otherwise.
     */
    private String[] errors;
    private int errorCode;
    private String message;
    private JSONObject extra;
    private boolean resultSuccess;

    /**
     * Shared instance with no body and a failed request. It is created in a static block only
     * because the constructor declares JSONException, which a null body never triggers.
     */
    public static JSONResponse INVALID_RESPONSE;

    static {
        try {
            INVALID_RESPONSE = new JSONResponse(false, null, null);
        } catch (JSONException e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    /**
     * resultSuccess starts as requestSuccess, so a null body keeps the transport outcome. A
     * non-null body replaces it with the body's "result" value. A body that is not a JSON object
     * makes the constructor throw.
     */
    JSONResponse(boolean requestSuccess, String rowResponse, Integer code) throws JSONException {
        this.requestSuccess = requestSuccess;
        this.code = code;
        resultSuccess = requestSuccess;

        this.rowResponse = rowResponse;
        if (rowResponse != null) {
            JSONObject objResponse = new JSONObject(rowResponse);
            resultSuccess = this.isSuccessful(objResponse);
            if (resultSuccess) {
                this.message = this.getMessage(objResponse);
                this.extra = this.getExtra(objResponse);
            } else {
                JSONArray errorsJa = this.getErrorMessages(objResponse);
                // The array is sized to the error count; an entry whose string cannot be read
                // stays null.
                errors = new String[errorsJa.length()];
                for (int i = 0; i < errorsJa.length(); i++) {
                    try {
                        errors[i] = errorsJa.getString(i);
                    } catch (JSONException e) {
                        Log.w(TAG, "Failed get error message.", e);
                    }
                }
            }

            errorCode = this.getErrorCode(objResponse);
        }
    }

    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public Integer getCode() {
        return code;
    }

    public boolean isResultSuccess() {
        return resultSuccess;
    }

    public String[] getErrors() {
        return errors;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getRowResponse() {
        return rowResponse;
    }

    JSONObject getExtra() {
        return extra;
    }

    /**
     * Never returns null: yields an empty object when there is no message or the message is not a
     * JSON object string.
     */
    JSONObject getMessageObject() {
        if (message == null) {
            return new JSONObject();
        } else {
            try {
                return new JSONObject(message);
            } catch (JSONException e) {
                // Ignore
            }
        }
        return new JSONObject();
    }

    /**
     * Unlike getMessageObject, returns null when the message is absent or not a JSON array string.
     */
    JSONArray getMessageArray() {
        if (message == null) {
            return null;
        } else {
            try {
                return new JSONArray(message);
            } catch (JSONException e) {
                // Ignore
            }
        }
        return null;
    }

    private Integer getErrorCode(JSONObject objResponse) {
        if (objResponse == null) {
            return null;
        }
        // optInt yields 0 when "error_code" is missing or cannot be read as a number.
        return objResponse.optInt("error_code", 0);
    }

    private String getMessage(JSONObject objResponse) {
        if (objResponse == null) {
            return null;
        }
        // optString yields an empty string when "message" is missing.
        return objResponse.optString("message");
    }

    private JSONObject getExtra(JSONObject objResponse) {
        if (objResponse == null) {
            return null;
        }
        return objResponse.optJSONObject("extra");
    }


    private boolean isSuccessful(JSONObject objResponse) {
        if (objResponse == null) {
            return false;
        }
        try {
            // A missing or non-boolean "result" counts as failure after a warning.
            return objResponse.getBoolean("result");
        } catch (JSONException e) {
            Log.w(TAG, "Failed get api result", e);
        }
        return false;
    }

    /**
     * Never returns null; "errors" may be an array or a single string, and a missing key yields an
     * empty array.
     */
    private JSONArray getErrorMessages(JSONObject objResponse) {
        JSONArray ja = null;
        if (objResponse != null) {
            try {
                ja = objResponse.getJSONArray("errors");

            } catch (JSONException e) {
                // "errors" may be a single string instead of an array
                ja = new JSONArray();
                try {
                    ja.put(objResponse.getString("errors"));
                } catch (JSONException e1) {
                    Log.w(TAG, "Failed get api result errors", e);
                }
            }
        }
        if (ja == null) {
            ja = new JSONArray();
        }
        return ja;
    }
}
