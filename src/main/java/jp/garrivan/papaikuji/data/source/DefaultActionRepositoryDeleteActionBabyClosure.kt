package jp.garrivan.papaikuji.data.source

import jp.garrivan.papaikuji.data.model.Action
import kotlinx.coroutines.CoroutineScope

internal class DefaultActionRepositoryDeleteActionBabyClosure(
    private val repository: DefaultActionRepository,
    private val action: Action
) : suspend (CoroutineScope) -> Unit {

  /**
   * Deletes the action on the server; if that fails, remembers its id so the deletion can be uploaded later.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    // The id is recorded only for Result.Error. Success, or any other result, records nothing.
    when (repository.remoteActionDataSource.deleteAction(action)) {
      is Result.Error -> repository.localActionDataSource.addNotUploadedDeletedActionId(action.id)
      else -> {}
    }
  }
}
