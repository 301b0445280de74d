/*
 * Posts JSON bodies over the shared OkHttp client and wraps the reply in a JSONResponse, or
 * streams a successful reply into a file. post returns JSONResponse.INVALID_RESPONSE when the
 * network fails or the body can't be read, and returns a JSONResponse with success false and the
 * status code for a non-2xx reply, so callers check the returned object rather than catch
 * exceptions. A dry-run switch cuts both paths short: post returns a canned success and
 * postDownload writes nothing.
 */
package jp.garrivan.papaikuji.data.source.remote.api;

import android.util.Log;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import okio.BufferedSink;
import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONAPIClient {
    private static final String TAG = "JSONAPIClient";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Set to false here, so every call reaches the network.
     */
    private static boolean isDryRun() {
        // true にすると API を実行せず、成功扱いになる
        return false;
    }

    /**
     * Asks for a JSON reply and sends the body as UTF-8 JSON; endpoint must be a full URL.
     */
    private static Request createJSONPostRequest(String endpoint, String json) {
        return new Request.Builder()
                .addHeader("Accept", "application/json")
                .url(endpoint)
                .post(RequestBody.create(JSON, json))
                .build();
    }

    static JSONResponse post(String endpoint, JSONObject jsonObject) {
        return post(endpoint, jsonObject.toString());
    }

    public static JSONResponse post(String endpoint, String json) {
        if (isDryRun()) {
            try {
                // The JSONResponse constructor can throw JSONException, so even the canned body is
                // guarded.
                return new JSONResponse(true, "{\"result\":true}", 200);
            } catch (JSONException e) {
                return JSONResponse.INVALID_RESPONSE;
            }
        }
        try {
            return parseResponseToJSON(HTTPClientFactory.getClient().newCall(createJSONPostRequest(endpoint, json)).execute());
        } catch (IOException e) {
            return JSONResponse.INVALID_RESPONSE;
        }
    }

    /**
     * Network failures and non-2xx statuses are logged and return without writing to os, so the
     * caller gets no exception and an untouched stream; only IOExceptions raised while copying the
     * body reach the caller.
     */
    static void postDownload(FileOutputStream os, String url, JSONObject jsonObject) throws IOException {
        if (isDryRun()) {
            return;
        }
        Response response;
        try {
            response = HTTPClientFactory.getClient().newCall(
                    new Request.Builder()
                            .url(url)
                            .post(RequestBody.create(JSON, jsonObject.toString()))
                            .build()
            ).execute();
        } catch (IOException ex) {
            Log.e(TAG, "API request failure", ex);
            return;
        }
        if (!response.isSuccessful()) {
            Log.e(TAG, "API server returned unsuccessfully response code: " + response.code());
            return;
        }
        // Copies the body into os through a buffer; closing the sink flushes it and also closes
        // os.
        BufferedSink sink = Okio.buffer(Okio.sink(os));
        sink.writeAll(response.body().source());
        response.body().close();
        sink.close();
    }

    static JSONResponse parseResponseToJSON(Response response) {
        if (response == null) {
            return JSONResponse.INVALID_RESPONSE;
        }
        JSONResponse jsonResponse = null;
        if (!response.isSuccessful()) {
            try {
                Log.e(TAG, "Bad HTTP status code(" + response.code() + "). " +
                        "url=" + response.request().urlString());
                // An error reply keeps its status code with no body, so callers can tell statuses
                // apart.
                return new JSONResponse(false, null, response.code());
            } catch (Exception e) {
                Log.e(TAG, "Failed create JSONResponse", e);
                return JSONResponse.INVALID_RESPONSE;
            }
        }
        try {
            String body = response.body().string();
            Log.d(TAG, "Receive response: response=" + response + ", body=" + body);
            response.body().close();
            // The JSONResponse constructor can throw JSONException, for example on a body that is
            // not JSON, and that case falls through to INVALID_RESPONSE.
            jsonResponse = new JSONResponse(response.isSuccessful(), body, response.code());
        } catch (JSONException ex) {
            Log.e(TAG, "Failed create JSON", ex);
        } catch (IOException ex) {
            Log.e(TAG, "Failed get response body", ex);
        }
        if (jsonResponse == null) {
            return JSONResponse.INVALID_RESPONSE;
        }
        // A 2xx reply whose JSON reports failure is only logged; it is still returned for the
        // caller to inspect.
        if (!jsonResponse.isResultSuccess()) {
            Log.e(TAG, "JSON API result is false. " +
                    "url=" + response.request().urlString() +
                    ", errors=" + Arrays.toString(jsonResponse.getErrors()));
        }
        return jsonResponse;
    }
}
