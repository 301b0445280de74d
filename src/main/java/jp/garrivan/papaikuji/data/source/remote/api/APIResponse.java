/*
 * Holds an API call's outcome: request and result success flags, an API-specific error code and a
 * payload value. Constructors copy these from a JSONResponse or take them directly, and the
 * shorter forms fill the rest with defaults.
 */
package jp.garrivan.papaikuji.data.source.remote.api;

import lombok.Getter;

public class APIResponse<T> {
    boolean requestSuccess = false;
    boolean resultSuccess = false;

    @Getter
    int errorCode; // API固有のエラーコード

    @Getter
    T value;

    APIResponse(JSONResponse response, T value) {
        // A null response leaves both flags false and errorCode 0, so only the value is kept.
        if (response != null) {
            this.requestSuccess = response.isRequestSuccess();
            this.resultSuccess = response.isResultSuccess();
            this.errorCode = response.getErrorCode();
        }
        this.value = value;
    }

    APIResponse(boolean requestSuccess, boolean resultSuccess, int errorCode, T value) {
        this.requestSuccess = requestSuccess;
        this.resultSuccess = resultSuccess;
        this.errorCode = errorCode;
        this.value = value;
    }

    APIResponse(boolean requestSuccess, boolean resultSuccess, T value) {
        this(requestSuccess, resultSuccess, 0, value);
    }

    APIResponse(boolean requestSuccess, T value) {
        // One flag sets both, so APIResponse(true, v) counts as a successful result with error
        // code 0.
        this(requestSuccess, requestSuccess, value);
    }

    /**
     * APIのリクエスト自体が成功したことを返す
     *
     * @return APIが正常に呼び出されたかの状態
     */
    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    /**
     * リクエストの結果が正常だったことを返す。
     *
     * @return 結果の状況
     */
    public boolean isResultSuccess() {
        return resultSuccess;
    }
}
