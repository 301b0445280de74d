/*
 * Holds two shared Gson instances that map camelCase fields to snake_case names, one writing null
 * fields and one omitting them. It also offers null-tolerant parsing and a JSONObject.put without
 * a checked exception.
 */
package jp.garrivan.papaikuji.utils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * APIのJSON。Gson はフィールド名を snake_case(group_user_id など)で読み書きする。
 */
public class JSONUtil {
    /**
     * serializeNulls writes null fields as explicit JSON nulls, so groupUserId = null becomes
     * "group_user_id": null.
     */
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .serializeNulls()
            .create();
    private static final Gson GSON_IGNORE_NULLS = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create();

    public static Gson getGson() {
        return GSON;
    }

    /** null のフィールドを出力しない Gson。 */
    public static Gson getGsonIgnoreNulls() {
        return GSON_IGNORE_NULLS;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        // A null input returns null without reaching Gson.
        if (json == null) return null;
        return GSON.fromJson(json, clazz);
    }

    /** JSONException を出さずに値を入れる。 */
    public static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // Rethrown unchecked so callers need no try block. org.json throws here, for instance,
            // for a NaN or infinite number.
            throw new IllegalArgumentException(e);
        }
    }
}
