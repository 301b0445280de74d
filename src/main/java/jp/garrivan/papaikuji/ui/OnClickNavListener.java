/*
 * A callback pair for an accept action and a cancel action.
 */
package jp.garrivan.papaikuji.ui;

/**
 * ナビゲーション操作（決定・取消）のリスナー
 */
public interface OnClickNavListener {
    void onAccept();

    void onCancel();
}
