/*
 * Holds one logged childcare record for a baby: its type, its start and finish times, its sync
 * status, and values that depend on the type, such as milk amount, height and weight, temperature,
 * sickness, immunization, toilet details and body-part lists. Constructors stamp the created,
 * modified and start times with the current instant and mark the record as unregistered on the
 * server. Most type-specific accessors assert the action type first, so the type must be set
 * before those values are read or written. toGroupAction flattens the record into a GroupAction
 * for the remote API, turning dates into strings and copying only the fields that match the type.
 * generateActionToken hashes identifying fields into a token.
 */
package jp.garrivan.papaikuji.data.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import jp.garrivan.papaikuji.data.source.remote.api.value.GroupAction;
import jp.garrivan.papaikuji.utils.Assert;
import jp.garrivan.papaikuji.utils.CriptUtil;
import jp.garrivan.papaikuji.utils.DateUtil;
import jp.garrivan.papaikuji.utils.LocaleUtil;
import jp.garrivan.papaikuji.utils.NumberUtil;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;

/**
 * A mutable bean whose fields are filled through setters after construction; it defines no equals
 * or hashCode, so two instances compare by identity.
 */
public class Action implements Serializable {

    /**
     * Device-local sequence number, sent as seqId by toGroupAction and hashed by
     * generateActionToken. Only the three-argument id constructor sets it; otherwise it stays 0
     * until setId.
     */
    private int id;
    private int babyId;
    private ActionConstants.ActionType actionType;
    private String customName;
    private String descriptionAction;
    private Date timeStartAction;
    private Date timeFinishAction;
    /**
     * Both constructors assign this same value again, so every new record starts unregistered
     * regardless of this initializer.
     */
    private ActionConstants.Status status = ActionConstants.Status.UNREGISTERED_ON_SERVER;
    private int delFlag = 0;
    private Date created;
    private Date modified;
    /**
     * Sent unchanged by toGroupAction; generateActionToken computes a value but never stores it
     * here, so the caller has to pass it to setActionToken.
     */
    private String actionToken;
    private String originalPhoneId;
    /**
     * Nullable, unlike babyId, and copied straight into the GroupAction.
     */
    private Integer originalChildId;
    private ActionConstants.MealType mealType;
    private ActionConstants.MilkType milkType;

    private String filePath;
    private Photo photo;

    // 授乳
    private Integer breastMilkLeftSec;

    /**
     * Stays null until a setter runs; the getters turn null into 0, so an unset side is reported
     * as zero seconds.
     */
    private Integer breastMilkRightSec;

    // ミルクの量
    private int amountOfMilk = -1;

    // 赤ちゃん機嫌
    private int diaryHumorIndex = -1;

    // 身長　体重
    private String height = "-1";

    /**
     * Height and weight are kept as raw strings with "-1" meaning unset; getHeight and getWeight
     * return "" for anything that does not parse to a positive number.
     */
    private String weight = "-1";

    /**
     * 存在する体温とは この場合体温が0度はない
     */
    private String bodyTemperature = "0";

    /**
     * 症状の名前
     */
    private String sicknessName;

    /**
     * 症状カテゴリのインデックス
     */
    private int sicknessCategoryIndex = -1;

    /**
     * 症状のインデックス
     */
    private int sicknessIndex = -1;

    /**
     * 予防接種の名前
     */
    private String immunizationName;

    /**
     * 予防接種のインデックス
     */
    private int immunizationIndex = -1;

    /**
     *赤ちゃん特筆すべきこと
     */
    private String achievementName;

    /**
     * 赤ちゃん特筆すべきことのインデックス
     */
    private int achievementIndex = 16;

    /**
     * うんち　おしっこ　形態、色、量
     * */
    private int pooShape = -1;
    /**
     * Toilet detail indexes use -1 for "not chosen", the same value setPooDetail stores for a null
     * argument.
     */
    private int pooColor = -1;
    private int pooAmount = -1;

    /**
     * 皮疹の体の位置
     */
    private List<Integer> rashBodyParts;

    /**
     * けがの体の位置
     */
    private List<Integer> injuryBodyParts;

    /**
     * ウィジェットからの追加か否か
     */
    private Boolean isWidget = false;

    /**
     * Used for records that already have a local id. The id is assigned after delegation because
     * the two-argument constructor does not set it.
     */
    public Action(int id, int babyId, ActionConstants.ActionType actionType) {
        this(babyId, actionType);
        this.id = id;
    }

    /**
     * created, modified and the start time all receive the same instant. The finish time stays
     * null, which getTotalSeconds treats as zero duration and getTotalMinutes treats as running to
     * the end of the start day.
     */
    public Action(int babyId, ActionConstants.ActionType actionType) {
        Date current = new Date();
        created = current;
        modified = current;
        timeStartAction = current;
        status = ActionConstants.Status.UNREGISTERED_ON_SERVER;
        this.babyId = babyId;
        this.actionType = actionType;
    }

    /**
     * Replaces the start time set by the delegated constructor and sets the finish time, which may
     * be null.
     */
    public Action(int babyId, ActionConstants.ActionType actionType, Date curStartActionAt, Date curFinishActionAt) {
        this(babyId, actionType);
        // 開始日時と終了日時を指定
        timeStartAction = curStartActionAt;
        timeFinishAction = curFinishActionAt;
    }

    /**
     * Prints only the identifying and timing fields, none of the type-specific values.
     */
    @Override
    public String toString() {
        return "Action{" +
                "id=" + id +
                ", babyId=" + babyId +
                ", actionType=" + actionType +
                ", timeStartAction=" + timeStartAction +
                ", timeFinishAction=" + timeFinishAction +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBabyId() {
        return babyId;
    }

    public void setBabyId(int babyId) {
        this.babyId = babyId;
    }

    public ActionConstants.ActionType getActionType() {
        return actionType;
    }

    public void setActionType(ActionConstants.ActionType actionType) {
        this.actionType = actionType;
    }

    public String getCustomName() {
        return this.customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getDescriptionAction() {
        return descriptionAction;
    }

    public void setDescriptionAction(String descriptionAction) {
        this.descriptionAction = descriptionAction;
    }

    public Date getTimeStartAction() {
        return timeStartAction;
    }

    public void setTimeStartAction(Date timeStartAction) {
        // The start time must stay non-null because getTotalSeconds, getOnlyDayCount and
        // toGroupAction format or compare it without checking.
        Assert.assertTrue(timeStartAction != null);
        this.timeStartAction = timeStartAction;
    }

    public Date getTimeFinishAction() {
        return timeFinishAction;
    }

    public void setTimeFinishAction(Date timeFinishAction) {
        this.timeFinishAction = timeFinishAction;
    }

    public ActionConstants.Status getStatus() {
        return status;
    }

    public void setStatus(ActionConstants.Status status) {
        this.status = status;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Date getModified() {
        return modified;
    }

    public void setModified(Date modified) {
        this.modified = modified;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * ファイル拡張子を返す
     * @return 拡張子(ドットなし)
     */
    public String getFileExt() {
        // Takes the text after the last dot. For example, "/data/img/a.jpg" gives "jpg", a path
        // with no dot gives null, and a trailing dot gives "".
        if(this.filePath == null){
            return null;
        }
        String result = null;
        int indexOfPoint = this.filePath.lastIndexOf(".");
        if(indexOfPoint != -1){
            result = this.filePath.substring(indexOfPoint+1);
        }
        return result;
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        // Links the photo to this action's current id, so setId must come first; otherwise the
        // photo receives 0 or a stale id.
        if (photo != null) {
            photo.setActionId(this.id);
        }
        this.photo = photo;
    }

    /**
     * 飲んだ（ミルク）または搾ったミルクの量
     * @return ミルクの量
     */
    public int getAmountOfMilk() {
        // Shared by MILK and MILKING; -1 is returned when no amount was ever set.
        Assert.assertTrue(this.actionType == ActionConstants.ActionType.MILK || this.actionType == ActionConstants.ActionType.MILKING);
        return this.amountOfMilk;
    }

    public void setAmountOfMilk(int amountOfMilk) {
        Assert.assertTrue(this.actionType == ActionConstants.ActionType.MILK || this.actionType == ActionConstants.ActionType.MILKING);
        this.amountOfMilk = amountOfMilk;
    }

    public int getDiaryHumorIndex() {
        Assert.assertTrue(this.actionType == ActionConstants.ActionType.DIARY);
        return diaryHumorIndex;
    }

    public void setDiaryHumorIndex(int diaryHumorIndex) {
        Assert.assertTrue(this.actionType == ActionConstants.ActionType.DIARY);
        this.diaryHumorIndex = diaryHumorIndex;
    }

    public boolean hasHeightOrWeight() {
        Assert.assertTrue(this.actionType == ActionConstants.ActionType.HEIGHT_WEIGHT);
        // Unparseable text counts as 0, and the default "-1" is not above 0, so the result is
        // false until one of the two holds a positive number.
        return NumberUtil.parseFloat(this.height, 0F) > 0F || NumberUtil.parseFloat(this.weight, 0F) > 0F;
    }

    /**
     * 身長
     */
    public String getHeight() {
        Assert.assertTrue(this.actionType == ActionConstants.ActionType.HEIGHT_WEIGHT);

        // Parses with -1 as the fallback and formats to one decimal, so "70.14" becomes "70.1" and
        // "-1" or garbage becomes "".
        float fl = NumberUtil.parseFloat(this.height, -1f);
        String result = "";
        if(fl > 0f){
            result = String.format(LocaleUtil.getDefault(), "%.1f", fl);
        }
        return result;
    }

    /**
     * 体重
     */
    public String getWeight() {
        Assert.assertTrue(this.actionType == ActionConstants.ActionType.HEIGHT_WEIGHT);
        float fl = NumberUtil.parseFloat(this.weight, -1f);
        String result = "";
        if(fl > 0f){
            // Formats to three decimals, so "7.5" becomes "7.500"; a non-positive or unparseable
            // weight becomes "".
            result = String.format(LocaleUtil.getDefault(), "%.3f", fl);
        }
        return result;
    }

    /**
     * 身長と体重をセット
     */
    public void setHeightAndWeight(String height, String weight) {
        // Stores both strings as given, with no validation; the getters normalize them when they
        // are read.
        Assert.assertTrue(this.actionType == ActionConstants.ActionType.HEIGHT_WEIGHT);
        this.height = height;
        this.weight = weight;
    }

    /**
     * 温度を選択するスピナーの選択位置の決定
     */
    public int getBodyTemperatureIndex() {
        Assert.assertTrue(this.actionType == ActionConstants.ActionType.BODY_TEMPERATURE);

        // Formats the stored temperature to one decimal and then looks that string up, so "36.54"
        // is rounded to "36.5" before the index is computed.
        return getTemperatureIndex(String.valueOf(this.getBodyTemperature()));
    }

    /**
     * 体温取得
     * @return
     * ２５．７を“２５．７”と返す
     */
    public String getBodyTemperature() {
        // No type assertion here. An unparseable value falls back to 0, and the default "0" is
        // returned as "0.0".
        return String.format(LocaleUtil.getDefault(),"%.1f",
                NumberUtil.parseFloat(this.bodyTemperature, 0f));
    }

    /**
     * 体温からスピナーのインデックスを割り出す
     * @param bodyTemperature 36.5 とか
     * @return インデックス（範囲外なら0）
     */
    public static int getTemperatureIndex(String bodyTemperature) {
        // Converts the temperature to tenths of a degree by truncation, so "36.5" becomes 365.
        // When that value lies within TEMPERATURE_RANGE, the index is 365 minus
        // TEMPERATURE_RANGE.first; the loop checks each offset in turn.
        float fltTmp = NumberUtil.parseFloat(bodyTemperature, 0f);
        int tmp = (int)(fltTmp * 10);
        for(int i = 0; i + ActionConstants.TEMPERATURE_RANGE.first <= ActionConstants.TEMPERATURE_RANGE.second; i++){
            if(ActionConstants.TEMPERATURE_RANGE.first + i == tmp){
                return i;
            }
        }

        // Out-of-range or unparseable input gives 0, which is the same as the index of the range's
        // first value, so a caller cannot tell the two cases apart.
        return 0;
    }

    /**
     * 体温の設定
     * @param bodyTemperature 37.5 などUI表示用の値
     */
    public  void setBodyTemperature(String bodyTemperature) {
        // Neither type-checked nor validated; the text is parsed only when read.
        this.bodyTemperature = bodyTemperature;
    }

    /**
     * 症状の名前取得
     */
    public String getSicknessName() {
        Assert.assertTrue(this.actionType == ActionConstants.ActionType.SICKNESS);

        return sicknessName;
    }

    /**
     * 症状カテゴリのIndex
     */
    public int getSicknessCategoryIndex() {
        Assert.assertTrue(this.actionType == ActionConstants.ActionType.SICKNESS);

        return sicknessCategoryIndex;
    }

    /**
     * 症状のIndex(すべてのカテゴリ一番目からの通し番号）
     */
    public int getSicknessIndex() {
        Assert.assertTrue(this.actionType == ActionConstants.ActionType.SICKNESS);

        return sicknessIndex;
    }

    /**
     * 症状の設定
     * @param sicknessName 症状の名前
     * @param sicknessCategoryIndex 症状のカテゴリー番号
     * @param sicknessIndex 症状のIndex(すべてのカテゴリ一番目からの通し番号）
     */
    public  void setSickness(String sicknessName, int sicknessCategoryIndex, int sicknessIndex) {
        // The name and both indexes are set together so that they always describe the same
        // symptom.
        Assert.assertTrue(this.actionType == ActionConstants.ActionType.SICKNESS);

        this.sicknessName = sicknessName;
        this.sicknessCategoryIndex = sicknessCategoryIndex;
        this.sicknessIndex = sicknessIndex;
    }

    /**
     * 予防接種の名前を取得
     * @return 予防接種の名前
     */
    public String getImmunizationName() {
        Assert.assertTrue(this.actionType == ActionConstants.ActionType.IMMUNIZATION);

        return immunizationName;
    }

    /**
     * 予防接種のインデックスを取得
     * @return 予防接種のインデックス
     */
    public int getImmunizationIndex() {
        Assert.assertTrue(this.actionType == ActionConstants.ActionType.IMMUNIZATION);

        return immunizationIndex;
    }

    /**
     * 予防接種のセット
     * @param immunizationName 予防接種の名前
     * @param immunizationIndex 予防接種のインデックス
     */
    public void setImmunization(String immunizationName, int immunizationIndex) {
        Assert.assertTrue(this.actionType == ActionConstants.ActionType.IMMUNIZATION);

        this.immunizationName = immunizationName;
        this.immunizationIndex = immunizationIndex;
    }

    public String getAchievementName() {
        Assert.assertTrue(this.actionType == ActionConstants.ActionType.ACHIEVEMENTS);

        return this.achievementName;
    }

    public int getAchievementIndex() {
        Assert.assertTrue(this.actionType == ActionConstants.ActionType.ACHIEVEMENTS);

        return this.achievementIndex;
    }

    public void setAchievement(String achievementName, int achievementIndex) {
        Assert.assertTrue(this.actionType == ActionConstants.ActionType.ACHIEVEMENTS);

        this.achievementName = achievementName;
        this.achievementIndex = achievementIndex;
    }

    public int getPooShape() {
        Assert.assertTrue(this.actionType == ActionConstants.ActionType.TOILET);
        return pooShape;
    }

    public int getPooColor() {
        Assert.assertTrue(this.actionType == ActionConstants.ActionType.TOILET);
        return pooColor;
    }

    public int getPooAmount() {
        Assert.assertTrue(this.actionType == ActionConstants.ActionType.TOILET);
        return pooAmount;
    }

    public void setPooDetail(Integer pooShape, Integer pooColor, Integer pooAmount) {
        Assert.assertTrue(this.actionType == ActionConstants.ActionType.TOILET);

        // Null arguments are stored as -1, matching the field defaults, rather than being unboxed
        // and throwing.
        this.pooShape = pooShape == null ? -1 : pooShape;
        this.pooColor = pooColor == null ? -1 : pooColor;
        this.pooAmount = pooAmount == null ? -1 : pooAmount;
    }

    /**
     * Takes a primitive int, so once set a side can never return to null.
     */
    public void setBreastMilkLeftSec(int second){
        this.breastMilkLeftSec = second;
    }
    public void setBreastMilkRightSec(int second){
        this.breastMilkRightSec = second;
    }
    public int getBreastMilkLeftSec(){
        return breastMilkLeftSec == null ? 0 : breastMilkLeftSec;
    }
    public int getBreastMilkRightSec(){
        return breastMilkRightSec == null ? 0 : breastMilkRightSec;
    }

    /**
     * 日付の取得。時間は0時0分に
     */
    public String getOnlyDayCount(){
        // Truncates the start time to the start of the day through DateUtil.startOfDay, then
        // formats it to the minute with the same pattern that toGroupAction uses for its times.
        Date tmpTime = DateUtil.startOfDay(this.timeStartAction);
        SimpleDateFormat sdf =  new SimpleDateFormat("yyyy/MM/dd HH:mm", LocaleUtil.getDefault());

        return sdf.format(tmpTime);
    }

    public long getTotalSeconds() {
        // Returns zero when there is no finish time or when the finish is at or before the start.
        // For example, 10:00:00 to 10:05:30 gives 330.
        if (this.timeFinishAction == null || this.timeFinishAction.compareTo(this.timeStartAction) <= 0) {
            return 0;
        }
        DateTime s = new DateTime(this.timeStartAction);
        DateTime e = new DateTime(this.timeFinishAction);
        // PeriodType.seconds() folds the whole span into seconds, so hours and minutes are not
        // dropped.
        return new Period(s, e, PeriodType.seconds()).getSeconds();
    }

    public int getTotalMinutes() {
        // When there is no finish time, the end value computed here is replaced on the next step
        // before it is used.
        LocalDateTime start = new LocalDateTime(this.timeStartAction);
        LocalDateTime end = new LocalDateTime(this.timeFinishAction);

        if (this.timeFinishAction == null) {
            // 終了時刻がない場合は開始日の23:59:59までとする
            end = start.withTime(23, 59, 59, 999);
        }
        // Whole minutes are truncated, so 10:00 to 10:05:59 gives 5, and an open action started at
        // 09:00 gives 899. Unlike getTotalSeconds, a finish before the start yields a negative
        // result.
        return new Period(start, end, PeriodType.minutes()).getMinutes();
    }

    public boolean is(ActionConstants.ActionType actionType) {
        // A null-safe type check that returns false when this record has no type yet.
        return this.actionType != null && this.actionType.equals(actionType);
    }
    public String getActionToken() {
        return actionToken;
    }

    public void setActionToken(String actionToken) {
        this.actionToken = actionToken;
    }

    public String getOriginalPhoneId() {
        return originalPhoneId;
    }

    public void setOriginalPhoneId(String originalPhoneId) {
        this.originalPhoneId = originalPhoneId;
    }

    public Integer getOriginalChildId() {
        return originalChildId;
    }

    public void setOriginalChildId(Integer originalChildId) {
        this.originalChildId = originalChildId;
    }

    public ActionConstants.MealType getMealType() {
        return mealType;
    }

    public void setMealType(ActionConstants.MealType mealType) {
        this.mealType = mealType;
    }

    public ActionConstants.MilkType getMilkType() {
        return milkType;
    }

    public void setMilkType(ActionConstants.MilkType milkType) {
        this.milkType = milkType;
    }

    public List<Integer> getRashBodyParts() {
        return rashBodyParts;
    }

    public void setRashBodyParts(List<Integer> rashBodyParts) {
        this.rashBodyParts = rashBodyParts;
    }

    public List<Integer> getInjuryBodyParts() {
        return injuryBodyParts;
    }

    public void setInjuryBodyParts(List<Integer> injuryBodyParts) {
        this.injuryBodyParts = injuryBodyParts;
    }

    public Boolean getIsWidget() {
        return isWidget;
    }
    public void setIsWidget(Boolean isWidget) {
        this.isWidget = isWidget;
    }

    public GroupAction toGroupAction(String gupPhoneId) {
        // Times are sent to the minute and created to the second. Both formatters are built for
        // each call, so no formatter state is shared between calls.
        final SimpleDateFormat sdfM = new SimpleDateFormat("yyyy/MM/dd HH:mm", LocaleUtil.getDefault());
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", LocaleUtil.getDefault());

        GroupAction action = new GroupAction();
        action.actionToken = this.getActionToken(); // サーバ上での動作ログID
        action.seqId = this.getId(); // 端末内部的にユニークな動作ログID(通し番号)
        action.phoneId = gupPhoneId; // 端末ごとのID
        action.childId = this.getBabyId(); // 子供ID
        // actionType, the start time and created must all be non-null here, because they are
        // dereferenced or formatted without a check.
        action.actionId = this.getActionType().getValue(); // 動作ID
        action.startTime = sdfM.format(this.getTimeStartAction()); // 動作開始時間　必須項目
        if(this.getTimeFinishAction() != null) {
            action.endTime = sdfM.format(this.getTimeFinishAction()); // 動作終了時間
        } else {
            // A fixed placeholder string is sent instead of leaving endTime empty.
            action.endTime = "1970/01/01 09:00"; // 動作終了時間　ない場合は固定値
        }
        // Only the fields that belong to this type are filled; every other GroupAction field keeps
        // its default.
        switch (this.getActionType()) {
            case MEAL: // 離乳食 ：　離乳食ID
                // A MEAL record needs its mealType set, since getValue is called on it directly.
                action.mealType = this.getMealType().getValue();
                break;
            case BREAST_MILK: // 授乳：　左右の乳の秒単位の時間
                action.milkLeftTime = this.getBreastMilkLeftSec();
                action.milkRightTime = this.getBreastMilkRightSec();
                break;
            case MILK: // ミルク：　ミルク量、ミルク種類ID
                action.milkValue = this.getAmountOfMilk();
                // MILK also needs a non-null milkType, while MILKING sends only the amount.
                action.milkType = this.getMilkType().getValue();
                break;
            case HEIGHT_WEIGHT: // 身長_体重：　身長,　体重文字列　例えば 70.1 , 7.015
                // These are the normalized strings, so an unset height or weight is sent as "".
                action.heiValue = this.getHeight();
                action.weiValue = this.getWeight();
                break;
            case BODY_TEMPERATURE: // 体温：　体温　例　37.2
                action.tempValue = this.getBodyTemperature();
                break;
            case DIARY: // 赤ちゃん機嫌：　機嫌インデックス
                action.humorIndex = this.getDiaryHumorIndex();
                break;
            case IMMUNIZATION: // 予防接種：　予防接種のインデックス
                action.injectedIndex = this.getImmunizationIndex();
                break;
            case ACHIEVEMENTS: // できたこと：　できたことのインデックス
                action.umateIndex = this.getAchievementIndex();
                break;
            case SICKNESS: // 症状：　症状カテゴリー index, 症状index
                action.sickIndex = this.getSicknessIndex();
                action.categoryIndex = this.getSicknessCategoryIndex();
                break;
            case TOILET: // おしっこ・うんち：　カタチ、色, 量
                action.pooShapeIndex = this.getPooShape();
                action.pooColorIndex = this.getPooColor();
                action.pooAmountIndex = this.getPooAmount();
                break;
            case MILKING: // 搾乳：　搾乳量
                action.milkValue = this.getAmountOfMilk();
                break;
            case RASH: // 発疹IDS
                // Body-part ids are joined into text such as "1,4,7"; a null or empty list leaves
                // rashValue unset.
                if(this.getRashBodyParts() != null && this.getRashBodyParts().size() > 0) {
                    action.rashValue = TextUtils.join(",", this.getRashBodyParts());
                }
                break;
            case INJURY:
                if(this.getInjuryBodyParts() != null && this.getInjuryBodyParts().size() > 0) {
                    action.injuryValue = TextUtils.join(",", this.getInjuryBodyParts());
                }
                break;
            case CUSTOM01:
            case CUSTOM02:
            case CUSTOM03:
            case CUSTOM04:
            case CUSTOM05:
            case CUSTOM06:
            case CUSTOM07:
            case CUSTOM08:
            case CUSTOM09:
            case CUSTOM10:
                // All ten custom types send the user's name for the item in the same field.
                action.customName = this.getCustomName();// ユーザ定義の項目の名前
                break;
            default:
                break;
        }
        action.filePath = this.getFilePath();// 画像等のファイルパス（アクションについている）
        // A null or empty description leaves note at its default instead of sending "".
        if(!TextUtils.isEmpty(this.getDescriptionAction())) {
            action.note = this.getDescriptionAction();// 備考
        }
        // Relies on created being non-null, which the constructors guarantee unless
        // setCreated(null) is called later.
        action.created = sdf.format(this.getCreated());// 端末での作成日時　yyyy/MM/dd HH:mm:ss
        action.originalChildId = this.getOriginalChildId();
        action.originalPhoneId = this.getOriginalPhoneId();

        return action;
    }

    /**
     * Feeds the phone id, baby id, local id and created time into CriptUtil.sha256, giving input
     * text such as "P_3_12_" followed by the created time. The same inputs always give the same
     * token, so setId and setCreated must be final before this is called. The result is returned,
     * not stored.
     */
    public String generateActionToken(String phoneId) {
        // 動作ログID重複回避：　端末ID + "_" + 子供ID + "_" + seqID + "_" + created(yyyyMMdd_HHmmss) のハッシュ
        return CriptUtil.sha256(phoneId + "_" + this.getBabyId() +"_" + this.getId() + "_" + DateUtil.toString(this.getCreated(), "yyyyMMdd_HHmmss"));
    }
}
