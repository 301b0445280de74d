/*
 * Server calls for action logs: register a batch, delete by an id list or by one Action, and
 * upload a Photo for an Action; each returns Result<Unit>.
 */
package jp.garrivan.papaikuji.data.source

import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.Photo

/**
 * アクションログのサーバー送信先
 */
interface RemoteActionDataSource {
    fun registerActions(actions: List<Action>): Result<Unit>
    fun deleteActions(ids: List<Int>): Result<Unit>
    fun deleteAction(action: Action): Result<Unit>
    fun uploadPhoto(photo: Photo, action: Action): Result<Unit>
}
