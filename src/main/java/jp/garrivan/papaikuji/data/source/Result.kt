/*
 * Wraps an outcome in a sealed Result that is either a Success carrying data or an Error carrying
 * an optional Exception, and turns API responses into it. Each parser checks request success
 * first, then result success, and only then yields data. Any failure becomes an Error whose
 * message text equals one of the Error companion constants.
 */
package jp.garrivan.papaikuji.data.source

import jp.garrivan.papaikuji.data.source.remote.api.APIResponse
import jp.garrivan.papaikuji.data.source.remote.api.JSONResponse
import jp.garrivan.papaikuji.data.source.remote.api.bcp.join.BCPJoinErrorCode

/**
 * 処理結果
 */
sealed class Result<out R> {

    /**
     * Because T is declared out, a Success<String> can be used where a Result<Any> is expected.
     */
    data class Success<out T>(val data: T) : Result<T>()
    /**
     * Extending Result<Nothing> lets one Error value stand for any Result<T>, and since exception
     * defaults to null, readers of it must allow for a missing cause.
     */
    data class Error(val exception: Exception? = null) : Result<Nothing>() {

        companion object {
            const val MESSAGE_API_GROUP_NOT_SYNC: String = "API group not sync"
            const val MESSAGE_FAILED_TO_GET_PARAMETERS: String = "Failed to get parameters"
            const val MESSAGE_BCP_JOIN_ERROR_CODE_0: String = "BCP join error code 0"
            const val MESSAGE_BCP_JOIN_ERROR_CODE_1: String = "BCP join error code 1"
            const val MESSAGE_BCP_JOIN_ERROR_CODE_2: String = "BCP join error code 2"
            const val MESSAGE_API_RESPONSE_ERROR: String = "API response error"
            const val MESSAGE_API_AUTHENTICATION_ERROR: String = "API authentication error"
            const val HTTP_STATUS_CODE_PAYLOAD_TOO_LARGE: String = "Payload Too Large"

            // DB dao エラー
            const val MESSAGE_FAILED_TO_OPERATE_THE_DATABASE: String = "Failed to operate the database"

            /**
             * テスト用
             */
            const val MESSAGE_FAKE_TEST_ERROR: String = "Fake test error"
        }
    }
}

/**
 * create runs only when both checks pass, so it never sees a failed response; a failed request
 * gives "API response error", a failed result gives "API authentication error".
 */
fun <T> parseResponse(response: JSONResponse, create: (JSONResponse) -> T): Result<T> {
    if (response.isRequestSuccess()) {
        return if (response.isResultSuccess()) {
            val data: T = create(response)
            Result.Success(data)
        } else {
            Result.Error(Exception("API authentication error"))
        }
    }
    return Result.Error(Exception("API response error"))
}

fun <T> parseResponseFromBcpJoin(response: JSONResponse, create: (JSONResponse) -> T): Result<T> {
    if (response.isRequestSuccess()) {
        return if (response.isResultSuccess()) {
            val data: T = create(response)
            Result.Success(data)
        } else {
            // GroupTokenInvalid gives the code 1 message and AlreadySynced the code 2 message,
            // while every other error code, unknown ones included, falls to the code 0 message.
            when (response.errorCode) {
                BCPJoinErrorCode.GroupTokenInvalid.rawValue -> {
                    Result.Error(Exception("BCP join error code 1"))
                }
                BCPJoinErrorCode.AlreadySynced.rawValue -> {
                    Result.Error(Exception("BCP join error code 2"))
                }
                else -> {
                    Result.Error(Exception("BCP join error code 0"))
                }
            }
        }
    }
    return Result.Error(Exception("API response error"))
}

fun <T> parseResponse(response: APIResponse<T>): Result<T> {
    if (response.isRequestSuccess()) {
        return if (response.isResultSuccess()) {
            // The value already parsed into the response is returned as is, so no factory is
            // needed here.
            Result.Success(response.value)
        } else {
            // Error code 2: the group is not synced
            if (response.errorCode == 2) {
                return Result.Error(Exception("API group not sync"))
            }
            // Any error code other than 2, for example 5, ends here as an authentication error.
            Result.Error(Exception("API authentication error"))
        }
    }
    return Result.Error(Exception("API response error"))
}
