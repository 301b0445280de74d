/*
 * Lets callers invoke the current-baby lookup as a suspend function, returning the repository's
 * Result unchanged.
 */
package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.baby.BabyRepository

class GetCurrentBabyUseCase(
	private val babyRepository: BabyRepository){

	suspend operator fun invoke(): Result<Baby> {
		return babyRepository.getCurrentBaby()
	}
}
