/*
 * Pairs the current baby with its group user: the baby's id keys the user-setting lookup, and a
 * Success comes back only when both lookups succeed.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.model.GroupUser
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.UserSettingRepository
import jp.garrivan.papaikuji.data.source.baby.BabyRepository

class GetCurrentBabyWithGroupUserUseCase(
	private val babyRepository: BabyRepository,
	private val userSettingRepository: UserSettingRepository) {

	data class Response(
		val baby: Baby,
		val groupUser: GroupUser?)

	suspend operator fun invoke(): Result<Response> {
		// retrieve current baby
		val responseCurrentBaby = babyRepository.getCurrentBaby()
		if (responseCurrentBaby is Result.Success) {
			val responseGroupUser = userSettingRepository.getGroupUser(responseCurrentBaby.data.id)
			if (responseGroupUser is Result.Success) {
				// could find group user, then return response
				return Result.Success(Response(
					baby = responseCurrentBaby.data,
					groupUser = responseGroupUser.data))
			}
		}
		/**
		 * Either repository's failure ends here as a new Error, so callers cannot tell which
		 * lookup failed.
		 */
		return Result.Error()
	}
}
