/*
 * Holds one baby's profile as a serializable bean with getters and setters.
 */
package jp.garrivan.papaikuji.data.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 子供(tblBaby)。
 */
public class Baby implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    /**
     * AddEditBabyFragment reads 1 here as female and any other value as male.
     */
    private int gender;
    private Date birthday;
    private Date expectedDeliveryDate;
    /**
     * Starts at -1, the value the getter's comment gives for a baby that is not shared.
     */
    private int groupId = -1;
    /**
     * New instances start at 1, which the getter's comment reads as not yet registered on the
     * server.
     */
    private int status = 1;
    private Date created;

    public Baby() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /** APIに送る性別(端末と同じ値)。 */
    public int getApiGender() {
        return gender;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public Date getExpectedDeliveryDate() {
        return expectedDeliveryDate;
    }

    public void setExpectedDeliveryDate(Date expectedDeliveryDate) {
        this.expectedDeliveryDate = expectedDeliveryDate;
    }

    /** 共有グループのID。未共有なら -1。 */
    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /** 0: サーバーに登録済み、1: 未登録。 */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }
}
