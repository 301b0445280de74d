/*
 * A callback reporting a task's outcome, where success and failure both carry a value of the same
 * type.
 */
package jp.garrivan.papaikuji.ui;

/**
 * 非同期タスクの結果を受け取るコールバック
 */
public interface TaskCallback<T> {
    void onSuccess(T value);

    void onFailure(T value);
}
