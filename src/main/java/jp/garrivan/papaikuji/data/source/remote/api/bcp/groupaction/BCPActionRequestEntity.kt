/*
 * Carries one recorded action for a child as a kotlinx.serialization body, mapping each property
 * to the snake_case key in its SerialName. The token, sequence number, phone and child ids, action
 * id, the three time strings and the original phone and child ids have no defaults and must be
 * given. The measurement, index, text and file fields default to null, so a caller sets only those
 * that fit the action.
 */
package jp.garrivan.papaikuji.data.source.remote.api.bcp.groupaction

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys come from SerialName, not from the property name. Renaming a property leaves the JSON
 * unchanged, but editing a SerialName changes the wire format; for example, heightValue maps to
 * hei_value and achievementIndex to umate_index. When decoding, an absent optional key yields
 * null, but an absent required key such as original_child_id makes decoding throw.
 */
@Serializable
data class BCPActionRequestEntity(
    // トークンとシーケンス
    @SerialName("action_token")
    val actionToken: String,
    @SerialName("seq_id")
    val sequenceId: Int,
    @SerialName("phone_id")
    val phoneId: String,
    @SerialName("child_id")
    val childId: Int,

    // アクション期間
    @SerialName("action_id")
    val actionId: Int,
    @SerialName("start_time")
    val startTime: String,
    @SerialName("end_time")
    val endTime: String,
    @SerialName("created")
    val created: String,

    // その他
    @SerialName("meal_type")
    val mealType: Int? = null,
    @SerialName("milk_value")
    val milkValue: Int? = null,
    @SerialName("milk_type")
    val milkType: Int? = null,
    @SerialName("milk_left_time")
    val milkLeftTime: Int? = null,
    @SerialName("milk_right_time")
    val milkRightTime: Int? = null,
    @SerialName("hei_value")
    val heightValue: String? = null,
    @SerialName("wei_value")
    val weightValue: String? = null,
    @SerialName("temp_value")
    val temperatureValue: String? = null,
    @SerialName("humor_index")
    val humorIndex: Int? = null,
    @SerialName("injected_index")
    val immunizationIndex: Int? = null,
    @SerialName("umate_index")
    val achievementIndex: Int? = null,
    @SerialName("sick_index")
    val sickIndex: Int? = null,
    @SerialName("category_index")
    val categoryIndex: Int? = null,
    @SerialName("poo_shape_index")
    val pooShapeIndex: Int? = null,
    @SerialName("poo_color_index")
    val pooColorIndex: Int? = null,
    @SerialName("poo_amount_index")
    val pooAmountIndex: Int? = null,
    @SerialName("rash_value")
    val rashValue: String? = null,
    @SerialName("injury_value")
    val injuryValue: String? = null,
    @SerialName("custom_name")
    val customName: String? = null,
    @SerialName("file_path")
    val filePath: String? = null,
    @SerialName("note")
    val note: String? = null,

    // 起点設定
    @SerialName("original_phone_id")
    val originalPhoneId: String,
    @SerialName("original_child_id")
    val originalChildId: Int
)
