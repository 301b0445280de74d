/*
 * Builds the JSON body for the backup API calls from a phone id and an optional backup id. The
 * three public builders produce the same object.
 */
package jp.garrivan.papaikuji.data.source.remote.api.backup;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * バックアップAPIのパラメータ。
 */
public class BackupParameter {
    private final String phoneId;
    private String backupId;

    public BackupParameter(String phoneId) {
        // The phone id is fixed at construction. The backup id can be set later with setBackupId.
        this.phoneId = phoneId;
    }

    public void setBackupId(String backupId) {
        this.backupId = backupId;
    }

    public JSONObject toKidInfoJSON() {
        return toJSON();
    }

    public JSONObject toActionJSON() {
        return toJSON();
    }

    public JSONObject toCompleteJSON() {
        return toJSON();
    }

    private JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("phone_id", phoneId);
            // putOpt leaves backup_id out when it is null, so the body then holds only phone_id.
            json.putOpt("backup_id", backupId);
        } catch (JSONException e) {
            // If a put fails, the object is returned with whatever was already added.
            return json;
        }
        return json;
    }
}
