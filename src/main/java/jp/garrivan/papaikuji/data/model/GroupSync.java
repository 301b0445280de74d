/*
 * Holds one queued entry for sending an action to a sharing group as a plain bean. Its fields are
 * 0 or null until set, and nothing here validates them.
 */
package jp.garrivan.papaikuji.data.model;

import java.util.Date;

/**
 * 共有グループへ送るアクションの待ち行列(tblGroupSyncs)。
 */
public class GroupSync {
    private int id;
    private int groupUserId;
    private String actionToken;
    private Date created;

    public GroupSync() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGroupUserId() {
        return groupUserId;
    }

    public void setGroupUserId(int groupUserId) {
        this.groupUserId = groupUserId;
    }

    public String getActionToken() {
        return actionToken;
    }

    public void setActionToken(String actionToken) {
        this.actionToken = actionToken;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }
}
