package jp.garrivan.papaikuji.data.source.remote

import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.bcp.groupupdate.BCPGroupUpdateDefaultRepository
import jp.garrivan.papaikuji.data.source.bcp.groupupdate.BCPGroupUpdateRemoteDataSource
import jp.garrivan.papaikuji.data.source.bcp.groupuser.BCPGroupUserDefaultRepository
import jp.garrivan.papaikuji.data.source.bcp.groupuser.BCPGroupUserRemoteDataSource
import jp.garrivan.papaikuji.data.source.bcp.webinarshort.BCPWebinarShortDefaultRepository
import jp.garrivan.papaikuji.data.source.bcp.webinarshort.BCPWebinarShortRemoteDataSource
import jp.garrivan.papaikuji.data.source.bcp.familyremove.BCPFamilyRemoveDefaultRepository
import jp.garrivan.papaikuji.data.source.bcp.familyremove.BCPFamilyRemoveRemoteDataSource
import jp.garrivan.papaikuji.data.source.bcp.generate.BCPGenerateDefaultRepository
import jp.garrivan.papaikuji.data.source.bcp.generate.BCPGenerateRemoteDataSource
import jp.garrivan.papaikuji.data.source.bcp.group.BCPGroupDefaultRepository
import jp.garrivan.papaikuji.data.source.bcp.group.BCPGroupRemoteDataSource
import jp.garrivan.papaikuji.data.source.bcp.groupactioncomplete.BCPGroupActionCompleteDefaultRepository
import jp.garrivan.papaikuji.data.source.bcp.groupactioncomplete.BCPGroupActionCompleteRemoteDataSource
import jp.garrivan.papaikuji.data.source.bcp.groupactionstart.BCPGroupActionStartDefaultRepository
import jp.garrivan.papaikuji.data.source.bcp.groupactionstart.BCPGroupActionStartRemoteDataSource
import jp.garrivan.papaikuji.data.source.bcp.join.BCPJoinDefaultRepository
import jp.garrivan.papaikuji.data.source.bcp.join.BCPJoinRemoteDataSource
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
        val group = BCPGroupDefaultRepository(BCPGroupRemoteDataSource())
        val start = BCPGroupActionStartDefaultRepository(BCPGroupActionStartRemoteDataSource())
        val complete = BCPGroupActionCompleteDefaultRepository(BCPGroupActionCompleteRemoteDataSource())
        val join = BCPJoinDefaultRepository(BCPJoinRemoteDataSource())
        val remove = BCPFamilyRemoveDefaultRepository(BCPFamilyRemoveRemoteDataSource())

        // first login: nothing sent yet, import allowed; the baby becomes a group of the family; complete → registered
        val first = (group.fetchGroup("mama", "phone-a") as Result.Success).data
        assertEquals(0, first.actionImportStatus)
        val baby = Baby().apply { id = 1; name = "Hana"; gender = 1 }
        val groupUser = (BCPGroupUserDefaultRepository(BCPGroupUserRemoteDataSource())
            .postGroupUser("mama", "phone-a", baby, "Pixel") as Result.Success).data
        baby.name = "Hanako"
        assertEquals(Result.Success(Unit), BCPGroupUpdateDefaultRepository(BCPGroupUpdateRemoteDataSource())
            .postGroupUpdate("mama", baby, groupUser.groupId))
        assertEquals(true, (start.postGroupActionStart("mama") as Result.Success).data.isImportable)
        val familyId = (complete.postGroupActionComplete("mama", 0, true, null) as Result.Success).data.familyId
        assertEquals(first.familyId, familyId)
        assertEquals(false, (start.postGroupActionStart("mama") as Result.Success).data.isImportable)

        // invite: papa joins with mama's family token, both then see two users
        val familyToken = (BCPGenerateDefaultRepository(BCPGenerateRemoteDataSource()).fetchFamilyToken("mama") as Result.Success).data
        assertEquals(Result.Success(Unit), join.joinFamily("papa", familyToken))
        val shared = (group.fetchGroup("papa", "phone-b") as Result.Success).data
        assertEquals(familyId, shared.familyId)
        assertEquals(2, shared.users.size)
        assertEquals(listOf("Hanako"), shared.children.map { it.name })
        assertTrue((BCPWebinarShortDefaultRepository(BCPWebinarShortRemoteDataSource()).fetchWebinarShort() as Result.Success).data.url.isNotEmpty())
        assertEquals("BCP join error code 2", (join.joinFamily("papa", familyToken) as Result.Error).exception?.message)
        assertEquals("BCP join error code 1", (join.joinFamily("papa", "no-such-token") as Result.Error).exception?.message)

        assertEquals(Result.Success(Unit), remove.removeFamily("papa"))
        assertTrue((group.fetchGroup("papa", "phone-b") as Result.Success).data.familyId != familyId)
    }
}
