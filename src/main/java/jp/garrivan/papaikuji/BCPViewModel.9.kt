package jp.garrivan.papaikuji

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import jp.garrivan.papaikuji.data.model.bcp.BCPChild
import jp.garrivan.papaikuji.domain.bcp.BCPLogoutUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPSaveLoginStatusUseCase
import jp.garrivan.papaikuji.domain.bcp.BCPSaveSyncedStatusUseCase
import jp.garrivan.papaikuji.domain.groupsyncnextinfo.ClearGroupSyncNextInfoUseCase
import jp.garrivan.papaikuji.utils.LockUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BCPViewModel(application: Application) : AndroidViewModel(application){

    private val bcpLogoutUseCase: BCPLogoutUseCase
    private val bcpSaveLoginStatusUseCase: BCPSaveLoginStatusUseCase
    private val bcpSaveSyncedStatusUseCase: BCPSaveSyncedStatusUseCase
    private val clearGroupSyncNextInfoUseCase: ClearGroupSyncNextInfoUseCase
    private val groupList: MutableList<BCPChild> = mutableListOf()
    private val deletedActionTokens: MutableSet<String>

    private var isRetryGroupSync: Boolean = false

    private lateinit var _confirmReLoginEvent: MutableLiveData<Event<Unit>>

    private lateinit var _removeCookiesEvent: MutableLiveData<Event<Unit>>

    private lateinit var _completeDataSyncEvent: MutableLiveData<Event<Unit>>

    private suspend fun overwriteBaby() {
        if(!isSynced()){
            val babyCount = countBaby()
            if(0<babyCount){
                _confirmReLoginEvent.postValue(Event(Unit))
                return
            }
        }
        bcpSaveSyncedStatusUseCase.invoke(true)
        syncBabyList()
    }


    fun restoreData() = viewModelScope.launch {
        clearGroupSyncNextInfoUseCase.invoke()
        while (LockUtil.isLockedGroupSync()) {
            delay(200)
        }
        deletedActionTokens.clear()
        clearLocalStorage()
        bcpSaveLoginStatusUseCase.invoke(true)
        bcpSaveSyncedStatusUseCase.invoke(true)
        addKidInfo()
    }

    fun backupData() = viewModelScope.launch {
        removeFamily()
    }

    fun logout() = viewModelScope.launch {
        bcpLogoutUseCase.invoke()
        finishDataSync()
        _removeCookiesEvent.setValue(Event(Unit))
    }

    // Handles one pending child per call and recurses while a group user already exists;
    // once groupList is drained, the group sync is requested.
    private suspend fun addKidInfo() {
        if (groupList.isEmpty()) {
            finishDataSync()
            _completeDataSyncEvent.setValue(Event(Unit))
            isRetryGroupSync = true
            while (LockUtil.isLockedGroupSync()) {
                delay(200)
            }
            LockUtil.lockGroupSync()
            Log.d("LockUtil", "lock in BCPViewModel")
            groupSyncRequestWithReadPrimary(true)
            return
        }
        val group = groupList.first()
        groupList.remove(group)
        val groupId = group.groupId
        var babyId = 0
        val baby = getBabyByGroupId(groupId)
        if (null != baby) {
            updateBabyById(baby.id, group)
            babyId = baby.id
        } else {
            val addedBaby = addBaby(group)
            if (null != addedBaby) {
                babyId = addedBaby.id
            }
        }
        val groupUserInfo = getGroupUserByGroupId(groupId)
        if (null != groupUserInfo) {
            addKidInfo()
            return
        }
        postGroupJoin(babyId, group.groupToken)
    }

}
