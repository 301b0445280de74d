package jp.garrivan.papaikuji.data.source

import jp.garrivan.papaikuji.data.source.remote.api.APIResponse
import jp.garrivan.papaikuji.data.source.remote.api.JSONResponse
import jp.garrivan.papaikuji.data.source.remote.api.bcp.join.BCPJoinErrorCode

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
            Result.Success(response.value)
        } else {
            // Error code 2: the group is not synced
            if (response.errorCode == 2) {
                return Result.Error(Exception("API group not sync"))
            }
            Result.Error(Exception("API authentication error"))
        }
    }
    return Result.Error(Exception("API response error"))
}
