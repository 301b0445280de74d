/*
 * Child record tied to a group by id and token; its id and dates may be absent.
 */
package jp.garrivan.papaikuji.data.model.bcp

data class BCPChild(val id: Long? = null, val groupId: Int, val groupToken: String, val name: String, val gender: Int, val birthday: String? = null, val expectedDeliveryDate: String? = null)
