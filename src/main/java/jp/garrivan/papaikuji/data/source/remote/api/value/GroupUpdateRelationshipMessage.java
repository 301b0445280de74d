/*
 * Holder of the relationship update reply: the group's member list.
 */
package jp.garrivan.papaikuji.data.source.remote.api.value;

import java.util.List;

/**
 * 続柄更新APIの応答メッセージ。
 */
public class GroupUpdateRelationshipMessage {
    public List<GroupRelationship> relationships;
}
