/*
 * Creates each repository of the data layer on first request, wires it to its local and/or remote
 * data sources, and caches it in a matching nullable field so that later requests return the same
 * instance. Every provide method locks the object's own monitor, checks its field, and builds and
 * stores a repository only while that field is null. The fields are public volatile vars, so other
 * code can read a cached repository without the lock or assign one, including null, which makes
 * the next provide call build a fresh instance. Providers that take a Context pass on only the
 * context from the call that builds the repository.
 */
package jp.garrivan.papaikuji

import android.content.Context

import jp.garrivan.papaikuji.data.source.ActionRepository
import jp.garrivan.papaikuji.data.source.DefaultActionRepository
import jp.garrivan.papaikuji.data.source.DefaultInformationRepository
import jp.garrivan.papaikuji.data.source.DefaultUserSettingRepository
import jp.garrivan.papaikuji.data.source.InformationRepository
import jp.garrivan.papaikuji.data.source.UserSettingRepository
import jp.garrivan.papaikuji.data.source.actionparam.ActionParamDefaultRepository
import jp.garrivan.papaikuji.data.source.actionparam.ActionParamLocalDataSource
import jp.garrivan.papaikuji.data.source.actionparam.ActionParamRepository
import jp.garrivan.papaikuji.data.source.afparam.AFParamDefaultRepository
import jp.garrivan.papaikuji.data.source.afparam.AFParamLocalDataSource
import jp.garrivan.papaikuji.data.source.afparam.AFParamRepository
import jp.garrivan.papaikuji.data.source.appsflyer.AppsFlyerDefaultRepository
import jp.garrivan.papaikuji.data.source.appsflyer.AppsFlyerRemoteDataSource
import jp.garrivan.papaikuji.data.source.appsflyer.AppsFlyerRepository
import jp.garrivan.papaikuji.data.source.baby.BabyDefaultRepository
import jp.garrivan.papaikuji.data.source.baby.BabyLocalDataSource
import jp.garrivan.papaikuji.data.source.baby.BabyRemoteDataSource
import jp.garrivan.papaikuji.data.source.baby.BabyRepository
import jp.garrivan.papaikuji.data.source.bcp.familyremove.BCPFamilyRemoveDefaultRepository
import jp.garrivan.papaikuji.data.source.bcp.familyremove.BCPFamilyRemoveRemoteDataSource
import jp.garrivan.papaikuji.data.source.bcp.familyremove.BCPFamilyRemoveRepository
import jp.garrivan.papaikuji.data.source.bcp.generate.BCPGenerateDefaultRepository
import jp.garrivan.papaikuji.data.source.bcp.generate.BCPGenerateRemoteDataSource
import jp.garrivan.papaikuji.data.source.bcp.generate.BCPGenerateRepository
import jp.garrivan.papaikuji.data.source.bcp.group.BCPGroupDefaultRepository
import jp.garrivan.papaikuji.data.source.bcp.group.BCPGroupRemoteDataSource
import jp.garrivan.papaikuji.data.source.bcp.group.BCPGroupRepository
import jp.garrivan.papaikuji.data.source.bcp.groupaction.BCPGroupActionDefaultRepository
import jp.garrivan.papaikuji.data.source.bcp.groupaction.BCPGroupActionRemoteDataSource
import jp.garrivan.papaikuji.data.source.bcp.groupaction.BCPGroupActionRepository
import jp.garrivan.papaikuji.data.source.bcp.groupactioncomplete.BCPGroupActionCompleteDefaultRepository
import jp.garrivan.papaikuji.data.source.bcp.groupactioncomplete.BCPGroupActionCompleteRemoteDataSource
import jp.garrivan.papaikuji.data.source.bcp.groupactioncomplete.BCPGroupActionCompleteRepository
import jp.garrivan.papaikuji.data.source.bcp.groupactionstart.BCPGroupActionStartDefaultRepository
import jp.garrivan.papaikuji.data.source.bcp.groupactionstart.BCPGroupActionStartRemoteDataSource
import jp.garrivan.papaikuji.data.source.bcp.groupactionstart.BCPGroupActionStartRepository
import jp.garrivan.papaikuji.data.source.bcp.groupupdate.BCPGroupUpdateDefaultRepository
import jp.garrivan.papaikuji.data.source.bcp.groupupdate.BCPGroupUpdateRemoteDataSource
import jp.garrivan.papaikuji.data.source.bcp.groupupdate.BCPGroupUpdateRepository
import jp.garrivan.papaikuji.data.source.bcp.groupuser.BCPGroupUserDefaultRepository
import jp.garrivan.papaikuji.data.source.bcp.groupuser.BCPGroupUserRemoteDataSource
import jp.garrivan.papaikuji.data.source.bcp.groupuser.BCPGroupUserRepository
import jp.garrivan.papaikuji.data.source.bcp.join.BCPJoinDefaultRepository
import jp.garrivan.papaikuji.data.source.bcp.join.BCPJoinRemoteDataSource
import jp.garrivan.papaikuji.data.source.bcp.join.BCPJoinRepository
import jp.garrivan.papaikuji.data.source.bcp.param.BCPParamDefaultRepository
import jp.garrivan.papaikuji.data.source.bcp.param.BCPParamLocalDataSource
import jp.garrivan.papaikuji.data.source.bcp.param.BCPParamRepository
import jp.garrivan.papaikuji.data.source.bcp.webinarshort.BCPWebinarShortDefaultRepository
import jp.garrivan.papaikuji.data.source.bcp.webinarshort.BCPWebinarShortRemoteDataSource
import jp.garrivan.papaikuji.data.source.bcp.webinarshort.BCPWebinarShortRepository
import jp.garrivan.papaikuji.data.source.groupaction.GroupActionDefaultRepository
import jp.garrivan.papaikuji.data.source.groupaction.GroupActionRemoteDataSource
import jp.garrivan.papaikuji.data.source.groupaction.GroupActionRepository
import jp.garrivan.papaikuji.data.source.groupjoin.GroupJoinDefaultRepository
import jp.garrivan.papaikuji.data.source.groupjoin.GroupJoinRemoteDataSource
import jp.garrivan.papaikuji.data.source.groupjoin.GroupJoinRepository
import jp.garrivan.papaikuji.data.source.groupsync.GroupSyncDefaultRepository
import jp.garrivan.papaikuji.data.source.groupsync.GroupSyncLocalDataSource
import jp.garrivan.papaikuji.data.source.groupsync.GroupSyncRemoteDataSource
import jp.garrivan.papaikuji.data.source.groupsync.GroupSyncRepository
import jp.garrivan.papaikuji.data.source.groupsyncnextinfo.GroupSyncNextInfoDefaultRepository
import jp.garrivan.papaikuji.data.source.groupsyncnextinfo.GroupSyncNextInfoLocalDataSource
import jp.garrivan.papaikuji.data.source.groupsyncnextinfo.GroupSyncNextInfoRepository
import jp.garrivan.papaikuji.data.source.groupuser.GroupUserDefaultRepository
import jp.garrivan.papaikuji.data.source.groupuser.GroupUserLocalDataSource
import jp.garrivan.papaikuji.data.source.groupuser.GroupUserRepository
import jp.garrivan.papaikuji.data.source.local.DefaultLocalActionDataSource
import jp.garrivan.papaikuji.data.source.local.LocalUserSettingDataSource
import jp.garrivan.papaikuji.data.source.periodstatistical.PeriodStatisticalDefaultRepository
import jp.garrivan.papaikuji.data.source.periodstatistical.PeriodStatisticalLocalDataSource
import jp.garrivan.papaikuji.data.source.periodstatistical.PeriodStatisticalRepository
import jp.garrivan.papaikuji.data.source.photo.PhotoDefaultRepository
import jp.garrivan.papaikuji.data.source.photo.PhotoLocalDataSource
import jp.garrivan.papaikuji.data.source.photo.PhotoRepository
import jp.garrivan.papaikuji.data.source.remind.RemindDefaultRepository
import jp.garrivan.papaikuji.data.source.remind.RemindLocalDataSource
import jp.garrivan.papaikuji.data.source.remind.RemindRepository
import jp.garrivan.papaikuji.data.source.remote.DefaultRemoteActionDataSource
import jp.garrivan.papaikuji.data.source.remote.RemoteBannerDataSource
import jp.garrivan.papaikuji.data.source.remote.RemoteOfferDataSource
import jp.garrivan.papaikuji.data.source.remote.RemoteStartDataSource
import jp.garrivan.papaikuji.data.source.widget.WidgetDefaultRepository
import jp.garrivan.papaikuji.data.source.widget.WidgetLocalDataSource
import jp.garrivan.papaikuji.data.source.widget.WidgetRepository

/**
 * DIのサービスロケーター
 */
object ServiceLocator {
    /**
     * Cache for provideUserSettingRepository, where null means not built yet. Volatile makes the
     * value written under the lock visible to threads that read this field directly instead of
     * calling the provider. Each field down to bcpWebinarShortRepository follows this same rule
     * for its own repository type.
     */
    @Volatile
    var userSettingRepository: UserSettingRepository? = null
    @Volatile
    var actionParamRepository: ActionParamRepository? = null
    @Volatile
    var actionRepository: ActionRepository? = null
    @Volatile
    var informationRepository: InformationRepository? = null
    @Volatile
    var afParamRepository: AFParamRepository? = null
    @Volatile
    var appsFlyerRepository: AppsFlyerRepository? = null
    @Volatile
    var remindRepository: RemindRepository? = null
    @Volatile
    var groupUserRepository: GroupUserRepository? = null
    @Volatile
    var groupJoinRepository: GroupJoinRepository? = null
    @Volatile
    var groupSyncRepository: GroupSyncRepository? = null
    @Volatile
    var groupSyncNextInfoRepository: GroupSyncNextInfoRepository? = null
    @Volatile
    var groupActionRepository: GroupActionRepository? = null
    @Volatile
    var bcpParamRepository: BCPParamRepository? = null
    /**
     * Caches from here to bcpWebinarShortRepository belong to providers that take no Context, so
     * their repositories can be obtained from code that holds no Context.
     */
    @Volatile
    var bcpJoinRepository: BCPJoinRepository? = null
    @Volatile
    var bcpFamilyRemoveRepository: BCPFamilyRemoveRepository? = null
    @Volatile
    var bcpGroupRepository: BCPGroupRepository? = null
    @Volatile
    var bcpGroupUpdateRepository: BCPGroupUpdateRepository? = null
    @Volatile
    var bcpGroupActionRepository: BCPGroupActionRepository? = null
    @Volatile
    var bcpGroupActionStartRepository: BCPGroupActionStartRepository? = null
    @Volatile
    var bcpGroupActionCompleteRepository: BCPGroupActionCompleteRepository? = null
    @Volatile
    var bcpGroupUserRepository: BCPGroupUserRepository? = null
    @Volatile
    var bcpGenerateRepository: BCPGenerateRepository? = null
    @Volatile
    var bcpWebinarShortRepository: BCPWebinarShortRepository? = null

    /**
     * Returns the cached settings repository, or on the first call builds
     * DefaultUserSettingRepository over a LocalUserSettingDataSource. Because the method is
     * synchronized on the object, two threads calling it at the same time get one shared instance
     * rather than each building its own.
     */
    @Synchronized
    fun provideUserSettingRepository(context: Context): UserSettingRepository {
        // The also block is attached to the constructor call, not to the whole elvis expression.
        // It therefore runs only when a new repository is built, and it stores that repository
        // before returning it. A cached value is returned as it is.
        return this.userSettingRepository ?: DefaultUserSettingRepository(
            LocalUserSettingDataSource(context)
        ).also { this.userSettingRepository = it }
    }

    /**
     * Action parameters come from a local data source only, so building this repository needs
     * nothing beyond the given context.
     */
    @Synchronized
    fun provideActionParamRepository(context: Context): ActionParamRepository {
        return this.actionParamRepository ?: ActionParamDefaultRepository(
            ActionParamLocalDataSource(context)
        ).also { this.actionParamRepository = it }
    }

    /**
     * Builds DefaultActionRepository from a remote and a local data source. For example, a first
     * call with context A creates both sources with A. A later call with context B returns that
     * same repository, and B is never used.
     */
    @Synchronized
    fun provideActionRepository(context: Context): ActionRepository {
        // Here the remote source is passed before the local one. In provideGroupSyncRepository the
        // order is local first, so check each constructor's parameter order when adding or
        // swapping sources.
        return this.actionRepository ?: DefaultActionRepository(
            DefaultRemoteActionDataSource(context),
            DefaultLocalActionDataSource(context)
        ).also { this.actionRepository = it }
    }

    /**
     * Combines three remote sources: start, offer and banner. All three are created together on
     * the first call, each with the same context, even if a caller only needs one of them.
     */
    @Synchronized
    fun provideInformationRepository(context: Context): InformationRepository {
        return this.informationRepository ?: DefaultInformationRepository(
            RemoteStartDataSource(context),
            RemoteOfferDataSource(context),
            RemoteBannerDataSource(context)
        ).also { this.informationRepository = it }
    }
    /**
     * The AF parameter repository has only a local data source. Compare provideAppsFlyerRepository
     * below, which is backed by a remote source.
     */
    @Synchronized
    fun provideAFParamRepository(context: Context): AFParamRepository {
        return this.afParamRepository ?: AFParamDefaultRepository(
            AFParamLocalDataSource(context)
        ).also { this.afParamRepository = it }
    }

    /**
     * Backed by a remote data source given the context. Its cache is separate from
     * afParamRepository, so building one repository does not build the other.
     */
    @Synchronized
    fun provideAppsFlyerRepository(context: Context): AppsFlyerRepository {
        return this.appsFlyerRepository ?: AppsFlyerDefaultRepository(
            AppsFlyerRemoteDataSource(context)
        ).also { this.appsFlyerRepository = it }
    }

    /**
     * Remind data comes from a local data source only. The first call's context is the one kept by
     * that source.
     */
    @Synchronized
    fun provideRemindRepository(context: Context): RemindRepository {
        return this.remindRepository ?: RemindDefaultRepository(
            RemindLocalDataSource(context)
        ).also { this.remindRepository = it }
    }
    /**
     * The group user repository is local-only. The group join and group action repositories below
     * are remote-only, so each group concern is cached and built independently.
     */
    @Synchronized
    fun provideGroupUserRepository(context: Context): GroupUserRepository {
        return this.groupUserRepository ?: GroupUserDefaultRepository(
            GroupUserLocalDataSource(context)
        ).also { this.groupUserRepository = it }
    }

    /**
     * Remote-only repository for joining a group, built lazily under the same lock as every other
     * provider here.
     */
    @Synchronized
    fun provideGroupJoinRepository(context: Context): GroupJoinRepository {
        return this.groupJoinRepository ?: GroupJoinDefaultRepository(
            GroupJoinRemoteDataSource(context)
        ).also { this.groupJoinRepository = it }
    }

    /**
     * The group sync repository needs both a local and a remote data source, and both are created
     * in one step with the same context.
     */
    @Synchronized
    fun provideGroupSyncRepository(context: Context): GroupSyncRepository {
        // The local source comes first and the remote source second, which is the reverse of the
        // action and baby repositories.
        return this.groupSyncRepository ?: GroupSyncDefaultRepository(
            GroupSyncLocalDataSource(context),
            GroupSyncRemoteDataSource(context)
        ).also { this.groupSyncRepository = it }
    }
    /**
     * Writing the elvis operator without a space does not change its meaning. The cached value is
     * still returned when non-null, and otherwise a local-only repository is built and stored.
     */
    @Synchronized
    fun provideGroupSyncNextInfoRepository(context: Context): GroupSyncNextInfoRepository {
        return this.groupSyncNextInfoRepository?: GroupSyncNextInfoDefaultRepository(
            GroupSyncNextInfoLocalDataSource(context)
        ).also { this.groupSyncNextInfoRepository = it }
    }

    /**
     * Remote-only group action repository, separate from the BCP group action repositories that
     * are built without a Context.
     */
    @Synchronized
    fun provideGroupActionRepository(context: Context): GroupActionRepository {
        return this.groupActionRepository?: GroupActionDefaultRepository(
            GroupActionRemoteDataSource(context)
        ).also { this.groupActionRepository = it }
    }
    /**
     * The only BCP provider that takes a Context, because its data source is local. Every other
     * BCP provider builds a remote source with no arguments.
     */
    @Synchronized
    fun provideBcpParamRepository(context: Context): BCPParamRepository {
        return this.bcpParamRepository?: BCPParamDefaultRepository(
            BCPParamLocalDataSource(context)
        ).also { this.bcpParamRepository = it }
    }

    /**
     * Takes no Context, so it can be called before any Context is available. The remote data
     * source is constructed with an empty argument list.
     */
    @Synchronized
    fun provideBcpJoinRepository(): BCPJoinRepository {
        return this.bcpJoinRepository?: BCPJoinDefaultRepository(
            BCPJoinRemoteDataSource()
        ).also { this.bcpJoinRepository = it }
    }

    /**
     * Same lazy, locked pattern for removing a family member on the BCP side, with a no-argument
     * remote source.
     */
    @Synchronized
    fun provideBcpFamilyRemoveRepository(): BCPFamilyRemoveRepository {
        return this.bcpFamilyRemoveRepository?: BCPFamilyRemoveDefaultRepository(
            BCPFamilyRemoveRemoteDataSource()
        ).also { this.bcpFamilyRemoveRepository = it }
    }

    /**
     * Builds the BCP group repository once. Group updates have their own repository and cache in
     * provideBcpGroupUpdateRepository, so fetching a group does not create the update repository.
     */
    @Synchronized
    fun provideBcpGroupRepository(): BCPGroupRepository {
        return this.bcpGroupRepository?: BCPGroupDefaultRepository(
            BCPGroupRemoteDataSource()
        ).also { this.bcpGroupRepository = it }
    }

    /**
     * Group updates use a separate remote source, and setting bcpGroupUpdateRepository to null
     * rebuilds only this repository.
     */
    @Synchronized
    fun provideBcpGroupUpdateRepository(): BCPGroupUpdateRepository {
        return this.bcpGroupUpdateRepository?: BCPGroupUpdateDefaultRepository(
            BCPGroupUpdateRemoteDataSource()
        ).also { this.bcpGroupUpdateRepository = it }
    }
    /**
     * The BCP group action lookup is kept apart from its start and complete operations below. Each
     * of the three has its own cache and no-argument remote source.
     */
    @Synchronized
    fun provideBcpGroupActionRepository(): BCPGroupActionRepository {
        return this.bcpGroupActionRepository?: BCPGroupActionDefaultRepository(
            BCPGroupActionRemoteDataSource()
        ).also { this.bcpGroupActionRepository = it }
    }
    /**
     * Starting a BCP group action goes through this repository, which is built independently of
     * the complete repository.
     */
    @Synchronized
    fun provideBcpGroupActionStartRepository(): BCPGroupActionStartRepository {
        return this.bcpGroupActionStartRepository?: BCPGroupActionStartDefaultRepository(
            BCPGroupActionStartRemoteDataSource()
        ).also { this.bcpGroupActionStartRepository = it }
    }

    /**
     * Completing a BCP group action has its own cached repository, so assigning a replacement here
     * leaves start and lookup unchanged.
     */
    @Synchronized
    fun provideBcpGroupActionCompleteRepository(): BCPGroupActionCompleteRepository {
        return this.bcpGroupActionCompleteRepository?: BCPGroupActionCompleteDefaultRepository(
            BCPGroupActionCompleteRemoteDataSource()
        ).also { this.bcpGroupActionCompleteRepository = it }
    }

    /**
     * The BCP group user repository is remote-only and Context-free, unlike
     * provideGroupUserRepository, which is local and needs a Context.
     */
    @Synchronized
    fun provideBcpGroupUserRepository(): BCPGroupUserRepository {
        return this.bcpGroupUserRepository?: BCPGroupUserDefaultRepository(
            BCPGroupUserRemoteDataSource()
        ).also { this.bcpGroupUserRepository = it }
    }

    /**
     * Lazily builds the BCP generate repository over a no-argument remote source.
     */
    @Synchronized
    fun provideBcpGenerateRepository(): BCPGenerateRepository {
        return this.bcpGenerateRepository?: BCPGenerateDefaultRepository(
            BCPGenerateRemoteDataSource()
        ).also { this.bcpGenerateRepository = it }
    }

    /**
     * Lazily builds the BCP webinar short repository. Once created, this instance is returned
     * until the field is reassigned.
     */
    @Synchronized
    fun provideBcpWebinarShortRepository(): BCPWebinarShortRepository {
        return this.bcpWebinarShortRepository?: BCPWebinarShortDefaultRepository(
            BCPWebinarShortRemoteDataSource()
        ).also { this.bcpWebinarShortRepository = it }
    }

    /**
     * This cache and the three after it are declared next to their providers rather than with the
     * fields above. They follow the same rule: null until built, and volatile for readers that
     * skip the lock.
     */
    @Volatile
    var periodStatisticalRepository: PeriodStatisticalRepository? = null

    /**
     * Period statistics come from a local data source built with the first caller's context.
     */
    @Synchronized
    fun providePeriodStatisticalRepository(context: Context): PeriodStatisticalRepository {
        return this.periodStatisticalRepository ?: PeriodStatisticalDefaultRepository(
            PeriodStatisticalLocalDataSource(context)
        ).also { this.periodStatisticalRepository = it }
    }
    /**
     * Cache for providePhotoRepository. Assigning a repository here before the first provide call
     * makes the provider return it instead of building the default one.
     */
    @Volatile
    var photoRepository: PhotoRepository? = null

    /**
     * Photo repository over a local data source. It uses the same object-wide lock, so a call here
     * waits while any other provider is running.
     */
    @Synchronized
    fun providePhotoRepository(context: Context): PhotoRepository {
        return this.photoRepository ?: PhotoDefaultRepository(
            PhotoLocalDataSource(context)
        ).also { this.photoRepository = it }
    }
    /**
     * Cache for the widget repository, filled on the first provideWidgetRepository call.
     */
    @Volatile
    var widgetRepository: WidgetRepository? = null

    /**
     * Widget data is local-only. The context of the first call goes to WidgetLocalDataSource, and
     * later calls reuse the stored repository.
     */
    @Synchronized
    fun provideWidgetRepository(context: Context): WidgetRepository {
        return this.widgetRepository ?: WidgetDefaultRepository(
            WidgetLocalDataSource(context)
        ).also { this.widgetRepository = it }
    }

    /**
     * Cache for the baby repository, filled on the first provideBabyRepository call.
     */
    @Volatile
    var babyRepository: BabyRepository? = null

    /**
     * Builds BabyDefaultRepository from a remote and a local source, both created with the same
     * context in a single step.
     */
    @Synchronized
    fun provideBabyRepository(context: Context): BabyRepository {
        // The remote source is passed first and the local source second, matching the action
        // repository and the reverse of group sync.
        return this.babyRepository ?: BabyDefaultRepository(
            BabyRemoteDataSource(context),
            BabyLocalDataSource(context)
        ).also { this.babyRepository = it }
    }
}
