/*
 * Callbacks that a caller sets on the edit sheet to learn that a record was saved or deleted.
 */
package jp.garrivan.papaikuji.actionedit

import jp.garrivan.papaikuji.data.model.Action

/**
 * 行動記録の登録・更新・削除を受け取るリスナー
 */
interface ActionEditListener {
    fun onCreated(action: Action)
    fun onUpdated(action: Action)
    fun onDeleted(action: Action)
}
