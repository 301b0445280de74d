/*
 * Group aggregate holding users, children, an action-size limit, a charge flag and an integer
 * import status.
 */
package jp.garrivan.papaikuji.data.model.bcp

data class BCPGroup(
	val actionImportStatus: Int,
	val users: List<BCPUser>,
	val children: List<BCPChild>,
	val maxActionSize: Int,
	val isCharged: Boolean,
	val faUserId: Int,
	val familyId: Int
) {
	/**
	 * Import stages are coded 0 for not sent, 1 for sent and 2 for registered.
	 */
	enum class ActionImportStatus(val value: Int) {
		ACTION_IMPORT_STATUS_NOT_SENT(0), ACTION_IMPORT_STATUS_SEND_COMPLETED(1), ACTION_IMPORT_STATUS_REGISTRATION_COMPLETED(2)
	}
}
