/*
 * Links a group user to its group, with an auth token and an integer status.
 */
package jp.garrivan.papaikuji.data.model.bcp

data class BCPGroupUser(val groupId: Int, val groupUserId: Int, val authToken: String, val status: Int)
