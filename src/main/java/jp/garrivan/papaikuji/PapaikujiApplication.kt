/*
 * Sets up the app process: it tracks whether any activity is visible, initialises Joda-Time and
 * the AppsFlyer SDK, and hands out every data repository from ServiceLocator. Android creates the
 * Application before any activity, so onCreate registers the foreground observer, loads time-zone
 * data and starts AppsFlyer before screens run. The repository properties keep no state here; each
 * read asks ServiceLocator again, and most pass this class as the Context. The AppsFlyer listener
 * only writes conversion and attribution results to Logcat and hands no data back to the rest of
 * the app.
 */
package jp.garrivan.papaikuji

import android.app.Application
import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib

import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.InformationRepository
import jp.garrivan.papaikuji.data.source.UserSettingRepository
import jp.garrivan.papaikuji.data.source.actionparam.ActionParamRepository
import jp.garrivan.papaikuji.data.source.afparam.AFParamRepository
import jp.garrivan.papaikuji.data.source.appsflyer.AppsFlyerRepository
import jp.garrivan.papaikuji.data.source.baby.BabyRepository
import jp.garrivan.papaikuji.data.source.bcp.familyremove.BCPFamilyRemoveRepository
import jp.garrivan.papaikuji.data.source.bcp.generate.BCPGenerateRepository
import jp.garrivan.papaikuji.data.source.bcp.group.BCPGroupRepository
import jp.garrivan.papaikuji.data.source.bcp.groupaction.BCPGroupActionRepository
import jp.garrivan.papaikuji.data.source.bcp.groupactioncomplete.BCPGroupActionCompleteRepository
import jp.garrivan.papaikuji.data.source.bcp.groupactionstart.BCPGroupActionStartRepository
import jp.garrivan.papaikuji.data.source.bcp.groupupdate.BCPGroupUpdateRepository
import jp.garrivan.papaikuji.data.source.bcp.groupuser.BCPGroupUserRepository
import jp.garrivan.papaikuji.data.source.bcp.join.BCPJoinRepository
import jp.garrivan.papaikuji.data.source.bcp.param.BCPParamRepository
import jp.garrivan.papaikuji.data.source.bcp.webinarshort.BCPWebinarShortRepository
import jp.garrivan.papaikuji.data.source.groupaction.GroupActionRepository
import jp.garrivan.papaikuji.data.source.groupjoin.GroupJoinRepository
import jp.garrivan.papaikuji.data.source.groupsync.GroupSyncRepository
import jp.garrivan.papaikuji.data.source.groupsyncnextinfo.GroupSyncNextInfoRepository
import jp.garrivan.papaikuji.data.source.groupuser.GroupUserRepository
import jp.garrivan.papaikuji.data.source.periodstatistical.PeriodStatisticalRepository
import jp.garrivan.papaikuji.data.source.photo.PhotoRepository
import jp.garrivan.papaikuji.data.source.remind.RemindRepository
import jp.garrivan.papaikuji.data.source.widget.WidgetRepository

import net.danlew.android.joda.JodaTimeAndroid

/**
 * It is both the Application and a lifecycle observer, so the process lifecycle can call it back
 * and flip the foreground flag without a separate observer class.
 */
class PapaikujiApplication : Application(), DefaultLifecycleObserver {
    /**
     * フォアグランドフラグ
     */
    var isAppInForeground = true  // アプリ起動時にtrueになってほしいため、初期値はtrueとする

    /**
     * ProcessLifecycleOwner sends ON_START when the first activity of the process starts, so this
     * marks the whole app, not one screen, as visible.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        isAppInForeground = true

    }

    /**
     * ON_STOP comes only after the last activity stops, with a short delay, so moving between
     * screens does not clear the flag.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        isAppInForeground = false
    }

    override fun onCreate() {
        super<Application>.onCreate()
        // The observer is added in onCreate, so the flag follows the process from its first
        // activity. Until the first callback arrives, the initial true value stands.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // Joda-Time's time-zone data must be loaded before any Joda date code runs, so this comes
        // before anything else can touch dates.
        JodaTimeAndroid.init(this)
        // AppsFlyer starts last, after the lifecycle and time setup above.
        initAppsFlyer()
    }

    /**
     * These getters have no backing field, so each read calls ServiceLocator again. Whether the
     * same instance comes back is up to ServiceLocator.
     */
    val actionRepository: ActionRepository
        get() = ServiceLocator.provideActionRepository(this)

    val actionParamRepository: ActionParamRepository
        get() = ServiceLocator.provideActionParamRepository(this)

    val afParamRepository: AFParamRepository
        get() = ServiceLocator.provideAFParamRepository(this)

    val appsFlyerRepository: AppsFlyerRepository
        get() = ServiceLocator.provideAppsFlyerRepository(this)

    val babyRepository: BabyRepository
        get() = ServiceLocator.provideBabyRepository(this)

    val informationRepository: InformationRepository
        get() = ServiceLocator.provideInformationRepository(this)

    val groupActionRepository: GroupActionRepository
        get() = ServiceLocator.provideGroupActionRepository(this)

    val groupJoinRepository: GroupJoinRepository
        get() = ServiceLocator.provideGroupJoinRepository(this)

    val groupSyncNextInfoRepository: GroupSyncNextInfoRepository
        get() = ServiceLocator.provideGroupSyncNextInfoRepository(this)

    val groupSyncRepository: GroupSyncRepository
        get() = ServiceLocator.provideGroupSyncRepository(this)

    val groupUserRepository: GroupUserRepository
        get() = ServiceLocator.provideGroupUserRepository(this)

    val periodStatisticalRepository: PeriodStatisticalRepository
        get() = ServiceLocator.providePeriodStatisticalRepository(this)

    val photoRepository: PhotoRepository
        get() = ServiceLocator.providePhotoRepository(this)

    val remindRepository: RemindRepository
        get() = ServiceLocator.provideRemindRepository(this)

    val userSettingRepository: UserSettingRepository
        get() = ServiceLocator.provideUserSettingRepository(this)

    val widgetRepository: WidgetRepository
        get() = ServiceLocator.provideWidgetRepository(this)

    /**
     * The BCP providers take no Context, except bcpParamRepository below, which is passed this
     * Application.
     */
    val bcpFamilyRemoveRepository: BCPFamilyRemoveRepository
        get() = ServiceLocator.provideBcpFamilyRemoveRepository()

    val bcpGenerateRepository: BCPGenerateRepository
    get() = ServiceLocator.provideBcpGenerateRepository()

    val bcpGroupActionCompleteRepository: BCPGroupActionCompleteRepository
    get() = ServiceLocator.provideBcpGroupActionCompleteRepository()

    val bcpGroupActionRepository: BCPGroupActionRepository
    get() = ServiceLocator.provideBcpGroupActionRepository()

    val bcpGroupActionStartRepository: BCPGroupActionStartRepository
    get() = ServiceLocator.provideBcpGroupActionStartRepository()

    val bcpGroupRepository: BCPGroupRepository
    get() = ServiceLocator.provideBcpGroupRepository()

    val bcpGroupUpdateRepository: BCPGroupUpdateRepository
    get() = ServiceLocator.provideBcpGroupUpdateRepository()

    val bcpGroupUserRepository: BCPGroupUserRepository
    get() = ServiceLocator.provideBcpGroupUserRepository()

    val bcpJoinRepository: BCPJoinRepository
    get() = ServiceLocator.provideBcpJoinRepository()

    val bcpParamRepository: BCPParamRepository
        get() = ServiceLocator.provideBcpParamRepository(this)

    val bcpWebinarShortRepository: BCPWebinarShortRepository
    get() = ServiceLocator.provideBcpWebinarShortRepository()


    /**
     * AppsFlyer初期化
     */
    
    private fun initAppsFlyer() {
        // The SDK calls this listener with results; every callback only writes to Logcat, so
        // failures are not retried or shown to the user.
        val conversionListener: AppsFlyerConversionListener = object : AppsFlyerConversionListener {
            /**
             * コンバージョンデータの各属性をログ出力します。
             */
            override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
                // A null map is skipped by the safe call; otherwise each attribute becomes one
                // info-level line, for example "conversion_attribute:  af_status = Organic".
                conversionData?.run {
                    map { (attrName, attrValue) ->
                        Log.i(LOG_TAG, "conversion_attribute:  $attrName = $attrValue")
                    }
                }
            }

            // The error text is logged as given and may be null, in which case "null" is printed.
            override fun onConversionDataFail(errorMessage: String?) {
                Log.e(LOG_TAG, "error onAttributionFailure :  $errorMessage")
            }

            /**
             * アプリ起動時のアトリビューションデータの各属性をログ出力します。
             */
            override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
                // Attribution from an app open is logged at debug level, one line per attribute,
                // and nothing is logged when the map is null.
                attributionData?.run {
                    map { (attrName, attrValue) ->
                        Log.d(LOG_TAG, "onAppOpen_attribute: $attrName = $attrValue")
                    }
                }
            }

            override fun onAttributionFailure(errorMessage: String?) {
                Log.e(LOG_TAG, "error onAttributionFailure :  $errorMessage")
            }
        }

        // AppsFlyerの初期化
        AppsFlyerLib.getInstance().run {
            // init registers the key and the listener and must run before start, which begins
            // tracking for this Application context.
            init(AF_DEV_KEY, conversionListener, this@PapaikujiApplication)
            start(this@PapaikujiApplication)
        }
    }
    
        
    companion object {
        private const val LOG_TAG = "PapaikujiApplication"
        /**
         * The developer key that init sends to AppsFlyer with every session.
         */
        private const val AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY"

    }

}
