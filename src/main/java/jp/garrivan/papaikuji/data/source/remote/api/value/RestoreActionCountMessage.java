/*
 * Plain int fields, so each reads 0 until a value is filled in.
 */
package jp.garrivan.papaikuji.data.source.remote.api.value;

/**
 * 復元するアクション数とページ数。
 */
public class RestoreActionCountMessage {
    public int count;
    public int limit;
    public int pages;
}
