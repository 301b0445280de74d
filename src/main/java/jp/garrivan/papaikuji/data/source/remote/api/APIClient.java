/*
 * Wraps each server call the app makes as one blocking method that returns only after the request
 * finishes. Most methods build a JSON body from this device's phone ID and app data, post it
 * through JSONAPIClient, and turn the JSONResponse into a result. Results come back as an
 * APIResponse pairing success with a payload, a plain boolean or int, a model object, or null or
 * an empty list on failure. Cry analysis goes through CryAnalysisAPIClient and photo upload
 * through a direct OkHttp call. The only shared state is the application Context, used for the
 * phone ID and string resources. Some flows pass IDs between calls: epubUploadStart yields the
 * epub ID that epubUploadActions and epubUploadComplete take, and backupKidInfo yields a backup ID
 * that relates to the one backupComplete sends.
 */
package jp.garrivan.papaikuji.data.source.remote.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import jp.garrivan.papaikuji.R;
import jp.garrivan.papaikuji.data.model.Action;
import jp.garrivan.papaikuji.data.model.ActionConstants;
import jp.garrivan.papaikuji.data.model.Baby;
import jp.garrivan.papaikuji.data.model.Banner;
import jp.garrivan.papaikuji.data.model.CryPrediction;
import jp.garrivan.papaikuji.data.model.Offer;
import jp.garrivan.papaikuji.data.model.Start;
import jp.garrivan.papaikuji.data.source.remote.api.backup.BackupParameter;
import jp.garrivan.papaikuji.data.source.remote.api.backup.RestoreJSONParser;
import jp.garrivan.papaikuji.data.source.remote.api.share.SharedActionJSONParser;
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupAction;
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupActionSyncMessage;
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupCreateMessage;
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupGetMessage;
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupJoinMessage;
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupUpdateRelationshipMessage;
import jp.garrivan.papaikuji.data.source.remote.api.value.RestoreActionCountMessage;
import jp.garrivan.papaikuji.utils.CollectionUtil;
import jp.garrivan.papaikuji.utils.DateUtil;
import jp.garrivan.papaikuji.utils.DeviceUtil;
import jp.garrivan.papaikuji.utils.JSONUtil;
import jp.garrivan.papaikuji.utils.LocaleUtil;
import jp.garrivan.papaikuji.utils.NumberUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * サーバAPI通信クライアント。
 */
public class APIClient {
    private static final String TAG = "APIClient";
    private Context context;

    /**
     * コンストラクタ。
     *
     * @param context アプリコンテキスト
     */
    public APIClient(Context context) {
        // Keeps the application context rather than the caller's, so a client held for a long time
        // does not hold on to an Activity. Every phone ID lookup and resource read in this class
        // goes through this field.
        this.context = context.getApplicationContext();
    }

    /**
     * APIから処理失敗時のレスポンスを生成する。
     *
     * @param <T> 応答データの型
     * @return 処理失敗時レスポンス
     */
    private <T> APIResponse<T> failureResponse() {
        // Both constructor arguments are null: there is no JSONResponse and no payload. Callers
        // get this when the request body could not be built, before any network call was made.
        return new APIResponse<T>(null, null);
    }

    /**
     * ユーザ情報(子供・家族情報)をAPIで登録する。
     *
     * @param baby ユーザ情報
     * @return ユーザ情報登録結果
     */
    public APIResponse<Void> registerBaby(Baby baby) {
        JSONObject babyParameter = JSONParameterMaker.makeBabyParameter(baby, context);
        // A null parameter means the baby data could not be turned into JSON, so the method
        // returns a failure without posting anything.
        if (babyParameter == null) {
            return failureResponse();
        }
        JSONResponse response = JSONAPIClient.post("https://pf.childcare-app.example/api/user/", babyParameter.toString());
        // The whole response is wrapped so the caller can read its status. The payload slot is
        // null because the type is Void.
        return new APIResponse<>(response, null);
    }

    /**
     * アプリ起動回数レポートを送信する。
     *
     * @param startCount  アプリ起動回数
     * @param actionCount 記録数
     * @param period      集計期間
     * @param elapsedDays 経過日数
     * @return 起動回数レポートに対する応答
     */
    public Start start(int startCount, int actionCount, int period, int elapsedDays) {
        JSONObject json = new JSONObject();
        try {
            json.put("phone_id", DeviceUtil.getPhoneId(context));
            json.put("device", DeviceUtil.getDevice());
            json.put("start_count", startCount);
            json.put("action_count", actionCount);
            json.put("period", period);
            json.put("elapsed_days", elapsedDays);
        } catch (JSONException e) {
            Log.e(TAG, "起動回数送信JSON作成エラー", e);
            // Returning null instead of a Start tells the caller that the body could not be built
            // and nothing was sent.
            return null;
        }
        JSONResponse response =
                JSONAPIClient.post("https://pf.childcare-app.example/api/start/", json);
        // The message object and extra are passed to Start without checking isResultSuccess first,
        // so Start decides how to treat whatever came back.
        return new Start(response.getMessageObject(), response.getExtra());
    }

    /**
     * Reports whether the message with this ID was clicked, sending the flag as the integer 1 or
     * 0. The response is not read, so the caller learns nothing about delivery.
     */
    public void sendMessageLog(long messageId, boolean clicked) {
        JSONObject json = new JSONObject();
        try {
            json.put("phone_id", DeviceUtil.getPhoneId(context));
            json.put("message_id", messageId);
            json.put("clicked", clicked ? 1 : 0);
        } catch (JSONException e) {
            Log.e(TAG, "JSON作成エラー", e);
            return;
        }
        JSONAPIClient.post("https://pf.childcare-app.example/api/message_logs", json);
    }

    /**
     * アクションログから成長の記録(Epub)を作成するよう依頼する。
     *
     * @param mailAddress 成果物の取得に使う予定のメールアドレス
     * @param baby        対象ユーザ情報
     * @param actions     対象アクションログリスト
     * @return API通信成功/失敗
     */
    @Deprecated
    public boolean epubCreate(String mailAddress, Baby baby, List<Action> actions) {
        JSONObject json = new JSONObject();
        try {
            json.put("mail_address", mailAddress);
            json.put("user", JSONParameterMaker.makeBabyParameter(baby, context));
            json.put("actions", JSONParameterMaker.makeEpubActionsParameter(context, DeviceUtil.getPhoneId(context), actions));
        } catch (JSONException e) {
            Log.e(TAG, "Failed create epubCreate parameter.", e);
        }
        // Returns only the server's success flag and discards the reply body. Unlike the
        // split-upload methods, every action travels in this one request.
        return JSONAPIClient.post("https://pf.childcare-app.example/api/epub_create", json).isResultSuccess();
    }

    /**
     * 分割アップロード方式でのEpub作成を開始する。
     *
     * @param mailAddress 成果物の取得に使う予定のメールアドレス
     * @param baby        対象ユーザ情報
     * @return Epub作成開始結果
     */
    public APIResponse<String> epubUploadStart(String mailAddress, Baby baby) {
        JSONObject json = new JSONObject();
        try {
            json.put("mail_address", mailAddress);
            json.put("user", JSONParameterMaker.makeBabyParameter(baby, context));
        } catch (JSONException e) {
            Log.e(TAG, "Failed create epubUploadStart parameter.", e);
            // If the body cannot be built, the result is false with a null ID and no request is
            // sent.
            return new APIResponse<>(false, null);
        }
        JSONResponse response = JSONAPIClient.post("https://pf.childcare-app.example/api/epub_upload_start", json);
        if (!response.isResultSuccess()) {
            return new APIResponse<>(false, null);
        }

        // The message is a JSON string, which is parsed again here with Gson. Its epub_id becomes
        // the ID that epubUploadActions and epubUploadComplete take.
        Gson gson = new Gson();
        JsonObject messageJson =
                gson.fromJson(response.getMessage(), JsonObject.class);

        // The check above has already returned on failure, so the success flag passed here is
        // true.
        return new APIResponse<>(response.isResultSuccess(),
                messageJson.get("epub_id").getAsString());
    }

    /**
     * 分割アップロード方式でのアクションログ送信を行う。
     *
     * @param epubId  Epub作成処理のID
     * @param actions 送信するアクションログリスト
     * @return アクションログ送信結果
     */
    public APIResponse<Integer> epubUploadActions(String epubId, List<Action> actions) {
        JSONObject json = new JSONObject();
        try {
            // The epub ID and phone ID go in a nested user object. The same phone ID is passed
            // again to makeEpubActionsParameter, which builds the actions array for this chunk.
            JSONObject userJson = new JSONObject();
            userJson.put("epub_id", epubId);
            userJson.put("phone_id", DeviceUtil.getPhoneId(context));
            json.put("user", userJson);
            json.put("actions", JSONParameterMaker.makeEpubActionsParameter(context, DeviceUtil.getPhoneId(context), actions));
        } catch (JSONException e) {
            Log.e(TAG, "Failed create epubUploadActions parameter.", e);
            return new APIResponse<>(false, null);
        }
        JSONResponse response = JSONAPIClient.post("https://pf.childcare-app.example/api/epub_upload_actions", json);
        if (!response.isResultSuccess()) {
            return new APIResponse<>(false, null);
        }
        Gson gson = new Gson();
        JsonObject messageJson =
                gson.fromJson(response.getMessage(), JsonObject.class);

        // The payload is the server's action_count, read from the message as an int.
        return new APIResponse<>(response.isResultSuccess(),
                messageJson.get("action_count").getAsInt());
    }

    /**
     * 分割アップロード方式でのEpub作成完了通知を行う。
     *
     * @param epubId Epub作成処理のID
     * @param baby   対象ユーザ情報
     * @return Epub作成完了通知結果
     */
    public APIResponse<Void> epubUploadComplete(String epubId, Baby baby) {
        JSONObject json = new JSONObject();
        try {
            JSONObject userJson = new JSONObject();
            // Sends the same epub ID and phone ID pair used by epubUploadActions, plus the child's
            // name. The result carries only the success flag.
            userJson.put("epub_id", epubId);
            userJson.put("phone_id", DeviceUtil.getPhoneId(context));
            userJson.put("child_name", baby.getName());
            json.put("user", userJson);
        } catch (JSONException e) {
            Log.e(TAG, "Failed create epubUploadComplete parameter.", e);
            return new APIResponse<>(false, null);
        }
        JSONResponse response = JSONAPIClient.post("https://pf.childcare-app.example/api//epub_upload_complete", json);
        return new APIResponse<>(response.isResultSuccess(), null);
    }

    /**
     * Epubファイルの作成可否の確認。
     *
     * @param fileToken ファイルトークン
     * @return Epubファイルの作成可否
     */
    public int epubCheck(String fileToken) {
        JSONObject json = new JSONObject();
        try {
            json.put("file_token", fileToken);
        } catch (JSONException e) {
            Log.e(TAG, "Failed create epubCheck parameter.", e);
        }

        JSONResponse response = JSONAPIClient.post("https://pf.childcare-app.example/api/epub_check", json);
        // The message text is parsed to an int by NumberUtil without checking the result status
        // first. What each value means is decided by the server.
        return NumberUtil.parseInt(response.getMessage());
    }

    /**
     * 作成したEpubファイルのダウンロード。
     *
     * @param outputStream ダウンロードファイルの出力先
     * @param fileToken    ファイルトークン
     * @param childId      子どものID
     * @return ダウンロードの成否
     */
    public boolean epubDownload(FileOutputStream outputStream, String fileToken, int childId) {
        JSONObject json = new JSONObject();
        try {
            json.put("file_token", fileToken);
            // child_id is sent as a string here, whereas other calls in this class send the child
            // ID as a number.
            json.put("child_id", String.valueOf(childId));
        } catch (JSONException e) {
            Log.e(TAG, "Failed create epubDownload parameter.", e);
            return false;
        }
        try {
            // postDownload writes the reply into the stream the caller supplied. True means only
            // that it returned without throwing an IOException.
            JSONAPIClient.postDownload(outputStream, "https://pf.childcare-app.example/api/epub_download", json);
        } catch (IOException e) {
            Log.e(TAG, "Failed epubDownload.", e);
            return false;
        }
        return true;
    }

    /**
     * バナー広告情報を取得する。
     *
     * @param bannerSort   配置場所①
     * @param phoneId      端末ID
     * @param gender       性別
     * @param kidsBirthday 子供の生年月日
     * @return Banner バナーデータ
     */
    public Banner banner(Integer bannerSort, String phoneId, Integer gender, Long kidsBirthday) {
        // Any of the boxed arguments may be null. JSONObject.put with a null value removes the
        // key, so a null gender, for example, leaves that field out of the request.
        JSONObject json = new JSONObject();
        try {
            json.put("banner_id", bannerSort);
            json.put("phone_id", phoneId);
            json.put("gender", gender);
            json.put("birth_dates", kidsBirthday);
        } catch (JSONException e) {
            Log.e(TAG, "Failed create offer parameter.", e);
        }
        JSONResponse response =
                JSONAPIClient.post("https://pf.childcare-app.example/api/banner", json);
        // A failed call gives null rather than an empty Banner, so callers must check for null
        // before showing anything.
        if (!response.isResultSuccess()) {
            return null;
        }
        JSONObject messageObject = response.getMessageObject();
        try {
            Banner banner = new Banner();
            // id, banner_id, url and log_id are required. If one is missing, getInt or getString
            // throws, and the catch below turns that into a null banner.
            banner.setId(messageObject.getInt("id"));
            banner.setBannerId(messageObject.getInt("banner_id"));
            // image and image_url are optional. Each becomes null when it is absent or JSON null,
            // so a banner may carry either field, both, or neither.
            banner.setImage(messageObject.isNull("image") ? null : messageObject.getString("image"));
            banner.setImageUrl(messageObject.isNull("image_url") ? null : messageObject.getString("image_url"));
            banner.setUrl(messageObject.getString("url"));
            // log_id is the value that bannerClick later sends back when the banner is tapped.
            banner.setLogId(messageObject.getInt("log_id"));
            return banner;
        } catch (JSONException e) {
            Log.w(TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * バナーがクリックされたことを通知する。
     *
     * @param logId ログID
     */
    public void bannerClick(int logId) {
        JSONObject json = new JSONObject();
        try {
            json.put("log_id", logId);
        } catch (JSONException e) {
            Log.e(TAG, "Failed create parameter.", e);
        }
        // The reply is not read, so a failed click report is silent.
        JSONAPIClient.post("https://pf.childcare-app.example/api/banner_click", json);
    }

    /**
     * 広告情報を取得する。
     *
     * @param phoneId 端末ID
     * @return オファーリスト
     */
    public List<Offer> offer(String phoneId) {
        JSONObject json = new JSONObject();
        try {
            json.put("phone_id", phoneId);
        } catch (JSONException e) {
            Log.e(TAG, "Failed create offer parameter.", e);
        }
        JSONResponse response =
                JSONAPIClient.post("https://pf.childcare-app.example/api/offer", json);
        if (!response.isResultSuccess()) {
            // A failed call and a reply without an array both give an empty immutable list.
            // Callers can iterate over it without a null check, but they cannot add to it.
            return Collections.emptyList();
        }
        org.json.JSONArray messageArray = response.getMessageArray();
        if (messageArray == null) {
            return Collections.emptyList();
        }
        List<Offer> offerList = new ArrayList<>();
        try {
            // Each element needs offer_id and title. url falls back to an empty string and
            // image_url to null. A bad element ends the loop, but offers parsed before it are
            // kept: a failure at index 2 of 5 returns 2 offers.
            for (int i = 0; i < messageArray.length(); i++) {
                JSONObject offerObj = messageArray.getJSONObject(i);
                Offer offer = new Offer();
                offer.setOfferId(offerObj.getInt("offer_id"));
                offer.setTitle(offerObj.getString("title"));
                offer.setUrl(offerObj.optString("url", ""));
                offer.setImageUrl(offerObj.isNull("image_url") ? null : offerObj.getString("image_url"));
                offerList.add(offer);
            }
        } catch (JSONException e) {
            Log.w(TAG, e.getMessage(), e);
        }
        return offerList;
    }

    /**
     * アクションログ共有可能期間開始の連絡。
     *
     * @param baby データを共有する赤ちゃん
     */
    public String startShare(Baby baby, List<Action> actions) {
        JSONObject json = new JSONObject();
        try {
            json.put("user", JSONParameterMaker.makeBabyParameter(baby, context));
            // createShareParams returns null for a null or empty list, and putting null removes
            // the key. The request then carries only the user object.
            json.put("actions", createShareParams(actions));
        } catch (JSONException e) {
            Log.e(TAG, "Failed create startShare parameter.", e);
        }
        JSONResponse response = JSONAPIClient.post("https://pf.childcare-app.example/api/start_share", json);
        // On success the message text is returned as is. Null means the server reported failure.
        if (response.isResultSuccess()) {
            return response.getMessage();
        }
        return null;
    }

    /**
     * アクションログ共有のためのJSONパラメータを作成する。
     *
     * @param actions 共有するアクションログリスト
     * @return JSONパラメータ
     */
    private JSONArray createShareParams(List<Action> actions) {
        // Null or empty input gives null, not an empty array. startShare relies on this, because
        // putting null there drops the actions key.
        if (CollectionUtil.isEmpty(actions)) {
            return null;
        }
        // The diary mood labels are loaded once per call. Each diary action's humor index is then
        // looked up in this array.
        String[] humors = context.getResources().getStringArray(R.array.actionLog_diary_humors);
        // The array is created before the loop, so a JSONException partway through still returns
        // the entries already added.
        JSONArray share_data = null;
        try {
            share_data = new JSONArray();
            for (Action action : actions) {
                // Null actions and actions whose baby ID is zero or negative are skipped, so the
                // output can be shorter than the input.
                if (action == null || action.getBabyId() <= 0) {
                    continue;
                }
                JSONObject json = new JSONObject();
                json.put("seq_id", action.getId());
                json.put("phone_id", DeviceUtil.getPhoneId(context));
                json.put("child_id", action.getBabyId());
                json.put("action_id", action.getActionType().getValue());
                // 開始/終了日時
                if (action.getTimeStartAction() == null) {
                    json.put("start_date", DateUtil.toApiFormat(new Date()));
                } else {
                    json.put("start_date", DateUtil.toApiFormat(action.getTimeStartAction()));
                }
                // A missing finish time is sent as a fixed constant string instead of a formatted
                // date.
                if (action.getTimeFinishAction() == null) {
                    json.put("end_date", "1970/01/01 09:00");
                } else {
                    json.put("end_date", DateUtil.toApiFormat(action.getTimeFinishAction()));
                }
                json.put("created", DateUtil.toApiFormat(action.getCreated()));
                json.put("memo", action.getDescriptionAction());
                // Values that depend on the action type go in value1 to value3. Types not matched
                // below send none of these keys.
                if (action.is(ActionConstants.ActionType.HEIGHT_WEIGHT)) {
                    // Weight is value1 and height value2, each with six decimals using the locale
                    // from LocaleUtil. For example, 3.2 becomes 3.200000 when that locale uses a
                    // dot as the decimal separator.
                    json.put("value1", String.format(LocaleUtil.getDefault(), "%1$.6f", action.getWeight()));
                    json.put("value2", String.format(LocaleUtil.getDefault(), "%1$.6f", action.getHeight()));
                } else if (action.is(ActionConstants.ActionType.DIARY)) {
                    // A negative index means no mood was set. An index at or past the end of the
                    // label array also leaves value1 out: index 5 with 5 labels sends nothing.
                    if (action.getDiaryHumorIndex() >= 0) {
                        int humorIndex = action.getDiaryHumorIndex();
                        if (humorIndex < humors.length) {
                            json.put("value1", humors[humorIndex]);
                        }
                    }
                } else if (action.is(ActionConstants.ActionType.TOILET)) {
                    json.put("value1", action.getPooShape());
                    json.put("value2", action.getPooColor());
                    json.put("value3", action.getPooAmount());
                } else if (action.is(ActionConstants.ActionType.MILK)) {
                    json.put("value1", action.getAmountOfMilk());
                } else if (action.is(ActionConstants.ActionType.SICKNESS)) {
                    json.put("value1", action.getSicknessName());
                } else if (action.is(ActionConstants.ActionType.IMMUNIZATION)) {
                    // A null or empty immunization name is sent as the fixed label その他 ("other"),
                    // so value1 is always present for this type.
                    if (TextUtils.isEmpty(action.getImmunizationName())) {
                        json.put("value1", "その他");
                    } else {
                        json.put("value1", action.getImmunizationName());
                    }
                } else if (action.is(ActionConstants.ActionType.ACHIEVEMENTS)) {
                    json.put("value1", action.getAchievementName());
                } else if (action.is(ActionConstants.ActionType.BODY_TEMPERATURE)) {
                    // Temperature uses the same six-decimal format as weight and height.
                    json.put("value1", String.format(LocaleUtil.getDefault(), "%1$.6f", action.getBodyTemperature()));
                }
                // file_path is added only when the action has a non-empty path. Actions without an
                // attachment send no such key.
                if (!TextUtils.isEmpty(action.getFilePath())) {
                    json.put("file_path", action.getFilePath());
                }
                share_data.put(json);
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
        }
        return share_data;
    }

    /**
     * アクションログシェア用メール送信依頼をAPI通信で行う。
     *
     * @param userName     送信者名
     * @param mailAddress  送信先メールアドレス
     * @param startShareId シェア開始ID
     * @param kidId        子供ID
     * @return API通信成功失敗
     */
    public boolean sendShare(String userName, String mailAddress, String startShareId, int kidId) {
        JSONObject json = new JSONObject();
        try {
            json.put("user_name", userName);
            json.put("mail_address", mailAddress);
            json.put("share_token", startShareId);
            json.put("phone_id", DeviceUtil.getPhoneId(context));
            // The kid ID is sent as child_id next to this device's phone ID. Only the success flag
            // reaches the caller.
            json.put("child_id", kidId);
        } catch (JSONException e) {
            Log.e(TAG, "Failed create sendShare parameter.", e);
        }
        JSONResponse response = JSONAPIClient.post("https://pf.childcare-app.example/api/send_share", json);
        return response.isResultSuccess();
    }

    /**
     * アクションログをダウンロードする。
     *
     * @param authKey     シェア時に生成された認証キー
     * @param os          osのタイプ
     * @param appVersion  appのバージョン
     * @return 取得できたアクションログリスト
     */
    public List<Action> shareDownload(String authKey, String os, String appVersion) {
        JSONObject json = new JSONObject();
        try {
            json.put("share_token", authKey);
            json.put("os", os);
            json.put("app_version", appVersion);
        } catch (JSONException e) {
            Log.e(TAG, "Failed create shareDownload parameter.", e);
        }
        JSONResponse response = JSONAPIClient.post("https://pf.childcare-app.example/api/share_download", json);
        if (!response.isResultSuccess()) {
            // Null, not an empty list, signals a failed call. On success, SharedActionJSONParser
            // turns the message array into actions.
            return null;
        }
        JSONArray value = response.getMessageArray();
        return new SharedActionJSONParser(context).toActionBabies(value);
    }

    /**
     * Uploads one photo without JSONAPIClient.post. The body is form-encoded, with the bytes as
     * Base64, and goes to a different endpoint. The reply is still parsed by
     * JSONAPIClient.parseResponseToJSON.
     */
    public boolean uploadPhoto(int localId, String serverPath, byte[] photoData) {
        OkHttpClient client = HTTPClientFactory.getClient();
        RequestBody requestBody = new FormEncodingBuilder()
                .add("photo_id", String.valueOf(localId))
                .add("file_path", serverPath)
                .add("photo", Base64.encodeToString(photoData, Base64.DEFAULT))
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept", "application/json")
                .url("https://func.childcare-app.example/api/upload_photo?code=YOUR_FUNCTION_KEY")
                .post(requestBody)
                .build();
        try {
            // execute() blocks the calling thread until the reply arrives, so Android requires
            // this to run off the main thread.
            JSONResponse response = JSONAPIClient.parseResponseToJSON(client.newCall(request).execute());
            if (response.isResultSuccess()) {
                JSONObject responseJson = new JSONObject(response.getMessage());
                int responsePhotoId = responseJson.getInt("photo_id");
                // Success needs both a successful result and an echoed photo_id equal to localId.
                // For example, sending 12 and getting 13 back returns false.
                return responsePhotoId == localId;
            }
        } catch (JSONException | IOException e) {
            Log.e(TAG, "API request failure", e);
        }
        return false;
    }

    /**
     * アクションログのバックアップを行う。
     *
     * @param actions アクションリスト
     */
    public boolean registerActions(Collection<Action> actions) {
        // Both a null collection and an action list that ends up empty return false without a
        // request. A false result therefore does not always mean the server refused.
        if (actions == null) {
            return false;
        }
        JSONArray actionList = JSONParameterMaker.makeActionsParameter(context, DeviceUtil.getPhoneId(context), actions);
        if (actionList == null || actionList.length() == 0) {
            return false;
        }
        JSONObject json = new JSONObject();
        try {
            json.putOpt("data", actionList);
        } catch (JSONException e) {
            Log.e(TAG, "API request failure", e);
            return false;
        }
        // The count logged is the number of entries after conversion, which can differ from the
        // size of the input collection.
        Log.d(TAG, "サーバーに" + actionList.length() + "件のアクションデータを送信します。");
        JSONResponse response = JSONAPIClient.post("https://pf.childcare-app.example/api/action/", json.toString());
        return response.isResultSuccess();
    }

    /**
     * アクションログの削除を行う。
     *
     * @param actionIds アクションIDのリスト
     */
    public boolean deleteActions(Collection<String> actionIds) {
        // An empty or null collection returns false before any request.
        if (CollectionUtil.isEmpty(actionIds)) {
            return false;
        }
        JSONObject json = new JSONObject();
        JSONArray actionList = new JSONArray();
        try {
            for (String actionId : actionIds) {
                JSONObject actionCode = new JSONObject();
                actionCode.putOpt("phone_id", DeviceUtil.getPhoneId(context));
                // Each entry pairs this device's phone ID with the string ID converted to an int
                // by NumberUtil.
                actionCode.putOpt("seq_id", NumberUtil.parseInt(actionId));
                actionList.put(actionCode);
            }
            json.putOpt("data", actionList);
        } catch (JSONException e) {
            Log.e(TAG, "API request failure", e);
            return false;
        }
        Log.d(TAG, "サーバーに" + actionList.length() + "件の削除アクションデータを送信します。");
        JSONResponse response = JSONAPIClient.post("https://pf.childcare-app.example/api/delete_action", json.toString());
        return response.isResultSuccess();
    }

    /**
     * アクションログの削除を行う。
     *
     * @param action 削除するアクション
     */
    public boolean deleteAction(Action action) {
        JSONObject json = new JSONObject();
        JSONArray actionList = new JSONArray();
        try {
            JSONObject actionCode = new JSONObject();
            actionCode.putOpt("phone_id", DeviceUtil.getPhoneId(context));
            // Unlike deleteActions, the single-action form takes the ID straight from the Action
            // and adds a deleted timestamp of the current time. Both post a data array to the same
            // endpoint.
            actionCode.putOpt("seq_id", action.getId());
            actionCode.putOpt("deleted", DateUtil.toApiFormat(new Date()));
            actionList.put(actionCode);

            json.putOpt("data", actionList);
        } catch (JSONException e) {
            Log.e(TAG, "API request failure", e);
            return false;
        }
        Log.d(TAG, "サーバーに" + actionList.length() + "件の削除アクションデータを送信します。");
        JSONResponse response = JSONAPIClient.post("https://pf.childcare-app.example/api/delete_action", json.toString());
        return response.isResultSuccess();
    }

    /**
     * 復元依頼。
     * サーバ内でのバックアップデータの確認。
     */
    public boolean startRestore(String mailAddress) {
        JSONObject postData = makeStartRestoreJSON(mailAddress);
        if (postData == null) {
            return false;
        }
        JSONResponse response = JSONAPIClient.post("https://pf.childcare-app.example/api/start_restore", postData);
        // The server's error list is logged, but only the boolean reaches the caller.
        if (!response.isResultSuccess()) {
            Log.e(TAG, "Restore registration failed. " + Arrays.toString(response.getErrors()));
        }
        return response.isResultSuccess();
    }

    /**
     * 復元開始リクエスト用のパラメータを作成する。
     */
    private JSONObject makeStartRestoreJSON(String mailAddress) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("mail_address", mailAddress);
            postData.put("phone_id", DeviceUtil.getPhoneId(context));
        } catch (JSONException e) {
            Log.e(TAG, "復元開始パラメータの作成に失敗しました。", e);
            return null;
        }
        return postData;
    }

    /**
     * アクションログの復元を行う。
     */
    public RestoreJSONParser.RestoreResult restore(String restoreToken, String os, String appVersion) {
        JSONObject send = createRestoreParam(restoreToken, os, appVersion);

        JSONResponse response = JSONAPIClient.post("https://pf.childcare-app.example/api/restore", send);
        if (!response.isResultSuccess()) {
            Log.e(TAG, "Failed fetch restore data. " + Arrays.toString(response.getErrors()));
            return null;
        }
        JSONObject value = response.getMessageObject();
        // RestoreJSONParser builds the RestoreResult from the message object. A null return means
        // the server reported failure.
        return new RestoreJSONParser(context).parse(value);
    }

    /**
     * 復元用JSONパラメータを作成する。
     */
    private JSONObject createRestoreParam(String restoreToken, String os, String appVersion) {
        JSONObject send = new JSONObject();
        try {
            send.put("phone_id", DeviceUtil.getPhoneId(context));
            send.put("restore_token", restoreToken);
            send.put("os", os);
            send.put("app_version", appVersion);
        } catch (JSONException e) {
            Log.e(TAG, "Failed create json parameter.", e);
            return null;
        }
        return send;
    }


    /**
     * アクション情報バックアップ依頼。
     */
    public Boolean startBackup(String mailAddress) {
        JSONObject postData = makeBackupParameter(DeviceUtil.getPhoneId(context), mailAddress);
        JSONResponse response = JSONAPIClient.post("https://pf.childcare-app.example/api/start_backup", postData);
        return response.isResultSuccess();
    }

    /**
     * バックアップ処理開始に使用するパラメータを作成。
     *
     * @param phoneId     ユーザのUUID
     * @param mailAddress メールアドレス
     * @return バックアップ開始リクエストに使用するJSONパラメータ
     */
    private JSONObject makeBackupParameter(String phoneId, String mailAddress) {
        JSONObject user = new JSONObject();
        try {
            // The backup body nests phone_id and mail_address under a user key, unlike the flat
            // body in makeResetBackupParameter.
            JSONObject postData = new JSONObject();
            postData.put("phone_id", phoneId);
            postData.put("mail_address", mailAddress);
            user.put("user", postData);
        } catch (JSONException e) {
            Log.e(TAG, "バックアップ開始パラメータの作成に失敗しました。", e);
            return null;
        }
        return user;
    }

    /**
     * バックアップリセットリクエスト。
     */
    public Boolean resetBackup(String mailAddress) {
        JSONObject postData = makeResetBackupParameter(DeviceUtil.getPhoneId(context), mailAddress);
        JSONResponse response = JSONAPIClient.post("https://pf.childcare-app.example/api/start_reset", postData);
        return response.isResultSuccess();
    }

    /**
     * バックアップリセットリクエストに使用するJSONパラメータを作成する。
     *
     * @param phoneId     携帯電話ユーザごとのUUID
     * @param mailAddress メールアドレス
     * @return バックアップリセットリクエストに使用するJSONパラメータ
     */
    private JSONObject makeResetBackupParameter(String phoneId, String mailAddress) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("phone_id", phoneId);
            postData.put("mail_address", mailAddress);
        } catch (JSONException e) {
            Log.e(TAG, "リセット開始パラメータの作成に失敗しました。", e);
            return null;
        }
        return postData;
    }

    /**
     * 子供情報のバックアップを送信する。
     *
     * @param parameter バックアップパラメータ
     * @return バックアップID、失敗時は-1
     */
    public int backupKidInfo(BackupParameter parameter) {
        JSONResponse response = JSONAPIClient.post("https://pf.childcare-app.example/api/backup_kid_info", parameter.toKidInfoJSON());
        if (response.isResultSuccess()) {
            // A missing backup_id and a failed call both give -1. That makes -1 the single failure
            // value callers need to test.
            return response.getMessageObject().optInt("backup_id", -1);
        }
        return -1;
    }

    /**
     * アクションログのバックアップを送信する。
     *
     * @param parameter バックアップパラメータ
     * @return サーバから返されたアクション数、失敗時は-1
     */
    public APIResponse<Integer> backupActions(BackupParameter parameter) {
        JSONResponse response = JSONAPIClient.post("https://pf.childcare-app.example/api/backup_action", parameter.toActionJSON());
        if (response.isResultSuccess()) {
            JSONObject res = response.getMessageObject();
            // action_count falls back to -1 when the key is missing. The full response is attached
            // in both branches so callers can still read its status.
            return new APIResponse<>(response, res.optInt("action_count", -1));
        }
        return new APIResponse<>(response, -1);
    }

    public APIResponse<Void> backupComplete(String backupId) {
        // Builds a fresh BackupParameter holding only this device's phone ID and the given backup
        // ID. The ID arrives as a string here, whereas backupKidInfo returns one as an int.
        BackupParameter parameter = new BackupParameter(DeviceUtil.getPhoneId(context));
        parameter.setBackupId(backupId);
        JSONResponse response = JSONAPIClient.post("https://pf.childcare-app.example/api/backup_complete", parameter.toCompleteJSON());
        return new APIResponse<>(response, null);
    }

    /**
     * 泣き声予測リクエストを送信する。
     *
     * @param wavData   wavファイルデータ
     * @param kidId     子供ID
     * @param startDate 解析時間開始時刻
     * @param endDate   解析時間終了時刻
     * @param period    泣いている間隔
     * @param kidSex    子供の性別
     * @return 予測結果
     */
    public APIResponse<CryPrediction.Result> predictVoice(File wavData,
                                                          int kidId,
                                                          Date startDate,
                                                          Date endDate,
                                                          Double period,
                                                          Integer kidSex) {
        // Delegates the upload and prediction to CryAnalysisAPIClient, adding this device's phone
        // ID to the caller's arguments.
        CryPrediction.Result result = CryAnalysisAPIClient.predictVoice(
                wavData,
                DeviceUtil.getPhoneId(context),
                kidId,
                startDate,
                endDate,
                period,
                kidSex);
        // Success is derived from the result code: any code other than RESULT_CODE_ERROR counts as
        // success. The result object is returned in both cases.
        return new APIResponse<>(result.getResultCode() != CryPrediction.Result.RESULT_CODE_ERROR,
                result);
    }

    /**
     * 泣き声解析結果フィードバックデータを送信する。
     *
     * @param kidId   子供ID
     * @param correct 応答結果
     * @return 成功失敗
     */
    public boolean correctVoice(int kidId, int correct) {
        // Only the phone ID is added here. The success flag comes straight from
        // CryAnalysisAPIClient.
        return CryAnalysisAPIClient.correctVoice(DeviceUtil.getPhoneId(context), kidId, correct);
    }

    /**
     * グループ作成。
     */
    public APIResponse<GroupCreateMessage> createGroup(String phoneId, int babyId, int relationship, String os) {
        JSONObject parameter = new JSONObject();
        // JSONUtil.put fills the body without checked exceptions, so the group methods need no
        // try/catch. Note that the os argument is stored under the key device.
        JSONUtil.put(parameter, "phone_id", phoneId);
        JSONUtil.put(parameter, "child_id", babyId);
        JSONUtil.put(parameter, "relationship", relationship);
        JSONUtil.put(parameter, "device", os);

        JSONResponse response = JSONAPIClient.post("https://pf.childcare-app.example/api/group", parameter.toString());
        // The message text is mapped to GroupCreateMessage without checking status first. The
        // whole response is attached so the caller can tell success from failure.
        GroupCreateMessage message = JSONUtil.fromJson(response.getMessage(), GroupCreateMessage.class);
        return new APIResponse<>(response, message);
    }

    /**
     * グループの認証キー更新。
     */
    public APIResponse<String> updateGroup(int groupUserId, String authToken) {
        JSONObject parameter = new JSONObject();
        JSONUtil.put(parameter, "group_user_id", groupUserId);
        JSONUtil.put(parameter, "auth_token", authToken);
        JSONResponse response = JSONAPIClient.post("https://pf.childcare-app.example/api/group_update", parameter.toString());
        // optString turns a missing group_token into an empty string rather than null.
        return new APIResponse<>(response, response.getMessageObject().optString("group_token"));
    }

    /**
     * グループのメンバーの続柄更新。
     */
    public APIResponse<GroupUpdateRelationshipMessage> updateGroupReleationShips(int groupUserId, String authToken, int relationship) {
        JSONObject parameter = new JSONObject();
        JSONUtil.put(parameter, "group_user_id", groupUserId);
        JSONUtil.put(parameter, "auth_token", authToken);
        JSONUtil.put(parameter, "relationship", relationship);

        JSONResponse response = JSONAPIClient.post("https://pf.childcare-app.example/api/group_update_relationships", parameter.toString());
        GroupUpdateRelationshipMessage message = JSONUtil.fromJson(response.getMessage(), GroupUpdateRelationshipMessage.class);
        return new APIResponse<>(response, message);
    }

    /**
     * グループ参加。
     */
    public APIResponse<GroupJoinMessage> joinGroup(String phoneId, int babyId, String groupToken, Integer groupUserId, String authToken, String os) {
        JSONObject parameter = new JSONObject();
        JSONUtil.put(parameter, "phone_id", phoneId);
        JSONUtil.put(parameter, "child_id", babyId);
        JSONUtil.put(parameter, "group_token", groupToken);
        JSONUtil.put(parameter, "device", os);
        // groupUserId and authToken are added only when they are non-null. Without them, the body
        // carries just the phone ID, child ID, group token and device.
        if (groupUserId != null) {
            JSONUtil.put(parameter, "group_user_id", groupUserId);
        }
        if (authToken != null) {
            JSONUtil.put(parameter, "auth_token", authToken);
        }

        JSONResponse response = JSONAPIClient.post("https://pf.childcare-app.example/api/group_join", parameter.toString());
        GroupJoinMessage message = JSONUtil.fromJson(response.getMessage(), GroupJoinMessage.class);
        return new APIResponse<>(response, message);
    }

    /**
     * グループ脱出。
     */
    public boolean leaveGroup(String phoneId, int babyId) {
        JSONObject parameter = new JSONObject();
        JSONUtil.put(parameter, "phone_id", phoneId);
        JSONUtil.put(parameter, "child_id", babyId);

        JSONResponse response = JSONAPIClient.post("https://pf.childcare-app.example/api/group_remove", parameter.toString());
        return response.isResultSuccess();
    }

    /**
     * 現在所属するグループ情報取得。
     */
    public APIResponse<GroupGetMessage> getGroup(int groupUserId, String authToken) {
        JSONObject parameter = new JSONObject();
        JSONUtil.put(parameter, "group_user_id", groupUserId);
        JSONUtil.put(parameter, "auth_token", authToken);

        JSONResponse response = JSONAPIClient.post("https://pf.childcare-app.example/api/group_get", parameter.toString());
        GroupGetMessage message = JSONUtil.fromJson(response.getMessage(), GroupGetMessage.class);
        return new APIResponse<>(response, message);
    }

    /**
     * アクションログ送信。
     */
    public boolean sendActionsToGroup(int groupId, List<GroupAction> actions) {
        // The body is built with Gson rather than org.json, because toJsonTree serialises the
        // GroupAction objects directly. The resulting array sits under group_actions beside
        // group_id.
        Gson gson = JSONUtil.getGsonIgnoreNulls();
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("group_id", groupId);
        requestObject.add("group_actions", gson.toJsonTree(actions).getAsJsonArray());
        String parameterStr = gson.toJson(requestObject);

        JSONResponse response = JSONAPIClient.post("https://pf.childcare-app.example/api/group_action", parameterStr);
        return response.isResultSuccess();
    }

    /**
     * グループ利用者削除。
     */
    public boolean removeGroupUserForce(int groupUserId, String authToken, int removeGroupUserId) {
        JSONObject parameter = new JSONObject();
        JSONUtil.put(parameter, "group_user_id", groupUserId);
        JSONUtil.put(parameter, "auth_token", authToken);
        JSONUtil.put(parameter, "remove_group_user_id", removeGroupUserId);

        JSONResponse response = JSONAPIClient.post("https://pf.childcare-app.example/api/group_user_force_remove", parameter.toString());
        return response.isResultSuccess();
    }

    /**
     * グループアクションログ取得。
     */
    public APIResponse<GroupActionSyncMessage> receiveActionsFromGroup(int groupUserId,
                                                                       String authToken,
                                                                       String rowKey,
                                                                       String nextPartitionKey,
                                                                       String nextRowKey,
                                                                       Integer pageNum,
                                                                       boolean ignoreLastRowKey,
                                                                       boolean isSendNextInfo,
                                                                       boolean isReadPrimary,
                                                                       String os,
                                                                       String appVersion) {
        JSONObject parameter = new JSONObject();
        // Every argument is copied into the body under its snake_case key, including the paging
        // keys, page number and the three flags.
        JSONUtil.put(parameter, "group_user_id", groupUserId);
        JSONUtil.put(parameter, "auth_token", authToken);
        JSONUtil.put(parameter, "row_key", rowKey);
        JSONUtil.put(parameter, "next_partition_key", nextPartitionKey);
        JSONUtil.put(parameter, "next_row_key", nextRowKey);
        JSONUtil.put(parameter, "page_num", pageNum);
        JSONUtil.put(parameter, "ignore_last_row_key", ignoreLastRowKey);
        JSONUtil.put(parameter, "is_send_next_info", isSendNextInfo);
        JSONUtil.put(parameter, "is_read_primary", isReadPrimary);
        JSONUtil.put(parameter, "os", os);
        JSONUtil.put(parameter, "app_version", appVersion);

        JSONResponse response = JSONAPIClient.post("https://pf.childcare-app.example/api/group_sync", parameter.toString());
        // This call parses the raw response text through ResponseWrapper and takes its message
        // field, unlike the other group calls, which parse the message string. A null wrapper
        // gives a null payload.
        GroupActionSyncMessage.ResponseWrapper wrapper = JSONUtil.getGson().fromJson(response.getRowResponse(), GroupActionSyncMessage.ResponseWrapper.class);
        return new APIResponse<>(response, wrapper == null ? null : wrapper.message);
    }

    public APIResponse<List<Baby>> getRestoreBabies(String phoneId, String restoreToken) {
        JSONObject parameter = new JSONObject();
        JSONUtil.put(parameter, "phone_id", phoneId);
        JSONUtil.put(parameter, "restore_token", restoreToken);

        JSONResponse response = JSONAPIClient.post("https://pf.childcare-app.example/api/restore/users", parameter.toString());
        if (!response.isResultSuccess()) {
            // A failed call keeps the original response so its errors stay readable.
            return new APIResponse<>(response, null);
        }
        JSONArray babies;
        try {
            // users must be an array inside the message object. If it is not, the result is false
            // with a null list.
            babies = response.getMessageObject().getJSONArray("users");
        } catch (JSONException e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
            return new APIResponse<>(false, null);
        }
        RestoreJSONParser parser = new RestoreJSONParser(context);
        // RestoreJSONParser converts the array into Baby models. The result then carries true
        // rather than the response.
        List<Baby> babyList = parser.toBabyList(babies);
        return new APIResponse<>(true, babyList);
    }

    public APIResponse<RestoreActionCountMessage> getRestoreActionCount(String restoreToken) {
        JSONObject parameter = new JSONObject();
        JSONUtil.put(parameter, "restore_token", restoreToken);
        JSONResponse response = JSONAPIClient.post("https://pf.childcare-app.example/api/restore/actions/count", parameter.toString());
        if (!response.isResultSuccess()) {
            return new APIResponse<>(response, null);
        }
        // The message string is mapped to RestoreActionCountMessage with the shared Gson. The
        // result carries true rather than the original response.
        return new APIResponse<>(true, JSONUtil.getGson().fromJson(response.getMessage(), RestoreActionCountMessage.class));
    }

    public APIResponse<List<Action>> getRestoreActions(String restoreToken, int page) {
        JSONObject parameter = new JSONObject();
        JSONUtil.put(parameter, "restore_token", restoreToken);
        // The page number is sent as given, so the caller walks through the pages itself, one
        // request per page.
        JSONUtil.put(parameter, "page", page);
        JSONResponse response = JSONAPIClient.post("https://pf.childcare-app.example/api/restore/actions", parameter.toString());
        if (!response.isResultSuccess()) {
            return new APIResponse<>(response, null);
        }
        JSONArray actions;
        try {
            // actions must be an array inside the message object. If it is missing, the result is
            // false with a null list, while a failed call keeps its response.
            actions = response.getMessageObject().getJSONArray("actions");
        } catch (JSONException e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
            return new APIResponse<>(false, null);
        }
        RestoreJSONParser parser = new RestoreJSONParser(context);
        // RestoreJSONParser converts one page of JSON into Action models, and the page is returned
        // with a true flag.
        List<Action> actionList = parser.toActionList(actions);
        return new APIResponse<>(true, actionList);
    }
}
