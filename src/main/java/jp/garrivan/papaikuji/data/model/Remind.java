/*
 * Holds one scheduled reminder for a baby and a reminder kind, along with the int-coded GroupId
 * enum for those kinds.
 */
package jp.garrivan.papaikuji.data.model;

import java.util.Date;

/**
 * 子供ごと・種類ごとのリマインド通知(tblRemind)。
 */
public class Remind {

    /** リマインドの種類。 */
    public enum GroupId {
        MILK(1), // ミルク・母乳
        PEE(2); // おしっこ

        private final int value;

        GroupId(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Finds a constant by its int code and returns null, not an exception, when none matches;
         * e.g. 2 gives PEE and 3 gives null. This overload sits beside the enum's built-in
         * valueOf(String).
         */
        public static GroupId valueOf(int value) {
            for (GroupId groupId : values()) {
                if (groupId.value == value) {
                    return groupId;
                }
            }
            return null;
        }
    }

    private int id;
    private int childId;
    private GroupId groupId;
    private Date fireDate;
    private String message;

    public Remind() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getChildId() {
        return childId;
    }

    public void setChildId(int childId) {
        this.childId = childId;
    }

    public GroupId getGroupId() {
        return groupId;
    }

    public void setGroupId(GroupId groupId) {
        this.groupId = groupId;
    }

    public Date getFireDate() {
        return fireDate;
    }

    public void setFireDate(Date fireDate) {
        this.fireDate = fireDate;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
