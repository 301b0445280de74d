package jp.garrivan.papaikuji.settings.restore;

/**
 * バックアップからの復元(RestoreTask)の結果を受け取るリスナー
 */
public interface RestoreListener {
    void onRestoreSuccess();

    void onRestoreFailure();
}
