/*
 * Builds every screen's view model on request. The framework passes a class to create, which tests
 * it against an ordered chain of branches and, for the first branch that matches, constructs that
 * view model with newly made use-case objects. The factory keeps no state other than the
 * application and the repository instances passed to its constructor. Every use case it builds is
 * handed those same repository objects, while the use cases themselves are created anew on each
 * create call. A class with no branch raises IllegalArgumentException, because the chain never
 * falls back to reflective construction.
 */
package jp.garrivan.papaikuji

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import jp.garrivan.papaikuji.actionedit.ActionEditViewModel
import jp.garrivan.papaikuji.actionedit.ImmunizationSelectViewModel
import jp.garrivan.papaikuji.actions.ActionsViewModel
import jp.garrivan.papaikuji.actions.calendar.CalendarPickerViewModel
import jp.garrivan.papaikuji.actiontimelist.ActionTimeListViewModel
import jp.garrivan.papaikuji.babyedit.AddEditBabyViewModel
import jp.garrivan.papaikuji.consultation.ConsultationViewModel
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
import jp.garrivan.papaikuji.domain.AddActionWithoutSyncUseCase
import jp.garrivan.papaikuji.domain.AddBabyUseCase
import jp.garrivan.papaikuji.domain.AddGroupUserUseCase
import jp.garrivan.papaikuji.domain.BulkCreateActionsUseCase
import jp.garrivan.papaikuji.domain.ClearBreastMilkTimerStatusUseCase
import jp.garrivan.papaikuji.domain.ClearDisplayBadgeUseCase
import jp.garrivan.papaikuji.domain.ClearGroupSyncUseCase
import jp.garrivan.papaikuji.domain.ClearGroupUserUseCase
import jp.garrivan.papaikuji.domain.ClearRemindUseCase
import jp.garrivan.papaikuji.domain.ClearStatisticsPeriodUseCase
import jp.garrivan.papaikuji.domain.ClickBannerUseCase
import jp.garrivan.papaikuji.domain.CountAllActionUseCase
import jp.garrivan.papaikuji.domain.CountAllBabyUseCase
import jp.garrivan.papaikuji.domain.CountAllGroupUserUseCase
import jp.garrivan.papaikuji.domain.CountUnSyncGroupActionsUseCase
import jp.garrivan.papaikuji.domain.DeleteActionBabyUseCase
import jp.garrivan.papaikuji.domain.DeletePhotoUseCase
import jp.garrivan.papaikuji.domain.GetActionButtonsExpandedUseCase
import jp.garrivan.papaikuji.domain.GetActionByBabyIdAndActionTokenUseCase
import jp.garrivan.papaikuji.domain.GetActionByBabyIdUseCase
import jp.garrivan.papaikuji.domain.GetActionRegisteredDaysUseCase
import jp.garrivan.papaikuji.domain.GetActionSummariesUseCase
import jp.garrivan.papaikuji.domain.GetActionToEditUseCase
import jp.garrivan.papaikuji.domain.GetActionsByActionTypeUseCase
import jp.garrivan.papaikuji.domain.GetActionsUseCase
import jp.garrivan.papaikuji.domain.GetAllBabiesUseCase
import jp.garrivan.papaikuji.domain.GetAllBabyAndSyncStatusUseCase
import jp.garrivan.papaikuji.domain.GetAllGroupUsersUseCase
import jp.garrivan.papaikuji.domain.GetBabyByIdUseCase
import jp.garrivan.papaikuji.domain.GetBannerUseCase
import jp.garrivan.papaikuji.domain.GetBreastMilkTimerStatusUseCase
import jp.garrivan.papaikuji.domain.GetCurrentBabyUseCase
import jp.garrivan.papaikuji.domain.GetCurrentBabyWithGroupUserUseCase
import jp.garrivan.papaikuji.domain.GetDailyActionCountUseCase
import jp.garrivan.papaikuji.domain.GetDailyActionTimeUseCase
import jp.garrivan.papaikuji.domain.GetDailyBodyTemperatureUseCase
import jp.garrivan.papaikuji.domain.GetDailyMilkAmountUseCase
import jp.garrivan.papaikuji.domain.GetDiaryOrPhotoActionsUseCase
import jp.garrivan.papaikuji.domain.GetDisplayBadgeUseCase
import jp.garrivan.papaikuji.domain.GetGroupUserByGroupIdUseCase
import jp.garrivan.papaikuji.domain.GetGroupUserByGroupUserIdUseCase
import jp.garrivan.papaikuji.domain.GetGrowthAchievementActionUseCase
import jp.garrivan.papaikuji.domain.GetGrowthHeightWeightActionUseCase
import jp.garrivan.papaikuji.domain.GetImmunizationHistoriesUseCase
import jp.garrivan.papaikuji.domain.GetOffersUseCase
import jp.garrivan.papaikuji.domain.GetPendingStartMessageUseCase
import jp.garrivan.papaikuji.domain.GetPhoneIdUseCase
import jp.garrivan.papaikuji.domain.GetPhotoUseCase
import jp.garrivan.papaikuji.domain.GetRemindUseCase
import jp.garrivan.papaikuji.domain.GetRemindsUseCase
import jp.garrivan.papaikuji.domain.GetStatisticsPeriodUseCase
import jp.garrivan.papaikuji.domain.GetStatisticsUseCase
import jp.garrivan.papaikuji.domain.GetTimeChartActionsUseCase
import jp.garrivan.papaikuji.domain.GetTimelineActionsUseCase
import jp.garrivan.papaikuji.domain.InitializeActionUseCase
import jp.garrivan.papaikuji.domain.LogMessageUseCase
import jp.garrivan.papaikuji.domain.PostGroupJoinUseCase
import jp.garrivan.papaikuji.domain.PostGroupSyncWithNextInfoUseCase
import jp.garrivan.papaikuji.domain.RegisterGroupActionsUseCase
import jp.garrivan.papaikuji.domain.SaveActionButtonsExpandedUseCase
import jp.garrivan.papaikuji.domain.SaveActionUseCase
import jp.garrivan.papaikuji.domain.SaveBreastMilkTimerStatusUseCase
import jp.garrivan.papaikuji.domain.SaveCurrentBabyUseCase
import jp.garrivan.papaikuji.domain.SendAppsFlyerEventUseCase
import jp.garrivan.papaikuji.domain.SetRemindUseCase
import jp.garrivan.papaikuji.domain.StartUseCase
import jp.garrivan.papaikuji.domain.SyncCustomActionNameUseCase
import jp.garrivan.papaikuji.domain.UpdateBabyUseCase
import jp.garrivan.papaikuji.domain.UpdateStatisticsPeriodUseCase
import jp.garrivan.papaikuji.domain.UploadActionsUseCase
import jp.garrivan.papaikuji.domain.actionparam.LoadCustomNameUseCase
import jp.garrivan.papaikuji.domain.actionparam.LoadCustomNamesUseCase
import jp.garrivan.papaikuji.domain.actionparam.LoadHiddenIconsUseCase
import jp.garrivan.papaikuji.domain.actionparam.LoadVisibleIconsUseCase
import jp.garrivan.papaikuji.domain.actionparam.SaveCustomActionSyncUseCase
import jp.garrivan.papaikuji.domain.actionparam.SaveCustomNameUseCase
import jp.garrivan.papaikuji.domain.actionparam.SaveHiddenIconsUseCase
import jp.garrivan.papaikuji.domain.actionparam.SaveVisibleIconsUseCase
import jp.garrivan.papaikuji.domain.baby.GetBabyByGroupIdUseCase
import jp.garrivan.papaikuji.domain.baby.GetBabyNotUploadedUseCase
import jp.garrivan.papaikuji.domain.baby.ResetBabyGroupIdUseCase
import jp.garrivan.papaikuji.domain.baby.UpdateBabyGroupIdUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPClearLocalUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPFetchFamilyTokenUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPFetchGroupUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPFetchWebinarShortUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPJoinFamilyUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPLoadAccessTokenUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPLoadFamilyIdUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPLoadLoginStatusUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPLoadSendCompletedStatusUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPLoadSyncedStatusUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPLogoutUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPPostBabyActionCompleteUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPPostBabyActionStartUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPPostBabyActionUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPPostBabyUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPPutBabyUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPRemoveFamilyUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPSaveAccessTokenUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPSaveFamilyIdUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPSaveLoginStatusUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPSaveSendCompletedStatusUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPSaveSyncedStatusUseCase
import jp.garrivan.papaikuji.domain.groupsyncnextinfo.AddGroupSyncNextInfoUseCase
import jp.garrivan.papaikuji.domain.groupsyncnextinfo.ClearGroupSyncNextInfoUseCase
import jp.garrivan.papaikuji.domain.groupsyncnextinfo.CompleteGroupSyncNextInfoUseCase
import jp.garrivan.papaikuji.domain.groupsyncnextinfo.GetGroupSyncNextInfoIncompleteUseCase
import jp.garrivan.papaikuji.domain.groupsyncnextinfo.UpdateGroupSyncNextInfoUseCase
import jp.garrivan.papaikuji.domain.photo.DownloadPhotoUseCase
import jp.garrivan.papaikuji.domain.photo.GetNotUploadedPhotoUseCase
import jp.garrivan.papaikuji.domain.photo.UploadPhotoUseCase
import jp.garrivan.papaikuji.domain.summary.daily.GetActionDailySummaryUseCase
import jp.garrivan.papaikuji.domain.summary.milk.GetBreastMilkSummaryUseCase
import jp.garrivan.papaikuji.domain.summary.milk.GetMilkSummariesUseCase
import jp.garrivan.papaikuji.domain.widget.RemoveWidgetBabyUseCase
import jp.garrivan.papaikuji.domain.widget.SaveWidgetActionSummaryUseCase
import jp.garrivan.papaikuji.domain.widget.SaveWidgetBabyRelatedAppWidgetIdUseCase
import jp.garrivan.papaikuji.domain.widget.SaveWidgetBabyUseCase
import jp.garrivan.papaikuji.growth.achievements.GrowthAchievementsViewModel
import jp.garrivan.papaikuji.growth.diaryphoto.DiaryPhotoViewModel
import jp.garrivan.papaikuji.growth.heightweight.GrowthHeightWeightViewModel
import jp.garrivan.papaikuji.growth.immunizations.GrowthImmunizationsViewModel
import jp.garrivan.papaikuji.offers.OffersViewModel
import jp.garrivan.papaikuji.photopreview.PhotoPreviewViewModel
import jp.garrivan.papaikuji.settings.SettingsViewModel
import jp.garrivan.papaikuji.settings.customname.CustomNameViewModel
import jp.garrivan.papaikuji.settings.familystatus.FamilyStatusViewModel
import jp.garrivan.papaikuji.settings.sorticon.SortIconViewModel
import jp.garrivan.papaikuji.startup.StartupViewModel
import jp.garrivan.papaikuji.summary.SummaryViewModel
import jp.garrivan.papaikuji.summary.calendar.CalendarViewModel
import jp.garrivan.papaikuji.summary.daily.DailySummaryListViewModel
import jp.garrivan.papaikuji.summary.daily.DailySummaryViewModel
import jp.garrivan.papaikuji.summary.daily.chart.ActionSummaryChartViewModel
import jp.garrivan.papaikuji.summary.daily.timeline.DailyActionTimelineViewModel
import jp.garrivan.papaikuji.summary.entireperiod.EntirePeriodSummaryViewModel
import jp.garrivan.papaikuji.summary.milk.MilkSummaryChartViewModel
import jp.garrivan.papaikuji.summary.milk.MilkSummaryViewModel
import jp.garrivan.papaikuji.summary.statistics.StatisticsViewModel
import jp.garrivan.papaikuji.summary.statisticsperiodedit.StatisticsPeriodEditViewModel
import jp.garrivan.papaikuji.ui.restoringmessage.RestoringMessageViewModel
import jp.garrivan.papaikuji.ui.topmenu.TopMenuViewModel
import jp.garrivan.papaikuji.webview.WebViewViewModel

/**
 * Factory for all ViewModels.
 */
@Suppress("UNCHECKED_CAST")
class ViewModelFactory(
    private val application: PapaikujiApplication,
    private val actionParamRepository: ActionParamRepository,
    private val actionRepository: ActionRepository,
    private val afParamRepository: AFParamRepository,
    private val appsFlyerRepository: AppsFlyerRepository,
    private val babyRepository: BabyRepository,
    private val informationRepository: InformationRepository,
    private val groupActionRepository: GroupActionRepository,
    private val groupJoinRepository: GroupJoinRepository,
    private val groupSyncNextInfoRepository: GroupSyncNextInfoRepository,
    private val groupSyncRepository: GroupSyncRepository,
    private val groupUserRepository: GroupUserRepository,
    private val periodStatisticalRepository: PeriodStatisticalRepository,
    private val photoRepository: PhotoRepository,
    private val remindRepository: RemindRepository,
    private val userSettingRepository: UserSettingRepository,
    private val widgetRepository: WidgetRepository,
    private val bcpFamilyRemoveRepository: BCPFamilyRemoveRepository,
    private val bcpGenerateRepository: BCPGenerateRepository,
    private val bcpGroupActionCompleteRepository: BCPGroupActionCompleteRepository,
    private val bcpGroupActionRepository: BCPGroupActionRepository,
    private val bcpGroupActionStartRepository: BCPGroupActionStartRepository,
    private val bcpGroupRepository: BCPGroupRepository,
    private val bcpGroupUpdateRepository: BCPGroupUpdateRepository,
    private val bcpGroupUserRepository: BCPGroupUserRepository,
    private val bcpJoinRepository: BCPJoinRepository,
    private val bcpParamRepository: BCPParamRepository,
    private val bcpWebinarShortRepository: BCPWebinarShortRepository
) : ViewModelProvider.NewInstanceFactory() {

    // Replaces the reflective no-argument construction of NewInstanceFactory completely, since
    // super.create is never called. The with block makes modelClass the receiver, so each bare
    // isAssignableFrom below means modelClass.isAssignableFrom(candidate). The when result has the
    // common supertype of all branches, and the trailing as T cast is unchecked because T is
    // erased. It is not checked against the requested class itself, so a branch that built the
    // wrong class would only fail later, where the caller uses the result as T.
    override fun <T : ViewModel> create(modelClass: Class<T>): T = with(modelClass) {
        // Branches are tested from top to bottom and the first true one wins. A request for a type
        // that several candidates can be assigned to is served by the earliest of those branches,
        // so reordering branches can change what such a request returns. When no branch matches,
        // the else throws IllegalArgumentException naming modelClass, for example "Unknown
        // ViewModel class: " followed by the requested class name.
        when {
            // The check is true when ActionEditViewModel is modelClass itself or derives from it,
            // not the reverse. A requested subclass of ActionEditViewModel therefore does not
            // match here and falls through to the later branches.
            isAssignableFrom(ActionEditViewModel::class.java) -> {
                // Arguments are positional, so these six use cases must stay in the order of the
                // view model's constructor parameters. Through them this view model reaches the
                // babyRepository, actionRepository, actionParamRepository and
                // userSettingRepository instances, and no others.
                ActionEditViewModel(
                    GetCurrentBabyUseCase(babyRepository),
                    InitializeActionUseCase(actionRepository, actionParamRepository),
                    GetActionToEditUseCase(actionRepository),
                    SaveActionUseCase(actionRepository, userSettingRepository),
                    BulkCreateActionsUseCase(actionRepository),
                    DeleteActionBabyUseCase(actionRepository)
                )
            }
            // Every use case here except GetCurrentBabyUseCase is built on actionRepository alone,
            // so this chart screen depends on just two of the factory's repositories.
            isAssignableFrom(ActionSummaryChartViewModel::class.java) -> {
                ActionSummaryChartViewModel(
                    GetCurrentBabyUseCase(babyRepository),
                    GetDailyActionCountUseCase(actionRepository),
                    GetDailyActionTimeUseCase(actionRepository),
                    GetDailyBodyTemperatureUseCase(actionRepository),
                    GetDailyMilkAmountUseCase(actionRepository)
                )
            }
            // ActionsViewModel receives 21 use cases, the largest set after BCPViewModel. They
            // draw on bcpWebinarShortRepository, userSettingRepository, actionRepository,
            // babyRepository, groupSyncNextInfoRepository, actionParamRepository and
            // widgetRepository.
            isAssignableFrom(ActionsViewModel::class.java) -> {
                // bcpWebinarShortRepository reaches no other view model than this one. Each
                // Save/Get pair here, such as SaveBreastMilkTimerStatusUseCase and
                // GetBreastMilkTimerStatusUseCase, shares the single userSettingRepository
                // instance, so what one writes goes through the same object the other reads.
                ActionsViewModel(
                    BCPFetchWebinarShortUseCase(bcpWebinarShortRepository),
                    ClearBreastMilkTimerStatusUseCase(userSettingRepository),
                    ClearRemindUseCase(userSettingRepository),
                    GetActionButtonsExpandedUseCase(userSettingRepository),
                    GetActionSummariesUseCase(actionRepository),
                    GetAllBabiesUseCase(babyRepository),
                    GetBreastMilkSummaryUseCase(actionRepository),
                    GetBreastMilkTimerStatusUseCase(userSettingRepository),
                    GetCurrentBabyWithGroupUserUseCase(babyRepository, userSettingRepository),
                    GetGroupSyncNextInfoIncompleteUseCase(groupSyncNextInfoRepository),
                    GetMilkSummariesUseCase(actionRepository),
                    GetPhoneIdUseCase(userSettingRepository),
                    GetRemindsUseCase(userSettingRepository),
                    GetTimelineActionsUseCase(actionRepository),
                    LoadCustomNamesUseCase(actionParamRepository),
                    LoadVisibleIconsUseCase(actionParamRepository),
                    SaveActionButtonsExpandedUseCase(userSettingRepository),
                    SaveBreastMilkTimerStatusUseCase(userSettingRepository),
                    SaveWidgetActionSummaryUseCase(widgetRepository),
                    SaveWidgetBabyUseCase(widgetRepository),
                    SyncCustomActionNameUseCase(actionParamRepository, actionRepository)
                )
            }
            // A minimal branch: two use cases, one on babyRepository and one on actionRepository.
            isAssignableFrom(ActionTimeListViewModel::class.java) -> {
                ActionTimeListViewModel(
                    GetCurrentBabyUseCase(babyRepository),
                    GetActionsUseCase(actionRepository)
                )
            }
            // The five-argument BCPLogoutUseCase construction below is repeated with the same
            // repositories in the BCPViewModel and WebViewViewModel branches. A change to that
            // constructor must be mirrored in all three places.
            isAssignableFrom(AddEditBabyViewModel::class.java) -> {
                // bcpGroupUpdateRepository reaches only the BCPPutBabyUseCase built here.
                // BCPPostBabyUseCase gets the same three repositories in the same order as in the
                // BCPViewModel branch.
                AddEditBabyViewModel(
                    AddBabyUseCase(babyRepository),
                    AddGroupUserUseCase(groupUserRepository),
                    BCPLoadLoginStatusUseCase(bcpParamRepository),
                    BCPLoadSyncedStatusUseCase(bcpParamRepository),
                    BCPLogoutUseCase(
                        babyRepository, bcpParamRepository, groupSyncNextInfoRepository,
                        groupSyncRepository, groupUserRepository
                    ),
                    BCPPostBabyUseCase(
                        bcpGroupUserRepository, bcpParamRepository, userSettingRepository
                    ),
                    BCPPutBabyUseCase(
                        bcpGroupUpdateRepository, bcpParamRepository, groupUserRepository
                    ),
                    CountAllBabyUseCase(babyRepository),
                    GetBabyByIdUseCase(babyRepository),
                    GetCurrentBabyUseCase(babyRepository),
                    SaveWidgetBabyUseCase(widgetRepository),
                    UpdateBabyUseCase(babyRepository),
                    UpdateBabyGroupIdUseCase(babyRepository),
                )
            }
            // BCPViewModel and MainViewModel are referenced without an import, so Kotlin resolves
            // them from this file's own package.
            isAssignableFrom(BCPViewModel::class.java) -> {
                // This is the only branch that passes the application, as the first argument,
                // ahead of 53 use cases. Because the list is long and positional, inserting or
                // removing a use case must be matched exactly in the constructor's parameter
                // order.
                BCPViewModel(
                    application,
                    AddActionWithoutSyncUseCase(actionRepository),
                    AddBabyUseCase(babyRepository),
                    AddGroupSyncNextInfoUseCase(groupSyncNextInfoRepository),
                    AddGroupUserUseCase(groupUserRepository),
                    BCPClearLocalUseCase(
                        actionRepository,
                        babyRepository,
                        bcpParamRepository,
                        groupSyncNextInfoRepository,
                        groupSyncRepository,
                        groupUserRepository,
                        photoRepository,
                        remindRepository,
                        periodStatisticalRepository
                    ),
                    BCPFetchGroupUseCase(
                        bcpGroupRepository, bcpParamRepository, userSettingRepository
                    ),
                    BCPJoinFamilyUseCase(bcpJoinRepository, bcpParamRepository),
                    BCPLoadAccessTokenUseCase(bcpParamRepository),
                    BCPLoadFamilyIdUseCase(bcpParamRepository),
                    BCPLoadLoginStatusUseCase(bcpParamRepository),
                    BCPLoadSendCompletedStatusUseCase(bcpParamRepository),
                    BCPLoadSyncedStatusUseCase(bcpParamRepository),
                    BCPLogoutUseCase(
                        babyRepository, bcpParamRepository, groupSyncNextInfoRepository,
                        groupSyncRepository, groupUserRepository
                    ),
                    BCPPostBabyActionCompleteUseCase(
                        actionRepository, bcpGroupActionCompleteRepository, bcpParamRepository
                    ),
                    BCPPostBabyActionStartUseCase(bcpGroupActionStartRepository, bcpParamRepository),
                    BCPPostBabyActionUseCase(
                        actionRepository, bcpGroupActionRepository, bcpParamRepository,
                        userSettingRepository
                    ),
                    BCPPostBabyUseCase(
                        bcpGroupUserRepository, bcpParamRepository, userSettingRepository
                    ),
                    BCPRemoveFamilyUseCase(bcpFamilyRemoveRepository, bcpParamRepository),
                    BCPSaveAccessTokenUseCase(bcpParamRepository),
                    BCPSaveFamilyIdUseCase(bcpParamRepository),
                    BCPSaveLoginStatusUseCase(bcpParamRepository),
                    BCPSaveSendCompletedStatusUseCase(bcpParamRepository),
                    BCPSaveSyncedStatusUseCase(bcpParamRepository),
                    ClearGroupSyncNextInfoUseCase(groupSyncNextInfoRepository),
                    ClearGroupSyncUseCase(groupSyncRepository),
                    ClearGroupUserUseCase(groupUserRepository),
                    CompleteGroupSyncNextInfoUseCase(groupSyncNextInfoRepository),
                    CountAllActionUseCase(actionRepository),
                    CountAllBabyUseCase(babyRepository),
                    CountAllGroupUserUseCase(groupUserRepository),
                    GetActionByBabyIdAndActionTokenUseCase(actionRepository),
                    GetActionByBabyIdUseCase(actionRepository),
                    GetAllBabiesUseCase(babyRepository),
                    GetAllGroupUsersUseCase(groupUserRepository),
                    GetBabyByGroupIdUseCase(babyRepository),
                    GetBabyByIdUseCase(babyRepository),
                    GetBabyNotUploadedUseCase(babyRepository),
                    GetGroupSyncNextInfoIncompleteUseCase(groupSyncNextInfoRepository),
                    GetGroupUserByGroupIdUseCase(groupUserRepository),
                    GetGroupUserByGroupUserIdUseCase(groupUserRepository),
                    GetNotUploadedPhotoUseCase(photoRepository),
                    PostGroupJoinUseCase(groupJoinRepository, userSettingRepository),
                    PostGroupSyncWithNextInfoUseCase(groupSyncRepository, groupUserRepository),
                    RegisterGroupActionsUseCase(
                        actionRepository, groupActionRepository, userSettingRepository
                    ),
                    RemoveWidgetBabyUseCase(widgetRepository),
                    ResetBabyGroupIdUseCase(babyRepository),
                    SaveCustomActionSyncUseCase(actionParamRepository),
                    SendAppsFlyerEventUseCase(
                        afParamRepository, appsFlyerRepository, userSettingRepository
                    ),
                    SyncCustomActionNameUseCase(actionParamRepository, actionRepository),
                    UpdateBabyUseCase(babyRepository),
                    UpdateBabyGroupIdUseCase(babyRepository),
                    UpdateGroupSyncNextInfoUseCase(groupSyncNextInfoRepository),
                    UploadPhotoUseCase(actionRepository),
                )
            }
            // A single use case whose constructor takes babyRepository first and actionRepository
            // second, the reverse of the order most multi-repository use cases here receive them.
            isAssignableFrom(CalendarPickerViewModel::class.java) -> {
                // GetActionRegisteredDaysUseCase is built only in this branch.
                CalendarPickerViewModel(
                    GetActionRegisteredDaysUseCase(babyRepository, actionRepository)
                )
            }
            // CalendarViewModel needs no arguments, but it still needs this branch. Without it,
            // the request would reach the else and throw, because the inherited no-argument
            // creation is bypassed.
            isAssignableFrom(CalendarViewModel::class.java) -> {
                CalendarViewModel()
            }
            // ConsultationViewModel depends only on bcpParamRepository, through
            // BCPLoadAccessTokenUseCase.
            isAssignableFrom(ConsultationViewModel::class.java) -> {
                ConsultationViewModel(
                    BCPLoadAccessTokenUseCase(bcpParamRepository)
                )
            }
            // The SaveActionUseCase here is built exactly as in the ActionEditViewModel branch,
            // and UploadActionsUseCase exactly as in the MainViewModel branch. Each screen still
            // gets its own instances, while sharing the same repositories.
            isAssignableFrom(CustomNameViewModel::class.java) -> {
                CustomNameViewModel(
                    GetActionsByActionTypeUseCase(actionRepository),
                    LoadCustomNameUseCase(actionParamRepository),
                    SaveActionUseCase(actionRepository, userSettingRepository),
                    SaveCustomNameUseCase(actionParamRepository),
                    UploadActionsUseCase(actionRepository)
                )
            }
            // GetTimelineActionsUseCase is also built for ActionsViewModel. The two screens get
            // separate instances over the same actionRepository.
            isAssignableFrom(DailyActionTimelineViewModel::class.java) -> {
                DailyActionTimelineViewModel(
                    GetTimelineActionsUseCase(actionRepository),
                )
            }
            // DownloadPhotoUseCase is constructed with actionRepository rather than
            // photoRepository. It must keep that argument unless its own constructor changes.
            isAssignableFrom(DiaryPhotoViewModel::class.java) -> {
                DiaryPhotoViewModel(
                    DownloadPhotoUseCase(actionRepository),
                    GetCurrentBabyUseCase(babyRepository),
                    GetDiaryOrPhotoActionsUseCase(actionRepository)
                )
            }
            // This branch precedes DailySummaryViewModel, and the two candidates are unrelated
            // classes, so their relative order affects only requests for a common supertype.
            isAssignableFrom(DailySummaryListViewModel::class.java) -> {
                DailySummaryListViewModel(
                    GetCurrentBabyUseCase(babyRepository),
                    GetActionDailySummaryUseCase(actionRepository)
                )
            }
            // GetCurrentBabyUseCase is the only dependency, the same single-argument shape as
            // SummaryViewModel.
            isAssignableFrom(DailySummaryViewModel::class.java) -> {
                DailySummaryViewModel(
                    GetCurrentBabyUseCase(babyRepository)
                )
            }
            // GetTimeChartActionsUseCase is constructed only in this branch.
            isAssignableFrom(EntirePeriodSummaryViewModel::class.java) -> {
                EntirePeriodSummaryViewModel(
                    GetCurrentBabyUseCase(babyRepository),
                    GetTimeChartActionsUseCase(actionRepository),
                )
            }
            // bcpGenerateRepository reaches the program only through the
            // BCPFetchFamilyTokenUseCase built here. BCPFetchGroupUseCase and
            // SendAppsFlyerEventUseCase repeat the argument lists used in the BCPViewModel branch.
            isAssignableFrom(FamilyStatusViewModel::class.java) -> {
                FamilyStatusViewModel(
                    BCPFetchFamilyTokenUseCase(bcpGenerateRepository, bcpParamRepository),
                    BCPFetchGroupUseCase(bcpGroupRepository, bcpParamRepository, userSettingRepository),
                    SendAppsFlyerEventUseCase(afParamRepository, appsFlyerRepository, userSettingRepository),
                )
            }
            // GetGrowthAchievementActionUseCase is also built for WebViewViewModel, each time with
            // actionRepository alone.
            isAssignableFrom(GrowthAchievementsViewModel::class.java) -> {
                GrowthAchievementsViewModel(
                    GetCurrentBabyUseCase(babyRepository),
                    GetGrowthAchievementActionUseCase(actionRepository),
                )
            }
            // Same shape as the other growth screens: the current baby plus one action query, both
            // over shared repository instances.
            isAssignableFrom(GrowthHeightWeightViewModel::class.java) -> {
                GrowthHeightWeightViewModel(
                    GetCurrentBabyUseCase(babyRepository),
                    GetGrowthHeightWeightActionUseCase(actionRepository),
                )
            }
            // GrowthImmunizationsViewModel and ImmunizationSelectViewModel receive identical
            // use-case types built from identical repositories, but each gets its own objects.
            isAssignableFrom(GrowthImmunizationsViewModel::class.java) -> {
                GrowthImmunizationsViewModel(
                    GetCurrentBabyUseCase(babyRepository),
                    GetImmunizationHistoriesUseCase(actionRepository),
                )
            }
            // Placed after GrowthImmunizationsViewModel. A request for exactly
            // ImmunizationSelectViewModel can only match this branch or a later one whose
            // candidate derives from it.
            isAssignableFrom(ImmunizationSelectViewModel::class.java) -> {
                ImmunizationSelectViewModel(
                    GetCurrentBabyUseCase(babyRepository),
                    GetImmunizationHistoriesUseCase(actionRepository),
                )
            }
            // MainViewModel's arguments are not in alphabetical order, unlike most branches. They
            // must follow its constructor, which begins with UploadActionsUseCase and
            // StartUseCase.
            isAssignableFrom(MainViewModel::class.java) -> {
                // StartUseCase takes four repositories, in the order userSettingRepository,
                // babyRepository, actionRepository, informationRepository. informationRepository
                // otherwise reaches only LogMessageUseCase here and the use cases for
                // OffersViewModel.
                MainViewModel(
                    UploadActionsUseCase(actionRepository),
                    StartUseCase(
                        userSettingRepository,
                        babyRepository,
                        actionRepository,
                        informationRepository
                    ),
                    LogMessageUseCase(informationRepository),
                    GetPendingStartMessageUseCase(userSettingRepository),
                    CountUnSyncGroupActionsUseCase(actionRepository),
                    SetRemindUseCase(babyRepository, actionRepository, userSettingRepository),
                    GetRemindUseCase(userSettingRepository),
                    GetPhoneIdUseCase(userSettingRepository),
                )
            }
            // GetBreastMilkSummaryUseCase and GetMilkSummariesUseCase are built the same way as
            // for ActionsViewModel, but as separate instances.
            isAssignableFrom(MilkSummaryChartViewModel::class.java) -> {
                MilkSummaryChartViewModel(
                    GetBreastMilkSummaryUseCase(actionRepository),
                    GetCurrentBabyUseCase(babyRepository),
                    GetMilkSummariesUseCase(actionRepository)
                )
            }
            // This is another no-argument view model that must be listed to avoid the else
            // exception.
            isAssignableFrom(MilkSummaryViewModel::class.java) -> {
                MilkSummaryViewModel()
            }
            // GetBannerUseCase and ClickBannerUseCase take the same three repositories in the same
            // order: userSettingRepository, babyRepository, informationRepository.
            isAssignableFrom(OffersViewModel::class.java) -> {
                // GetOffersUseCase uses only two of those three, dropping babyRepository.
                OffersViewModel(
                    GetCurrentBabyUseCase(babyRepository),
                    GetBannerUseCase(
                        userSettingRepository,
                        babyRepository,
                        informationRepository
                    ),
                    ClickBannerUseCase(
                        userSettingRepository,
                        babyRepository,
                        informationRepository
                    ),
                    GetOffersUseCase(userSettingRepository, informationRepository)
                )
            }
            // Both photo use cases here are built on actionRepository. PhotoPreviewViewModel
            // receives no photoRepository.
            isAssignableFrom(PhotoPreviewViewModel::class.java) -> {
                PhotoPreviewViewModel(
                    GetPhotoUseCase(actionRepository),
                    DeletePhotoUseCase(actionRepository)
                )
            }
            // This is a no-argument view model, and it needs this branch because there is no
            // fallback construction.
            isAssignableFrom(RestoringMessageViewModel::class.java) -> {
                RestoringMessageViewModel()
            }
            // GetAllBabyAndSyncStatusUseCase combines babyRepository, bcpParamRepository and
            // userSettingRepository. SaveCurrentBabyUseCase writes through the same babyRepository
            // instance that GetCurrentBabyUseCase in every other branch is built on.
            isAssignableFrom(SettingsViewModel::class.java) -> {
                SettingsViewModel(
                    BCPLoadAccessTokenUseCase(bcpParamRepository),
                    GetAllBabyAndSyncStatusUseCase(
                        babyRepository,
                        bcpParamRepository,
                        userSettingRepository
                    ),
                    GetCurrentBabyUseCase(babyRepository),
                    SaveCurrentBabyUseCase(babyRepository)
                )
            }
            // All five use cases share actionParamRepository. The Save*IconsUseCase writes
            // therefore go through the same instance that LoadVisibleIconsUseCase for
            // ActionsViewModel reads from.
            isAssignableFrom(SortIconViewModel::class.java) -> {
                SortIconViewModel(
                    LoadCustomNamesUseCase(actionParamRepository),
                    LoadHiddenIconsUseCase(actionParamRepository),
                    LoadVisibleIconsUseCase(actionParamRepository),
                    SaveHiddenIconsUseCase(actionParamRepository),
                    SaveVisibleIconsUseCase(actionParamRepository)
                )
            }
            // StartupViewModel depends only on bcpParamRepository and babyRepository, through two
            // single-argument use cases.
            isAssignableFrom(StartupViewModel::class.java) -> {
                StartupViewModel(
                    BCPLoadLoginStatusUseCase(bcpParamRepository),
                    CountAllBabyUseCase(babyRepository)
                )
            }
            // The Get, Update and Clear statistics-period use cases all wrap
            // userSettingRepository. That is the same instance GetStatisticsUseCase receives in
            // the next branch.
            isAssignableFrom(StatisticsPeriodEditViewModel::class.java) -> {
                StatisticsPeriodEditViewModel(
                    GetCurrentBabyUseCase(babyRepository),
                    GetStatisticsPeriodUseCase(userSettingRepository),
                    UpdateStatisticsPeriodUseCase(userSettingRepository),
                    ClearStatisticsPeriodUseCase(userSettingRepository)
                )
            }
            // GetStatisticsUseCase takes actionRepository first and userSettingRepository second.
            isAssignableFrom(StatisticsViewModel::class.java) -> {
                StatisticsViewModel(
                    GetCurrentBabyUseCase(babyRepository),
                    GetStatisticsUseCase(actionRepository, userSettingRepository)
                )
            }
            // SummaryViewModel gets only the current-baby use case over babyRepository.
            isAssignableFrom(SummaryViewModel::class.java) -> {
                SummaryViewModel(
                    GetCurrentBabyUseCase(babyRepository)
                )
            }
            // SaveWidgetBabyRelatedAppWidgetIdUseCase is built only here. It shares
            // widgetRepository with the widget use cases given to ActionsViewModel,
            // AddEditBabyViewModel and BCPViewModel.
            isAssignableFrom(TopMenuViewModel::class.java) -> {
                TopMenuViewModel(
                    ClearDisplayBadgeUseCase(userSettingRepository),
                    GetAllBabiesUseCase(babyRepository),
                    GetCurrentBabyUseCase(babyRepository),
                    GetDisplayBadgeUseCase(userSettingRepository),
                    SaveWidgetBabyRelatedAppWidgetIdUseCase(widgetRepository),
                    SaveCurrentBabyUseCase(babyRepository),
                )
            }
            // This is the last branch before the else. Anything not matched by here, including
            // subclasses of WebViewViewModel requested directly, reaches the
            // IllegalArgumentException.
            isAssignableFrom(WebViewViewModel::class.java) -> {
                // BCPLoadAccessTokenUseCase and BCPSaveAccessTokenUseCase both wrap the single
                // bcpParamRepository. They are paired here with the same five-repository
                // BCPLogoutUseCase used for AddEditBabyViewModel and BCPViewModel.
                WebViewViewModel(
                    BCPLoadAccessTokenUseCase(bcpParamRepository),
                    BCPLoadLoginStatusUseCase(bcpParamRepository),
                    BCPLogoutUseCase(
                        babyRepository, bcpParamRepository, groupSyncNextInfoRepository,
                        groupSyncRepository, groupUserRepository
                    ),
                    BCPSaveAccessTokenUseCase(bcpParamRepository),
                    CountAllBabyUseCase(babyRepository),
                    GetCurrentBabyUseCase(babyRepository),
                    GetGrowthAchievementActionUseCase(actionRepository),
                    GetPhoneIdUseCase(userSettingRepository)
                )
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    } as T
}
