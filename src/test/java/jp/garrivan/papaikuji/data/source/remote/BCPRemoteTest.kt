/*
 * Exercises family sharing through the repositories ServiceLocator provides, against StubServer,
 * whose url is placed in "papaikuji.server" before each test and removed after. The first test
 * follows one family over its life: the first login, the group created for the baby, the action
 * import start and completion, a second user joining with a token, join errors, and removal. The
 * second test stores more milk actions than StubServer.MAX_BCP_ACTIONS_PER_POST, sends them with
 * BCPPostBabyActionUseCase, and then pages through the group sync to confirm that each action
 * arrives exactly once.
 */
package jp.garrivan.papaikuji.data.source.remote

import jp.garrivan.papaikuji.ServiceLocator
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.model.ActionConstants.MilkType
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.remote.api.value.GroupActionSyncMessage
import jp.garrivan.papaikuji.domain.bcp.BCPPostBabyActionUseCase
import jp.garrivan.papaikuji.freshApp
import jp.garrivan.papaikuji.utils.DateUtil
import jp.garrivan.papaikuji.data.source.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/** J26 server side: BCP family sharing through the repositories against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BCPRemoteTest {
    private lateinit var server: StubServer
    private val context = freshApp()

    @Before
    fun setUp() {
        server = StubServer.start()
        System.setProperty("papaikuji.server", server.url)
    }

    @After
    fun tearDown() {
        System.clearProperty("papaikuji.server")
        server.stop()
    }

    @Test
    fun familyGroupJoinAndRemove() = runBlocking {
        val group = ServiceLocator.provideBcpGroupRepository()
        val start = ServiceLocator.provideBcpGroupActionStartRepository()
        val complete = ServiceLocator.provideBcpGroupActionCompleteRepository()
        val join = ServiceLocator.provideBcpJoinRepository()
        val remove = ServiceLocator.provideBcpFamilyRemoveRepository()

        // first login: nothing sent yet, import allowed; the baby becomes a group of the family; complete → registered
        val first = (group.fetchGroup("mama", "phone-a") as Result.Success).data
        assertEquals(0, first.actionImportStatus)
        val baby = Baby().apply { id = 1; name = "Hana"; gender = 1 }
        // The group made for the baby supplies the groupId the update below needs.
        val groupUser = (ServiceLocator.provideBcpGroupUserRepository()
            .postGroupUser("mama", "phone-a", baby, "Pixel") as Result.Success).data
        baby.name = "Hanako"
        assertEquals(Result.Success(Unit), ServiceLocator.provideBcpGroupUpdateRepository()
            .postGroupUpdate("mama", baby, groupUser.groupId))
        // Import is offered before completion and no longer offered after it.
        assertEquals(true, (start.postGroupActionStart("mama") as Result.Success).data.isImportable)
        val familyId = (complete.postGroupActionComplete("mama", 0, true, null) as Result.Success).data.familyId
        // Completing the import keeps the family from the first fetch rather than creating a new
        // one.
        assertEquals(first.familyId, familyId)
        assertEquals(false, (start.postGroupActionStart("mama") as Result.Success).data.isImportable)

        // invite: papa joins with mama's family token, both then see two users
        val familyToken = (ServiceLocator.provideBcpGenerateRepository().fetchFamilyToken("mama") as Result.Success).data
        assertEquals(Result.Success(Unit), join.joinFamily("papa", familyToken))
        // The joined user sees the same family, both users, and the child under its updated name.
        val shared = (group.fetchGroup("papa", "phone-b") as Result.Success).data
        assertEquals(familyId, shared.familyId)
        assertEquals(2, shared.users.size)
        assertEquals(listOf("Hanako"), shared.children.map { it.name })
        assertTrue((ServiceLocator.provideBcpWebinarShortRepository().fetchWebinarShort() as Result.Success).data.url.isNotEmpty())
        // Joining again with a used token and joining with an unknown one fail with different
        // codes in the error message.
        assertEquals("BCP join error code 2", (join.joinFamily("papa", familyToken) as Result.Error).exception?.message)
        assertEquals("BCP join error code 1", (join.joinFamily("papa", "no-such-token") as Result.Error).exception?.message)

        assertEquals(Result.Success(Unit), remove.removeFamily("papa"))
        // Once removed, the user's next fetch returns a family other than the shared one.
        assertTrue((group.fetchGroup("papa", "phone-b") as Result.Success).data.familyId != familyId)
    }

    @Test
    fun groupActionsTooLargeAreHalvedUntilAllAreSent() = runBlocking {   // J26 sync: 413 → halves
        // The use case reads this access token and the phone id from the device settings, so the
        // member is registered under the same phone id.
        ServiceLocator.provideBcpParamRepository(context).saveAccessToken("mama")
        val phoneId = (ServiceLocator.provideUserSettingRepository(context).getPhoneId() as Result.Success).data
        val member = (ServiceLocator.provideBcpGroupUserRepository()
            .postGroupUser("mama", phoneId, Baby().apply { id = 1; name = "Hana" }, "Pixel") as Result.Success).data
        val actions = ServiceLocator.provideActionRepository(context)
        // Ten more actions than one post accepts, so the whole set cannot go in a single request;
        // the minute (it % 60) and the amount vary per action.
        val stored = (1..StubServer.MAX_BCP_ACTIONS_PER_POST + 10).map {
            (actions.addActionBaby(Action(1, ActionType.MILK).apply {
                timeStartAction = DateUtil.dateOf(2024, 5, 1, 8, it % 60, 0); amountOfMilk = it; milkType = MilkType.MILK
            }) as Result.Success).data
        }

        val useCase = BCPPostBabyActionUseCase(actions, ServiceLocator.provideBcpGroupActionRepository(),
            ServiceLocator.provideBcpParamRepository(context), ServiceLocator.provideUserSettingRepository(context))
        // Success(Unit) means every action was accepted, not only the first batch.
        assertEquals(Result.Success(Unit), useCase(member.groupId, stored))

        // every action got a token kept on the device, and the group holds each one once
        val tokens = stored.map { (actions.getAction(it.id) as Result.Success).data!!.actionToken!! }.toSet()
        val sync = ServiceLocator.provideGroupSyncRepository(context)
        val received = mutableListOf<String?>()
        var next: GroupActionSyncMessage? = null
        do {
            // The first call passes null keys and page 1; each later call passes the continuation
            // keys and page number from the previous reply.
            next = (sync.postGroupSync(member.groupUserId, member.authToken, null, next?.nextInfo?.nextPartitionKey,
                next?.nextInfo?.nextRowKey, next?.nextInfo?.nextPageNum ?: 1, true, true, false, "Android", "4.6.14") as Result.Success).data
            received += next.groupActions.map { it.actionToken }
        } while (next!!.nextInfo.hasNext())
        // Equal counts and equal sets together mean no action is missing, and, since the stored
        // tokens form a set of the same size, none is repeated.
        assertEquals(stored.size, received.size)
        assertEquals(tokens, received.toSet())
    }
}
