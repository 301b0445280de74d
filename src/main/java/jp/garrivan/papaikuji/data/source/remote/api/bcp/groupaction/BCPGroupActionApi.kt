/*
 * Sends a batch of group actions to the server along with the access token and group id.
 */
package jp.garrivan.papaikuji.data.source.remote.api.bcp.groupaction

import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.parseResponse
import jp.garrivan.papaikuji.data.source.remote.api.JSONAPIClient
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupAction
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class BCPGroupActionApi {
    /**
     * アクションをまとめて登録する。サイズ超過(HTTP 413)は "Payload Too Large" のエラーで返す
     */
    fun post(accessToken: String, groupId: Int, groupActions: List<GroupAction>): Result<Unit> {
        val entity = BCPGroupActionRequestEntity(
            accessToken = accessToken,
            groupId = groupId,
            groupActions = groupActions.map { toEntity(it) }
        )
        val response = JSONAPIClient.post(API_URL, Json.encodeToString(entity))
        // Checked before parseResponse, so an oversized body comes back as an Error with its own
        // message. A caller can match that message and react, for example by sending fewer
        // actions.
        if (response.code == HTTP_PAYLOAD_TOO_LARGE) {
            return Result.Error(Exception(Result.Error.HTTP_STATUS_CODE_PAYLOAD_TOO_LARGE))
        }
        return parseResponse(response) { }
    }

    /**
     * Null identity fields get fixed defaults: strings become "" and numbers become 0. Meal, milk,
     * measurement, index, note and file fields keep null and are passed through unchanged.
     */
    private fun toEntity(action: GroupAction) = BCPActionRequestEntity(
        actionToken = action.actionToken ?: "",
        sequenceId = action.seqId ?: 0,
        phoneId = action.phoneId ?: "",
        childId = action.childId ?: 0,
        actionId = action.actionId ?: 0,
        startTime = action.startTime ?: "",
        endTime = action.endTime ?: "",
        created = action.created ?: "",
        mealType = action.mealType,
        milkValue = action.milkValue,
        milkType = action.milkType,
        milkLeftTime = action.milkLeftTime,
        milkRightTime = action.milkRightTime,
        heightValue = action.heiValue,
        weightValue = action.weiValue,
        temperatureValue = action.tempValue,
        humorIndex = action.humorIndex,
        immunizationIndex = action.injectedIndex,
        achievementIndex = action.umateIndex,
        sickIndex = action.sickIndex,
        categoryIndex = action.categoryIndex,
        pooShapeIndex = action.pooShapeIndex,
        pooColorIndex = action.pooColorIndex,
        pooAmountIndex = action.pooAmountIndex,
        rashValue = action.rashValue,
        injuryValue = action.injuryValue,
        customName = action.customName,
        filePath = action.filePath,
        note = action.note,
        originalPhoneId = action.originalPhoneId ?: "",
        originalChildId = action.originalChildId ?: 0
    )

    companion object {
        private const val API_URL = "https://host.example/api/bcp/group/action"
        // The HTTP status for a request body the server refuses as too large.
        private const val HTTP_PAYLOAD_TOO_LARGE = 413
    }
}
