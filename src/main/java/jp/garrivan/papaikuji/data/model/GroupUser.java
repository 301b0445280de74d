/*
 * Holds one user of a baby's sharing group as a plain bean, and turns the relationships JSON into
 * GroupUser objects on request. childId, groupId, groupUserId and status are boxed Integers, so
 * unlike the int fields they stay null until set.
 */
package jp.garrivan.papaikuji.data.model;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.garrivan.papaikuji.utils.JSONUtil;

/**
 * 子供ごとの共有グループの利用者(tblGroupUsers)。
 */
public class GroupUser {
    private int id;
    private Integer childId;
    private Integer groupId;
    private Integer groupUserId;
    private String authToken;
    private String rowKey;
    private Integer status;
    private int relationship;
    // グループの他の利用者(JSON)
    private String relationships;
    private String device;
    private Date created;

    public GroupUser() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getChildId() {
        return childId;
    }

    public void setChildId(Integer childId) {
        this.childId = childId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public Integer getGroupUserId() {
        return groupUserId;
    }

    public void setGroupUserId(Integer groupUserId) {
        this.groupUserId = groupUserId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getRowKey() {
        return rowKey;
    }

    public void setRowKey(String rowKey) {
        this.rowKey = rowKey;
    }

    /** 1: 同期済み。 */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public int getRelationship() {
        return relationship;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }

    public String getRelationships() {
        return relationships;
    }

    public void setRelationships(String relationships) {
        this.relationships = relationships;
    }

    /** relationships(JSON配列)を利用者の一覧にする。 */
    public List<GroupUser> getRelationshipGroupUsers() {
        // A null or empty string gives a new empty list without calling Gson.
        if (relationships == null || relationships.isEmpty()) {
            return new ArrayList<>();
        }
        // Parsed again on every call, so the returned list is a fresh one and changing it does not
        // change the string. Malformed JSON makes Gson throw JsonSyntaxException.
        List<GroupUser> users = JSONUtil.getGson().fromJson(relationships,
                new TypeToken<List<GroupUser>>() {}.getType());
        // Gson returns null for input such as the JSON literal null, and that case also becomes an
        // empty list.
        return users != null ? users : new ArrayList<GroupUser>();
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }
}
