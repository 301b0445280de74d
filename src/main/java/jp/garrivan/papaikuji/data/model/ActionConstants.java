/*
 * Defines the integer codes behind recorded actions, server sync status, milk and meal types,
 * achievement categories and indexes, and immunization indexes, along with fallback values for
 * empty fields. Each enum stores its own int code and offers a valueOf(int) lookup that scans
 * values() in declaration order. Every lookup returns null on a miss except MilkType, which
 * returns NONE. A static initializer fills EVERY_DAY_ACTIONS and SUMMARY_ACTION_TYPE_GROUPS when
 * the class is first initialized. The OTHER group is computed from the four groups built before
 * it, so those must be complete first.
 */
package jp.garrivan.papaikuji.data.model;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * アクション登録に関わる定数を定義する
 */
public final class ActionConstants {

    /**
     * Server-side existence flag for a record, held as an int code: 0 means the server has the
     * data and 1 means it does not.
     */
    public enum Status {
        REGISTERED_ON_SERVER(0), // サーバーにデータが存在する
        UNREGISTERED_ON_SERVER(1) // サーバーにデータが存在しない
        ;

        private int value;

        Status(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Overloads the built-in valueOf(String), which matches constant names, with a lookup by
         * code. Any code other than 0 or 1 returns null, so callers must check the result before
         * using it.
         */
        public static Status valueOf(int value) {
            for (Status status : values()) {
                if (status.getValue() == value) {
                    return status;
                }
            }
            return null;
        }
    }

    /**
     * Declaration order does not follow code order: BREAST_MILK (2) is declared before MILK (1),
     * and values() returns constants in declaration order. No constant uses codes 31 through 49.
     */
    public enum ActionType {
        MEAL(0), // 離乳食
        BREAST_MILK(2), // 親母乳、実親が母乳
        MILK(1), // ミルク、人工乳
        DRINK(3), // 飲み物
        SHOWER(4), // シャワー
        TOILET(5), // トイレ
        PISS(6), // おしっこ
        CHANGING_DIAPERS(7), // おむつ替え
        SLEEP(8), // 寝かしつけ
        WAKE_UP(9), // 目覚め
        CRY_ON_NIGHT(10), // 夜泣き
        RIDE(11), // 抱っこなどで移動

        /**
         * Codes 12 through 30 run without gaps from HEIGHT_WEIGHT to LAY_DOWN.
         */
        HEIGHT_WEIGHT(12), // 身長・体重
        IMMUNIZATION(13), // 予防接種
        DIARY(14), // 日記
        ACHIEVEMENTS(15), // 達成感カレンダー
        BODY_TEMPERATURE(16), // 体温
        SICKNESS(17), // 病気
        SCHEDULE(18), // 予定に伴うおでかけ
        PHOTO(19), // 赤ちゃんの写真
        VOICE_ANALYTICS(20), // 泣き声わかるくん
        MILKING(21), // 搾乳
        SNACK(22), // おやつ
        MEDICINE(23), // お薬
        VOMITING(24), // 吐く
        COUGH(25), // せき
        RASH(26), // 発疹
        INJURY(27), // ケガ
        DROP_OFF(28), // おいて
        PICKUP(29), // お迎え、お迎え
        LAY_DOWN(30), // 寝かしつけ、寝かせた

        OTHER(50), // その他

        /**
         * The ten custom slots take codes 51 through 60, directly after OTHER at 50.
         */
        CUSTOM01(51),
        CUSTOM02(52),
        CUSTOM03(53),
        CUSTOM04(54),
        CUSTOM05(55),
        CUSTOM06(56),
        CUSTOM07(57),
        CUSTOM08(58),
        CUSTOM09(59),
        CUSTOM10(60),

        /**
         * SORT_ORDER (999) and DUMMY (-1) lie outside the numbered ranges but are still returned
         * by values(), so they fall into the OTHER summary group below.
         */
        SORT_ORDER(999), // 並び順が入る

        DUMMY(-1),;

        private int value;

        ActionType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Returns the numeric code, so string concatenation with SLEEP gives "8" rather than
         * "SLEEP"; name() still returns the constant name. To turn this string back into a
         * constant, parse it as an integer and pass it to valueOf(Integer), because the built-in
         * valueOf(String) matches names.
         */
        @Override
        public String toString() {
            return String.valueOf(value);
        }

        /**
         * Takes a boxed Integer so that null can return null before the comparison below unboxes
         * the value. For example, 12 returns HEIGHT_WEIGHT, while 40 and 1000 both return null.
         */
        public static ActionType valueOf(Integer value) {
            if (value == null) {
                return null;
            }
            for (ActionType type : values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * Milk kind code. NONE (-1) is also the result for any unknown code.
     */
    public enum MilkType {
        NONE(-1),
        MILK(0), // 人工乳
        BREAST_MILKING(1) // 実親母乳
        ;

        private int value;

        MilkType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Unlike the other lookups in this file, a miss returns NONE instead of null. For example,
         * valueOf(5) gives NONE, so the result never needs a null check.
         */
        public static MilkType valueOf(int value) {
            for (MilkType type : values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return NONE;
        }
    }

    /**
     * Meal kind code, with NONE at -1.
     */
    public enum MealType {
        NONE(-1),
        BABY_FOOD(0), // 離乳食
        NORMAL(1) // 普通食
        ;

        private int value;

        MealType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * A miss returns null, unlike MilkType. valueOf(-1) returns NONE because -1 is NONE's
         * code.
         */
        public static MealType valueOf(int value) {
            for (MealType type : values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * 達成感カレンダーのカテゴリ
     */
    public enum AchievementCategoryIndex {
        /**
         * Category codes 0 to 3. ALL groups every achievement, and the other three split them by
         * area.
         */
        ALL(0), // すべて
        PHYSICAL(1), // からだ
        MENTAL(2), // こころ
        SOCIAL(3), // 社会性
        ;

        private int value;

        AchievementCategoryIndex(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Any code outside 0 to 3 returns null.
         */
        public static AchievementCategoryIndex valueOf(int value) {
            for (AchievementCategoryIndex index : values()) {
                if (index.getValue() == value) {
                    return index;
                }
            }
            return null;
        }

        /**
         * Builds a new ArrayList on every call, so a caller can sort or edit its copy without
         * affecting others. ALL lists each of the 60 AchievementIndex constants once, in display
         * order, mixing the three areas. PHYSICAL, MENTAL and SOCIAL divide the other 59 constants
         * between them without overlap, and each list ends with ACHIEVEMENT_INDEX_16. The default
         * branch returns an empty list; Java requires it for the method to compile, even though
         * every constant has its own case.
         */
        public List<AchievementIndex> getAchievements() {
            switch (this) {
                case ALL:
                    return new ArrayList<>(Arrays.asList(
                            AchievementIndex.ACHIEVEMENT_INDEX_0, // 首座り
                            AchievementIndex.ACHIEVEMENT_INDEX_47, // 人見知り
                            AchievementIndex.ACHIEVEMENT_INDEX_27, // 後追い
                            AchievementIndex.ACHIEVEMENT_INDEX_28, // 指さし
                            AchievementIndex.ACHIEVEMENT_INDEX_48, // 共同注意
                            AchievementIndex.ACHIEVEMENT_INDEX_29, // 笑う
                            AchievementIndex.ACHIEVEMENT_INDEX_30, // アーアー
                            AchievementIndex.ACHIEVEMENT_INDEX_1, // 寝返り
                            AchievementIndex.ACHIEVEMENT_INDEX_31, // バイバイ
                            AchievementIndex.ACHIEVEMENT_INDEX_32, // 音声模倣
                            AchievementIndex.ACHIEVEMENT_INDEX_17, // お座り
                            AchievementIndex.ACHIEVEMENT_INDEX_33, // 夜泣き
                            AchievementIndex.ACHIEVEMENT_INDEX_2, // ばははの返事
                            AchievementIndex.ACHIEVEMENT_INDEX_3, // はひふへほ
                            AchievementIndex.ACHIEVEMENT_INDEX_34, // こっち向いて
                            AchievementIndex.ACHIEVEMENT_INDEX_35, // 疼く
                            AchievementIndex.ACHIEVEMENT_INDEX_4, // 寝返り返り
                            AchievementIndex.ACHIEVEMENT_INDEX_9, // つかまり立ち
                            AchievementIndex.ACHIEVEMENT_INDEX_18, // ハイハイ
                            AchievementIndex.ACHIEVEMENT_INDEX_5, // 手遊び
                            AchievementIndex.ACHIEVEMENT_INDEX_36, // あら
                            AchievementIndex.ACHIEVEMENT_INDEX_49, // ひとり座り
                            AchievementIndex.ACHIEVEMENT_INDEX_50, // 声の主を探る
                            AchievementIndex.ACHIEVEMENT_INDEX_6, // 助走
                            AchievementIndex.ACHIEVEMENT_INDEX_8, // 一人歩き
                            AchievementIndex.ACHIEVEMENT_INDEX_51, // 指はさみ
                            AchievementIndex.ACHIEVEMENT_INDEX_7, // パパ、ママ
                            AchievementIndex.ACHIEVEMENT_INDEX_11, // 手つなぎ
                            AchievementIndex.ACHIEVEMENT_INDEX_10, // しゃがみ
                            AchievementIndex.ACHIEVEMENT_INDEX_19, // 階段一段
                            AchievementIndex.ACHIEVEMENT_INDEX_37, // 粘土を丸める
                            AchievementIndex.ACHIEVEMENT_INDEX_20, // 紙へのなぐり書き
                            AchievementIndex.ACHIEVEMENT_INDEX_52, // 他者を助ける
                            AchievementIndex.ACHIEVEMENT_INDEX_38, // ごっこ遊び
                            AchievementIndex.ACHIEVEMENT_INDEX_53, // ごっこ遊びを楽しむ
                            AchievementIndex.ACHIEVEMENT_INDEX_54, // 見立て遊び
                            AchievementIndex.ACHIEVEMENT_INDEX_55, // おてつだい
                            AchievementIndex.ACHIEVEMENT_INDEX_21, // 箸でつかむ
                            AchievementIndex.ACHIEVEMENT_INDEX_15, // スプーン
                            AchievementIndex.ACHIEVEMENT_INDEX_22, // コップ
                            AchievementIndex.ACHIEVEMENT_INDEX_14, // はしご
                            AchievementIndex.ACHIEVEMENT_INDEX_12, // 片足立ち
                            AchievementIndex.ACHIEVEMENT_INDEX_39, // 走る
                            AchievementIndex.ACHIEVEMENT_INDEX_40, // でんぐり返し
                            AchievementIndex.ACHIEVEMENT_INDEX_41, // スキップ
                            AchievementIndex.ACHIEVEMENT_INDEX_56, // 感情を伝える
                            AchievementIndex.ACHIEVEMENT_INDEX_13, // 数をかぞえる
                            AchievementIndex.ACHIEVEMENT_INDEX_42, // 見えない友達
                            AchievementIndex.ACHIEVEMENT_INDEX_57, // 他者を見る
                            AchievementIndex.ACHIEVEMENT_INDEX_58, // 家族を描く
                            AchievementIndex.ACHIEVEMENT_INDEX_59, // あったらいいな
                            AchievementIndex.ACHIEVEMENT_INDEX_43, // おしゃれ
                            AchievementIndex.ACHIEVEMENT_INDEX_23, // 色ぬり
                            AchievementIndex.ACHIEVEMENT_INDEX_24, // 自転車
                            AchievementIndex.ACHIEVEMENT_INDEX_44, // 手紙
                            AchievementIndex.ACHIEVEMENT_INDEX_45, // 望むこと
                            AchievementIndex.ACHIEVEMENT_INDEX_46, // フィードバック
                            AchievementIndex.ACHIEVEMENT_INDEX_25, // 寝るとき困る
                            AchievementIndex.ACHIEVEMENT_INDEX_26, // 寝るとき泣く
                            AchievementIndex.ACHIEVEMENT_INDEX_16 // その他
                    ));
                // 21 entries: 20 physical milestones plus ACHIEVEMENT_INDEX_16.
                case PHYSICAL:
                    return new ArrayList<>(Arrays.asList(
                            AchievementIndex.ACHIEVEMENT_INDEX_0, // 首座り
                            AchievementIndex.ACHIEVEMENT_INDEX_1, // 寝返り
                            AchievementIndex.ACHIEVEMENT_INDEX_17, // お座り
                            AchievementIndex.ACHIEVEMENT_INDEX_2, // ばははの返事
                            AchievementIndex.ACHIEVEMENT_INDEX_3, // はひふへほ
                            AchievementIndex.ACHIEVEMENT_INDEX_4, // 寝返り返り
                            AchievementIndex.ACHIEVEMENT_INDEX_9, // つかまり立ち
                            AchievementIndex.ACHIEVEMENT_INDEX_18, // ハイハイ
                            AchievementIndex.ACHIEVEMENT_INDEX_5, // 手遊び
                            AchievementIndex.ACHIEVEMENT_INDEX_6, // 助走
                            AchievementIndex.ACHIEVEMENT_INDEX_8, // 一人歩き
                            AchievementIndex.ACHIEVEMENT_INDEX_7, // パパ、ママ
                            AchievementIndex.ACHIEVEMENT_INDEX_19, // 階段一段
                            AchievementIndex.ACHIEVEMENT_INDEX_20, // 紙へのなぐり書き
                            AchievementIndex.ACHIEVEMENT_INDEX_21, // 箸でつかむ
                            AchievementIndex.ACHIEVEMENT_INDEX_22, // コップ
                            AchievementIndex.ACHIEVEMENT_INDEX_23, // 色ぬり
                            AchievementIndex.ACHIEVEMENT_INDEX_24, // 自転車
                            AchievementIndex.ACHIEVEMENT_INDEX_25, // 寝るとき困る
                            AchievementIndex.ACHIEVEMENT_INDEX_26, // 寝るとき泣く
                            AchievementIndex.ACHIEVEMENT_INDEX_16 // その他
                    ));
                // 25 entries: 24 milestones plus ACHIEVEMENT_INDEX_16.
                case MENTAL:
                    return new ArrayList<>(Arrays.asList(
                            AchievementIndex.ACHIEVEMENT_INDEX_27, // 後追い
                            AchievementIndex.ACHIEVEMENT_INDEX_28, // 指さし
                            AchievementIndex.ACHIEVEMENT_INDEX_29, // 笑う
                            AchievementIndex.ACHIEVEMENT_INDEX_30, // アーアー
                            AchievementIndex.ACHIEVEMENT_INDEX_31, // バイバイ
                            AchievementIndex.ACHIEVEMENT_INDEX_32, // 音声模倣
                            AchievementIndex.ACHIEVEMENT_INDEX_33, // 夜泣き
                            AchievementIndex.ACHIEVEMENT_INDEX_34, // こっち向いて
                            AchievementIndex.ACHIEVEMENT_INDEX_35, // 疼く
                            AchievementIndex.ACHIEVEMENT_INDEX_36, // あら
                            AchievementIndex.ACHIEVEMENT_INDEX_11, // 手つなぎ
                            AchievementIndex.ACHIEVEMENT_INDEX_10, // しゃがみ
                            AchievementIndex.ACHIEVEMENT_INDEX_37, // 粘土を丸める
                            AchievementIndex.ACHIEVEMENT_INDEX_38, // ごっこ遊び
                            AchievementIndex.ACHIEVEMENT_INDEX_12, // 片足立ち
                            AchievementIndex.ACHIEVEMENT_INDEX_39, // 走る
                            AchievementIndex.ACHIEVEMENT_INDEX_40, // でんぐり返し
                            AchievementIndex.ACHIEVEMENT_INDEX_41, // スキップ
                            AchievementIndex.ACHIEVEMENT_INDEX_13, // 数をかぞえる
                            AchievementIndex.ACHIEVEMENT_INDEX_42, // 見えない友達
                            AchievementIndex.ACHIEVEMENT_INDEX_43, // おしゃれ
                            AchievementIndex.ACHIEVEMENT_INDEX_44, // 手紙
                            AchievementIndex.ACHIEVEMENT_INDEX_45, // 望むこと
                            AchievementIndex.ACHIEVEMENT_INDEX_46, // フィードバック
                            AchievementIndex.ACHIEVEMENT_INDEX_16 // その他
                    ));
                // 16 entries: 15 milestones plus ACHIEVEMENT_INDEX_16.
                case SOCIAL:
                    return new ArrayList<>(Arrays.asList(
                            AchievementIndex.ACHIEVEMENT_INDEX_47, // 人見知り
                            AchievementIndex.ACHIEVEMENT_INDEX_48, // 共同注意
                            AchievementIndex.ACHIEVEMENT_INDEX_49, // ひとり座り
                            AchievementIndex.ACHIEVEMENT_INDEX_50, // 声の主を探る
                            AchievementIndex.ACHIEVEMENT_INDEX_51, // 指はさみ
                            AchievementIndex.ACHIEVEMENT_INDEX_52, // 他者を助ける
                            AchievementIndex.ACHIEVEMENT_INDEX_53, // ごっこ遊びを楽しむ
                            AchievementIndex.ACHIEVEMENT_INDEX_54, // 見立て遊び
                            AchievementIndex.ACHIEVEMENT_INDEX_55, // おてつだい
                            AchievementIndex.ACHIEVEMENT_INDEX_15, // スプーン
                            AchievementIndex.ACHIEVEMENT_INDEX_14, // はしご
                            AchievementIndex.ACHIEVEMENT_INDEX_56, // 感情を伝える
                            AchievementIndex.ACHIEVEMENT_INDEX_57, // 他者を見る
                            AchievementIndex.ACHIEVEMENT_INDEX_58, // 家族を描く
                            AchievementIndex.ACHIEVEMENT_INDEX_59, // あったらいいな
                            AchievementIndex.ACHIEVEMENT_INDEX_16 // その他
                    ));
                default:
                    return new ArrayList<>();
            }
        }
    }

    /**
     * 達成感カレンダーのインデックス
     */
    public enum AchievementIndex {
        /**
         * Each code equals the constant's position, 0 through 59 in order, so the name suffix, the
         * stored value and ordinal() all match.
         */
        ACHIEVEMENT_INDEX_0(0), // 首座り
        ACHIEVEMENT_INDEX_1(1), // 寝返り
        ACHIEVEMENT_INDEX_2(2), // ばぁばぁの返事
        ACHIEVEMENT_INDEX_3(3), // はひふへほ
        ACHIEVEMENT_INDEX_4(4), // 寝返り返り
        ACHIEVEMENT_INDEX_5(5), // 手遊び
        ACHIEVEMENT_INDEX_6(6), // 助走
        ACHIEVEMENT_INDEX_7(7), // パパ・ママ
        ACHIEVEMENT_INDEX_8(8), // 一人歩き
        ACHIEVEMENT_INDEX_9(9), // 掴まり立ち
        ACHIEVEMENT_INDEX_10(10), // しゃがみ
        ACHIEVEMENT_INDEX_11(11), // 手つなぎ
        ACHIEVEMENT_INDEX_12(12), // 片足立ち
        ACHIEVEMENT_INDEX_13(13), // 数をかぞえる
        ACHIEVEMENT_INDEX_14(14), // 箸
        ACHIEVEMENT_INDEX_15(15), // スプーン
        ACHIEVEMENT_INDEX_16(16), // その他
        ACHIEVEMENT_INDEX_17(17), // お座り
        ACHIEVEMENT_INDEX_18(18), // ハイハイ
        ACHIEVEMENT_INDEX_19(19), // 階段一段
        ACHIEVEMENT_INDEX_20(20), // 紙へのなぐり書き
        ACHIEVEMENT_INDEX_21(21), // 箸を使う
        ACHIEVEMENT_INDEX_22(22), // コップ
        ACHIEVEMENT_INDEX_23(23), // 色ぬり
        ACHIEVEMENT_INDEX_24(24), // 自転車
        ACHIEVEMENT_INDEX_25(25), // 寝るとき困る
        ACHIEVEMENT_INDEX_26(26), // 寝るとき泣く
        ACHIEVEMENT_INDEX_27(27), // 後追い
        ACHIEVEMENT_INDEX_28(28), // 指さし
        ACHIEVEMENT_INDEX_29(29), // 笑う
        ACHIEVEMENT_INDEX_30(30), // アーアー
        ACHIEVEMENT_INDEX_31(31), // バイバイ
        ACHIEVEMENT_INDEX_32(32), // 音声模倣
        ACHIEVEMENT_INDEX_33(33), // 夜泣き
        ACHIEVEMENT_INDEX_34(34), // こっち向いて
        ACHIEVEMENT_INDEX_35(35), // 疼く
        ACHIEVEMENT_INDEX_36(36), // あら
        ACHIEVEMENT_INDEX_37(37), // 粘土を丸める
        ACHIEVEMENT_INDEX_38(38), // ごっこ遊び
        ACHIEVEMENT_INDEX_39(39), // 走る
        ACHIEVEMENT_INDEX_40(40), // でんぐり返し
        ACHIEVEMENT_INDEX_41(41), // スキップ
        ACHIEVEMENT_INDEX_42(42), // 見えない友達
        ACHIEVEMENT_INDEX_43(43), // おしゃれ
        ACHIEVEMENT_INDEX_44(44), // 手紙
        ACHIEVEMENT_INDEX_45(45), // 望むこと
        ACHIEVEMENT_INDEX_46(46), // フィードバック
        ACHIEVEMENT_INDEX_47(47), // 人見知り
        ACHIEVEMENT_INDEX_48(48), // 共同注意
        ACHIEVEMENT_INDEX_49(49), // ひとり座り
        ACHIEVEMENT_INDEX_50(50), // 声の主を探る
        ACHIEVEMENT_INDEX_51(51), // 指挟み
        ACHIEVEMENT_INDEX_52(52), // 他者を助ける
        ACHIEVEMENT_INDEX_53(53), // ごっこ遊びを楽しむ
        ACHIEVEMENT_INDEX_54(54), // 見立て遊び
        ACHIEVEMENT_INDEX_55(55), // お手伝い
        ACHIEVEMENT_INDEX_56(56), // 感情を伝える
        ACHIEVEMENT_INDEX_57(57), // 他者を見る
        ACHIEVEMENT_INDEX_58(58), // 家族を描く
        ACHIEVEMENT_INDEX_59(59), // あったらいいな
        ; // end of enum

        private int value;

        AchievementIndex(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Because codes match positions, any value from 0 to 59 finds its constant and anything
         * else returns null. For example, 59 gives ACHIEVEMENT_INDEX_59, while 60 and -1 give
         * null.
         */
        public static AchievementIndex valueOf(int value) {
            for (AchievementIndex index : values()) {
                if (index.getValue() == value) {
                    return index;
                }
            }
            return null;
        }

        /**
         * 渡されたRawDataが「その他」の場合はTrueを返す
         */
        public static boolean isOther(int value) {
            // Compares against the code of ACHIEVEMENT_INDEX_16, which is 16.
            // FALLBACK_ACHIEVEMENT_INDEX below repeats 16 as a separate literal, so the two must
            // change together.
            return value == AchievementIndex.ACHIEVEMENT_INDEX_16.value;
        }
    }

    /**
     * Public and non-final, filled once by the static block below. Holds six types: BREAST_MILK,
     * MILK, MEAL, PISS, CHANGING_DIAPERS and SLEEP.
     */
    public static Set<ActionType> EVERY_DAY_ACTIONS;
    /**
     * Maps one representative ActionType to the set of types summarized under it. The keys are
     * SLEEP, MEAL, BREAST_MILK, TOILET and OTHER.
     */
    public static Map<ActionType, Set<ActionType>> SUMMARY_ACTION_TYPE_GROUPS;

    static {
        EVERY_DAY_ACTIONS = new HashSet<>();
        EVERY_DAY_ACTIONS.add(ActionType.BREAST_MILK);
        EVERY_DAY_ACTIONS.add(ActionType.MILK);
        EVERY_DAY_ACTIONS.add(ActionType.MEAL);
        EVERY_DAY_ACTIONS.add(ActionType.PISS);
        EVERY_DAY_ACTIONS.add(ActionType.CHANGING_DIAPERS);
        EVERY_DAY_ACTIONS.add(ActionType.SLEEP);

        // The four group sets built here stay referenced as local variables so the OTHER group can
        // subtract them at the end. Each set is also stored directly in the map, not as a copy.
        SUMMARY_ACTION_TYPE_GROUPS = new HashMap<>();
        Set<ActionType> sleepSet = new HashSet<>();
        sleepSet.add(ActionType.SLEEP);

        SUMMARY_ACTION_TYPE_GROUPS.put(ActionType.SLEEP, sleepSet);
        Set<ActionType> mealSet = new HashSet<>();
        mealSet.add(ActionType.MEAL);
        mealSet.add(ActionType.DRINK);
        mealSet.add(ActionType.SNACK);

        SUMMARY_ACTION_TYPE_GROUPS.put(ActionType.MEAL, mealSet);
        Set<ActionType> breastSet = new HashSet<>();
        breastSet.add(ActionType.BREAST_MILK);
        breastSet.add(ActionType.MILK);

        // Milk summaries group breast milk with formula, so both types report under the
        // BREAST_MILK key.
        SUMMARY_ACTION_TYPE_GROUPS.put(ActionType.BREAST_MILK, breastSet);
        Set<ActionType> poopSet = new HashSet<>();
        poopSet.add(ActionType.TOILET);
        poopSet.add(ActionType.PISS);
        poopSet.add(ActionType.CHANGING_DIAPERS);

        // The TOILET key covers TOILET, PISS and CHANGING_DIAPERS.
        SUMMARY_ACTION_TYPE_GROUPS.put(ActionType.TOILET, poopSet);
        // Starts from every ActionType and removes the four groups above, so each constant lands
        // in exactly one group. Worked count: 44 constants minus 1 + 3 + 2 + 3 = 9 grouped leaves
        // 35, including OTHER itself, the custom slots, SORT_ORDER and DUMMY. This subtraction
        // must run after the four sets are filled. A new ActionType joins OTHER automatically
        // unless it is added to one of those sets first.
        Set<ActionType> otherSet = new HashSet<>(Arrays.asList(ActionType.values()));
        otherSet.removeAll(sleepSet);
        otherSet.removeAll(mealSet);
        otherSet.removeAll(breastSet);
        otherSet.removeAll(poopSet);

        SUMMARY_ACTION_TYPE_GROUPS.put(ActionType.OTHER, otherSet);
    }

    // 赤ちゃん体温範囲
    public static final Pair<Integer, Integer> TEMPERATURE_RANGE = new Pair<>(350, 420);
    public static final int POO_AMOUNT_NORMAL = 2;
    /**
     * Deletion-flag value for a live record.
     */
    public static final int NOT_DELETED = 0;
    /**
     * String fallbacks stored when a field is left empty: temperature uses "0", height and weight
     * use "-1", and body parts use an empty string.
     */
    public static final String FALLBACK_BODY_TEMPERATURE = "0";
    public static final String FALLBACK_HEIGHT = "-1";
    public static final String FALLBACK_WEIGHT = "-1";
    public static final String FALLBACK_BODY_PARTS = "";
    // 以下はj=-1の場合、選択項目がなかったことを指す。
    public static final int FALLBACK_SICK_CATEGORY_INDEX = -1;
    /**
     * Like the sickness category above, -1 marks "nothing selected" for each of these selection
     * indexes.
     */
    public static final int FALLBACK_SICK_INDEX = -1;
    public static final int FALLBACK_POO_INDEX = -1;
    public static final int FALLBACK_IMMUNIZATION_INDEX = -1;
    public static final int FALLBACK_DIARY_MOOD_INDEX = -1;
    /**
     * Unlike the -1 fallbacks, the achievement fallback is 16, the code that
     * AchievementIndex.isOther treats as その他. An unset achievement therefore reads as "other", not
     * as "none".
     */
    public static final int FALLBACK_ACHIEVEMENT_INDEX = 16;
    /**
     * Milk time falls back to 0, while milk amount falls back to -1.
     */
    public static final int FALLBACK_MILK_TIME = 0;
    public static final int FALLBACK_AMOUNT_OF_MILK = -1;

    /**
     * 予防接種のインデックス
     */
    public interface ImmunizationIndex {
        /**
         * Interface fields are implicitly public, static and final. Codes 0 to 17 are each used
         * once, but not in declaration order.
         */
        int HEPATITIS_B = 0; //B型肝炎
        int ROTAVIRUS = 1; //ロタウイルスワクチン
        int HIVE = 2; //Hib
        int PNEUMOCOCCAL_PNEUMONIA_FOR_CHILDREN = 3; //小児用肺炎球菌
        int DPT_IPV = 4; //四種混合（DPT-IPV）
        int DPT = 5; //三種混合（DPT）
        int BCG = 6;
        int INACTIVE_POLIO = 7; //不活化ポリオ
        int RAW_POLIO = 8; //生ポリオ
        int MR = 9; //MR
        int MISERY = 10; //水痘
        int MUMPS = 11; //おたふくかぜ
        int JE = 12; //日本脳炎
        int INFLUENZA = 13; //インフルエンザ（任意）
        int HPV_VACCINE = 14; //HPVワクチン（任意）
        int DT = 15; //DT
        /**
         * DPT_IPV_HIB takes 17 while OTHER keeps 16, so stored 16 values continue to mean 不明/その他.
         */
        int DPT_IPV_HIB = 17; //四種混合（DPT-IPV・Hib）
        int OTHER = 16; // 不明/その他
    }

}
