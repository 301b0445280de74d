/*
 * Builds the start-up message and the badge flag from two optional JSON objects. A missing object
 * or key leaves its fields at the fallback given in the constructor.
 */
package jp.garrivan.papaikuji.data.model;

import org.json.JSONObject;

/**
 * 起動時API(/api/start/)の応答: 表示するメッセージとバッジ表示の指示。
 * message: {id, title, body, action_id, url, after_action_registration}、extra: {badge}。
 * 端末に保存するため Gson で読み書きできる。
 */
public class Start {
    private long messageId;
    private String title;
    private String body;
    private int actionId;
    private String url;
    // true ならアクション登録の後に表示する
    private boolean actionRegistered;
    private boolean displayBadge;

    public Start(JSONObject message, JSONObject extra) {
        // A null message leaves every message field at its default, so hasMessage then returns
        // false.
        if (message != null) {
            this.messageId = message.optLong("id", 0L);
            this.title = message.optString("title", null);
            this.body = message.optString("body", null);
            this.actionId = message.optInt("action_id", 0);
            this.url = message.optString("url", null);
            this.actionRegistered = message.optBoolean("after_action_registration", false);
        }
        if (extra != null) {
            this.displayBadge = extra.optBoolean("badge", false);
        }
    }

    public boolean hasMessage() {
        // True when any one of id, title or body is present; e.g. id 0 with an empty title but a
        // non-empty body still counts as a message.
        return messageId > 0 || (title != null && !title.isEmpty()) || (body != null && !body.isEmpty());
    }

    public boolean isDisplayBadge() {
        return displayBadge;
    }

    public boolean isActionRegistered() {
        return actionRegistered;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public int getActionId() {
        return actionId;
    }

    public String getUrl() {
        return url;
    }
}
