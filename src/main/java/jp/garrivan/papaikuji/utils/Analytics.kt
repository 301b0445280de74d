/*
 * Sends Firebase Analytics events whose names come from the Event constants, each with a Bundle of
 * string parameters built from an optional Param. Unless the event name is listed in
 * SKIP_SEND_TAB_EVENTS, the bundle also gets a "tab" value taken from the activity's selected
 * bottom navigation item at the moment of logging. toTabParam maps that item id to a Tab constant,
 * and the nested Param interfaces only group string constants for callers to pass as values.
 */
package jp.garrivan.papaikuji.utils

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import jp.garrivan.papaikuji.MainActivity
import jp.garrivan.papaikuji.R

class Analytics(private val mainActivity: MainActivity) {

    /**
     * Obtained once per Analytics instance, with the activity as context, and reused by every
     * logEvent call.
     */
    private val mFirebaseAnalytics = FirebaseAnalytics.getInstance(mainActivity)

    /**
     * Each non-null Param field becomes one bundle entry, and null fields are left out; for
     * example, logEvent(Event.CREATE_ACTION, Param(actionId = 3, inputMode = InputMode.EASY))
     * while the action tab is selected sends tab="action", action_id="3", input_mode="easy".
     */
    fun logEvent(eventName: String, param: Param? = null) {
        mFirebaseAnalytics.logEvent(eventName, Bundle().apply {
            // The check is exact string equality against the list, so any name equal to a listed
            // constant skips the tab key, however the caller built the string.
            if (!SKIP_SEND_TAB_EVENTS.contains(eventName)) {
                // The selected item is read on each call, not cached, so the tab always reflects
                // the screen state at the time the event fires.
                putString("tab", mainActivity.selectedBottomNavItemId.toTabParam())
            }
            param?.let {
                it.tokenType?.let { v -> putString("token_type", v) }
                // Numbers are stored with putString, so Firebase receives action_id, log_id,
                // offer_id and unsync_count as text, not as numeric parameters.
                it.actionId?.let { v -> putString("action_id", v.toString()) }
                it.type?.let { v -> putString("type", v) }
                it.inputMode?.let { v -> putString("input_mode", v) }
                it.logId?.let { v -> putString("log_id", v.toString()) }
                it.offerId?.let { v -> putString("offer_id", v.toString()) }
                it.unSyncCount?.let { v -> putString("unsync_count", v.toString()) }
            }
        })
    }

    /**
     * An id outside the five navigation items maps to an empty string, and that empty value is
     * still written under "tab".
     */
    private fun Int.toTabParam(): String {
        return when (this) {
            R.id.navigation_action -> Param.Tab.ACTION
            R.id.navigation_consultation -> Param.Tab.CONSULT
            R.id.navigation_growth -> Param.Tab.GROWTH
            R.id.navigation_setting -> Param.Tab.SETTING
            R.id.navigation_summary -> Param.Tab.SUMMARY
            else -> ""
        }
    }

    /**
     * Every field defaults to null, so callers name only the values they want sent.
     */
    data class Param(
        val tokenType: String? = null,
        val tab: Int? = null,
        val actionId: Int? = null,
        val type: String? = null,
        val inputMode: String? = null,
        val logId: Int? = null,
        val offerId: Int? = null,
        val unSyncCount: Long? = null
    ) {

        /**
         * Plain interfaces serve only as namespaces for compile-time constants; logEvent accepts
         * any String for tokenType, type and inputMode, so using these values is up to the caller.
         */
        interface TokenType {
            companion object {
                const val IKULOG = "ikulog"
                const val GROUP = "group"
                const val FAMILY = "family"
                const val BCP = "bcp"
                const val RESTORE = "restore"
                const val EMAIL_RESET = "email-reset"
                const val FILE = "file"
                const val SHARE = "share"
            }
        }

        /**
         * These are the only non-empty values toTabParam can produce for the "tab" parameter.
         */
        interface Tab {
            companion object {
                const val ACTION = "action"
                const val CONSULT = "consult"
                const val GROWTH = "growth"
                const val SETTING = "setting"
                const val SUMMARY = "summary"
            }
        }

        interface ShareType {
            companion object {
                const val LINE = "LINE"
                const val MAIL = "mail"
                const val COPY = "copy"
                const val QR_CODE = "qrcode"
            }
        }

        interface GrowthTab {
            companion object {
                const val HEIWEI = "heiwei"
                const val INJECTED = "injected"
                const val FIRST = "first"
                const val DIARY = "diary"
            }
        }

        interface PhotoType {
            companion object {
                const val CAMERA = "camera"
                const val ALBUM = "album"
            }
        }

        interface InputMode {
            companion object {
                const val EASY = "easy"
                const val DETAIL = "detail"
            }
        }
    }

    /**
     * Event names passed as eventName to logEvent; a few share a value with a Param constant (for
     * example BCP and TokenType.BCP are both "bcp"), but they are used in different places, as the
     * event name versus a parameter value.
     */
    interface Event {
        companion object {
            const val OPEN_APP = "open_app"
            const val OPEN_URL = "open_url"
            const val VIEW_TERMS = "view_terms"
            const val AGREEMENT = "agreement"
            const val VIEW_LAUNCH = "view_launch"
            const val VIEW_ACTION = "view_action"
            const val VIEW_CREATE_ACTION = "view_create_action"
            const val VIEW_NOTICE = "view_notice"
            const val VIEW_TUTORIAL = "view_tutorial"
            const val VIEW_INTRO = "view_intro"
            const val VIEW_INQUIRY = "view_inquiry"
            const val VIEW_KIYAKU = "view_kiyaku"
            const val VIEW_PRIVACY = "view_privacy"
            const val VIEW_CREATE_CHILD = "view_create_child"
            const val VIEW_UPDATE_CHILD = "view_update_child"
            const val VIEW_UPDATE_ACTION = "view_update_action"
            const val VIEW_BACKUP = "view_backup"
            const val VIEW_RESTORE = "view_restore"

            const val CREATE_CHILD = "create_child"
            const val UPDATE_CHILD = "update_child"
            const val CHANGE_CHILD = "change_child"
            const val CREATE_ACTION = "create_action"
            const val UPDATE_ACTION = "update_action"
            const val DELETE_ACTION = "delete_action"
            const val UPLOAD_PHOTOS = "upload_photos"
            const val UPLOAD_VOICE = "upload_voice"
            const val BCP = "bcp"
            const val GROUP = "group"
            const val GROUP_SYNC = "group_sync"
            const val RELATIONSHIP = "relationship"
            const val INTRODUCE = "introduce"
            const val RESTORE = "restore"

            // other
            const val PHOTO = "photo"
            const val BANNER = "banner"
            const val OFFER = "offer"
            const val BACKUP = "backup"

            // tab
            const val VIEW_SUMMARY = "view_summary"
            const val VIEW_SUMMARY_DAY = "view_summary_day"
            const val VIEW_SUMMARY_ALL = "view_summary_all"
            const val VIEW_SUMMARY_MILK = "view_summary_milk"
            const val VIEW_GRAPH = "view_graph"
            const val VIEW_SUMMARY_ACTION = "view_summary_action"

            const val VIEW_CONSULT = "view_consult"

            const val VIEW_GROWTH = "view_growth"
            const val VIEW_GROWTH_HEIWEI = "view_growth_heiwei"
            const val VIEW_GROWTH_INJECTED = "view_growth_injected"
            const val VIEW_GROWTH_FIRST = "view_growth_first"
            const val VIEW_GROWTH_DIARY = "view_growth_diary"
            const val VIEW_GROWTH_ACTION = "view_growth_action"

            const val VIEW_SETTING = "view_setting"
            const val VIEW_INJECTED = "view_injected"
            const val VIEW_OFFER = "view_offer"
            const val VIEW_FAMILY_STATUS = "view_family_status"
            const val REVIEW = "review"
            const val CALL_DOCTOR = "call_doctor"

            const val VIEW_GROUP_STATUS = "view_group_status"
            const val VIEW_GROUP = "view_group"
            const val VIEW_SORT_ICON = "view_sort_icon"

            const val RESET = "reset"
        }
    }

    companion object {
        /**
         * Events in this list are sent without a "tab" entry; the list is searched linearly on
         * each logEvent call, so duplicates would be harmless and a name missing from it simply
         * gets the tab added.
         */
        private val SKIP_SEND_TAB_EVENTS = listOf(
            // other
            Event.OPEN_APP,
            Event.OPEN_URL,
            Event.VIEW_TERMS,
            Event.AGREEMENT,
            Event.VIEW_LAUNCH,
            Event.VIEW_ACTION,
            Event.VIEW_INTRO,
            Event.UPLOAD_VOICE,
            Event.PHOTO,
            Event.VIEW_INJECTED,
            Event.VIEW_OFFER,
            Event.BANNER,
            Event.OFFER,
            // summary
            Event.VIEW_SUMMARY,
            Event.VIEW_SUMMARY_DAY,
            Event.VIEW_SUMMARY_ALL,
            Event.VIEW_SUMMARY_MILK,
            Event.VIEW_GRAPH,
            Event.VIEW_SUMMARY_ACTION,
            // consult
            Event.VIEW_CONSULT,
            // growth
            Event.VIEW_GROWTH,
            Event.VIEW_GROWTH_HEIWEI,
            Event.VIEW_GROWTH_INJECTED,
            Event.VIEW_GROWTH_FIRST,
            Event.VIEW_GROWTH_DIARY,
            Event.VIEW_GROWTH_ACTION,
            // setting
            Event.VIEW_SETTING,
            Event.VIEW_FAMILY_STATUS
        )
    }
}
