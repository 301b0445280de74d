/*
 * Holder of the group create reply; the int fields stay 0 when not filled.
 */
package jp.garrivan.papaikuji.data.source.remote.api.value;

/**
 * グループ作成APIの応答メッセージ。
 */
public class GroupCreateMessage {
    public int groupId;
    public int groupUserId;
    public String authToken;
    public String groupToken;
    public String rowKey;
}
