/*
 * Holds one action record from the server's group API as nullable public fields and turns it into
 * an Action already registered on the server. toAction picks the ActionType from actionId and sets
 * the shared fields. A switch then copies only the fields that belong to that type, and the file,
 * note, creation time and origin fields are applied afterwards for every type. Context is needed
 * only to turn the stored sickness, achievement and immunization indexes back into names.
 */
package jp.garrivan.papaikuji.data.source.remote.api.value;

import android.content.Context;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import jp.garrivan.papaikuji.data.model.Action;
import jp.garrivan.papaikuji.data.model.ActionConstants;
import jp.garrivan.papaikuji.utils.ActionUtil;
import jp.garrivan.papaikuji.utils.DateUtil;
import jp.garrivan.papaikuji.utils.LocaleUtil;
import jp.garrivan.papaikuji.utils.NumberUtil;

public class GroupAction {
    public String rowKey;
    public Integer childId;
    public Integer originalChildId;
    public String originalPhoneId;
    public Integer actionId;
    public Integer seqId;
    public String actionToken;
    public String customName;
    public String startTime;
    public String endTime;
    public Integer mealType;
    public Integer milkLeftTime;
    public Integer milkRightTime;
    public Integer milkType;
    public Integer milkValue;
    public String weiValue;
    public String heiValue;
    public String tempValue;
    public Integer humorIndex;
    public Integer categoryIndex;
    public Integer sickIndex;
    public Integer umateIndex;
    public Integer injectedIndex;
    public Integer pooShapeIndex;
    public Integer pooColorIndex;
    public Integer pooAmountIndex;
    public String injuryValue;
    public String rashValue;

    public String note;
    public String filePath;
    public String created;
    public String deleted;
    public String phoneId;
    
    /**
     * Returns null when actionId maps to no ActionType. The Action takes the childId argument, not
     * the childId field of this record.
     */
    public Action toAction(@NonNull Context context, @NonNull Integer childId) {
        ActionConstants.ActionType type = ActionConstants.ActionType.valueOf(actionId);
        if (type == null) {
            return null;
        }

        // df parses the start and end times, and df2 parses the creation time. Both use the same
        // pattern and the default locale from LocaleUtil.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleUtil.getDefault());
        SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleUtil.getDefault());

        Action action = new Action(childId, type);
        // Records that arrive from the server are already registered there, unlike records parsed
        // from a share.
        action.setStatus(ActionConstants.Status.REGISTERED_ON_SERVER);
        action.setActionToken(actionToken);
        action.setTimeStartAction(DateUtil.parseOrNull(df, startTime));
        action.setTimeFinishAction(DateUtil.parseOrNull(df, endTime));
        switch (type) {
            case MEAL:
                // A null meal type leaves the Action's own default in place.
                if (mealType != null) {
                    action.setMealType(ActionConstants.MealType.valueOf(mealType));
                }
                break;
            case BREAST_MILK:
                if (milkLeftTime != null) {
                    action.setBreastMilkLeftSec(milkLeftTime);
                }
                if (milkRightTime != null) {
                    action.setBreastMilkRightSec(milkRightTime);
                }
                break;
            case MILK:
                // A missing amount becomes 0 for milk.
                action.setAmountOfMilk(NumberUtil.toInt(milkValue, 0));
                if (milkType != null) {
                    action.setMilkType(ActionConstants.MilkType.valueOf(milkType));
                }
                break;
            case HEIGHT_WEIGHT:
                action.setHeightAndWeight(heiValue, weiValue);
                break;
            case BODY_TEMPERATURE:
                action.setBodyTemperature(tempValue);
                break;
            // The category and sickness indexes are stored as given, alongside the name ActionUtil
            // derives from them.
            case SICKNESS:
                String sicknessName = ActionUtil.getSicknessName(
                        context,
                        categoryIndex,
                        sickIndex
                );
                action.setSickness(sicknessName, categoryIndex, sickIndex);
                break;
            case ACHIEVEMENTS:
                String achievementName = ActionUtil.getAchievementName(context, umateIndex);
                action.setAchievement(achievementName, umateIndex);
                break;
            case IMMUNIZATION:
                String immunizationName = ActionUtil.getImmunizationName(context, injectedIndex);
                action.setImmunization(immunizationName, injectedIndex);
                break;
            case DIARY:
                // A missing humor index becomes 0 here, not -1 as in the share parser.
                action.setDiaryHumorIndex(NumberUtil.toInt(humorIndex, 0));
                break;
            case TOILET:
                // Each missing poo index becomes -1.
                action.setPooDetail(
                        NumberUtil.toInt(pooShapeIndex, -1),
                        NumberUtil.toInt(pooColorIndex, -1),
                        NumberUtil.toInt(pooAmountIndex, -1)
                );
                break;
            case MILKING:
                action.setAmountOfMilk(milkValue);
                break;
            case INJURY:
                // injuryValue is a comma-separated list of body-part integers. Empty tokens are
                // skipped, so "3,,7," gives [3, 7]. A non-numeric token makes Integer.parseInt
                // throw NumberFormatException out of toAction, and null gives an empty list.
                List<Integer> injury = new ArrayList<>();
                if (injuryValue != null) {
                    String[] injury2 = injuryValue.split(",");
                    for (String i : injury2) {
                        if (!i.isEmpty()) injury.add(Integer.parseInt(i));
                    }
                }
                action.setInjuryBodyParts(injury);
                break;
            case RASH:
                // Parsed the same way as injuryValue: empty tokens are dropped, so "1,,4" gives
                // [1, 4], and null gives an empty list.
                List<Integer> rash = new ArrayList<>();
                if (rashValue != null) {
                    String[] rash2 = rashValue.split(",");
                    for (String i : rash2) {
                        if (!i.isEmpty()) rash.add(Integer.parseInt(i));
                    }
                }
                action.setRashBodyParts(rash);
                break;
            // All ten custom types carry only their user-given name beyond the common fields.
            case CUSTOM01: case CUSTOM02: case CUSTOM03: case CUSTOM04: case CUSTOM05:
            case CUSTOM06: case CUSTOM07: case CUSTOM08: case CUSTOM09: case CUSTOM10:
                action.setCustomName(customName);
                break;
            default:
                break;

        }
        // These fields apply to every type, including those with no case above.
        action.setFilePath(this.filePath);
        
        action.setDescriptionAction(this.note);
        action.setCreated(DateUtil.parseOrNull(df2, created));
        action.setOriginalPhoneId(originalPhoneId);
        action.setOriginalChildId(originalChildId);

        return action;
    }
}
