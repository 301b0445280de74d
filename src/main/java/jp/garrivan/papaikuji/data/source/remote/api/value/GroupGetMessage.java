/*
 * Holder of the group get reply; status is an Integer and may stay null.
 */
package jp.garrivan.papaikuji.data.source.remote.api.value;

import java.util.List;

/**
 * グループ情報取得APIの応答メッセージ。
 */
public class GroupGetMessage {
    public int groupId;
    public Integer status;
    public int relationship;
    public String created;
    public List<GroupRelationship> relationships;
}
