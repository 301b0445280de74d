/*
 * Response body holding import status, users, children, an action limit, the charged flag and an
 * optional family id; kotlinx.serialization maps each snake_case key onto these fields.
 */
package jp.garrivan.papaikuji.data.source.remote.api.bcp.group

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field except familyId must be present in the JSON; a missing family_id decodes to null
 * through its default.
 */
@Serializable
data class BCPGroupResponseEntity(
    /**
     * actionのインポート状況
     */
    @SerialName("action_import_status")
    val actionImportStatus: Int,

    /**
     * ユーザー情報
     */
    @SerialName("fa_users")
    val userResponseEntities: MutableList<BCPUserResponseEntity>,

    /**
     * 子供の情報
     */
    @SerialName("groups")
    val childResponseEntities: MutableList<BCPChildResponseEntity>,

    /**
     * 登録可能な最大action数
     */
    @SerialName("max_action_size")
    val maxActionSize: Int,

    /**
     * ログインしているユーザーが有料会員か否か
     */
    @SerialName("is_charged")
    val isCharged: Boolean,
    @SerialName("fa_user_id")
    val faUserId: Int,

    /**
     * 共有しなければnull
     */
    @SerialName("family_id")
    val familyId: Int? = null,
)
