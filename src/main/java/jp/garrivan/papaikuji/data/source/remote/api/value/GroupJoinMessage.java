/*
 * Holder of the group join reply; here status is a primitive boolean, false by default.
 */
package jp.garrivan.papaikuji.data.source.remote.api.value;

/**
 * グループ参加APIの応答メッセージ。
 */
public class GroupJoinMessage {
    public int groupId;
    public int groupUserId;
    public String authToken;
    public String rowKey;
    public boolean status;
}
