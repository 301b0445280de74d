/*
 * One group member's id, relationship code, device name and created time.
 */
package jp.garrivan.papaikuji.data.source.remote.api.value;

/**
 * グループのメンバーと続柄。
 */
public class GroupRelationship {
    public int groupUserId;
    public int relationship;
    public String device;
    public String created;
}
