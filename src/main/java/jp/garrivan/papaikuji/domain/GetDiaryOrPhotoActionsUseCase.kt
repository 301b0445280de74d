package jp.garrivan.papaikuji.domain

import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.Result

/**
 * Gets one page (from 1) of the diaries and the actions with a photo, newest first; an empty page means all are loaded
 */
class GetDiaryOrPhotoActionsUseCase(private val actionRepository: ActionRepository) {
    suspend operator fun invoke(baby: Baby, page: Int, perPage: Int): Result<List<Action>> {
        return actionRepository.getDiaryOrPhotoActions(baby.id, page, perPage)
    }
}
