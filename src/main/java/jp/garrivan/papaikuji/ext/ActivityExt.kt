/*
 * Builds a ViewModelFactory for an Activity from the repositories exposed by the application
 * object. A top-level wrapper exposes the same call to Java under a fixed name.
 */
package jp.garrivan.papaikuji.ext

import android.app.Activity

import jp.garrivan.papaikuji.PapaikujiApplication
import jp.garrivan.papaikuji.ViewModelFactory

fun Activity.getViewModelFactory(): ViewModelFactory {
    // The cast throws ClassCastException unless the application context is a PapaikujiApplication.
    val application = applicationContext as PapaikujiApplication
    // A new factory is created on every call. The arguments are positional, so their order must
    // match the ViewModelFactory constructor parameters.
    return ViewModelFactory(
        application,
        application.actionParamRepository,
        application.actionRepository,
        application.afParamRepository,
        application.appsFlyerRepository,
        application.babyRepository,
        application.informationRepository,
        application.groupActionRepository,
        application.groupJoinRepository,
        application.groupSyncNextInfoRepository,
        application.groupSyncRepository,
        application.groupUserRepository,
        application.periodStatisticalRepository,
        application.photoRepository,
        application.remindRepository,
        application.userSettingRepository,
        application.widgetRepository,
        application.bcpFamilyRemoveRepository,
        application.bcpGenerateRepository,
        application.bcpGroupActionCompleteRepository,
        application.bcpGroupActionRepository,
        application.bcpGroupActionStartRepository,
        application.bcpGroupRepository,
        application.bcpGroupUpdateRepository,
        application.bcpGroupUserRepository,
        application.bcpJoinRepository,
        application.bcpParamRepository,
        application.bcpWebinarShortRepository

    )
}

/**
 * FragmentExt.kt also uses the JVM name viewModelFactoryFor without a clash, because each file
 * compiles to its own class.
 */
@JvmName("viewModelFactoryFor")
fun getViewModelFactory(activity: Activity): ViewModelFactory = activity.getViewModelFactory()
