/*
 * Checks how the remote repositories report failures. Rejected tokens and a member removed from
 * its group each come back as Result.Error with a fixed message, and an unreachable server does
 * too, except for offers, which fall back to an empty list. Each test gets its own StubServer
 * through the "papaikuji.server" property, which tearDown clears.
 */
package jp.garrivan.papaikuji.data.source.remote

import android.content.Context
import jp.garrivan.papaikuji.freshApp
import jp.garrivan.papaikuji.ServiceLocator
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.remote.api.APIClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/** The error paths the remote jobs rest on: error envelope, group gone (error_code 2), no network. */
@RunWith(RobolectricTestRunner::class)
class RemoteErrorPathsTest {
    private lateinit var server: StubServer
    private val context: Context = freshApp()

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

    /**
     * Requests the first page with no continuation keys; only the member id and auth token vary.
     */
    private suspend fun sync(groupUserId: Int, authToken: String) = ServiceLocator.provideGroupSyncRepository(context)
        .postGroupSync(groupUserId, authToken, null, null, null, 1, true, true, false, "Android", "4.6.14")

    /**
     * A Result.Success here fails the cast and so fails the test.
     */
    private fun message(result: Result<*>) = (result as Result.Error).exception?.message

    @Test
    fun errorEnvelopeAndGroupGone() = runBlocking {
        // The client is used directly to create the group whose token and owner credentials the
        // steps below need.
        val api = APIClient(context)
        val created = api.createGroup("phone-a", 1, 0, "Android").value
        val join = ServiceLocator.provideGroupJoinRepository(context)
        // A join with a token the server does not know is reported as an authentication error.
        assertEquals("API authentication error", message(join.postGroupJoin("phone-b", 2, "wrong-token", "Pixel")))
        val joined = (join.postGroupJoin("phone-b", 2, created.groupToken, "Pixel") as Result.Success).data
        assertEquals("API authentication error", message(sync(joined.groupUserId, "wrong-auth")))

        // the owner removes the member: its next sync is told the group is gone
        assertTrue(api.removeGroupUserForce(created.groupUserId, created.authToken, joined.groupUserId))
        assertEquals("API group not sync", message(sync(joined.groupUserId, joined.authToken)))
    }

    @Test
    fun noNetwork() = runBlocking {
        // Started and stopped at once, so its url points where nothing answers; tearDown still
        // stops the class's own server.
        val gone = StubServer.start().also { it.stop() }   // nothing listens there any more
        System.setProperty("papaikuji.server", gone.url)
        val information = ServiceLocator.provideInformationRepository(context)
        // Offers fall back to an empty successful list when the server cannot be reached, while
        // the banner below reports an error.
        assertEquals(Result.Success(emptyList<Any>()), information.getOffers("phone-a"))
        assertTrue(information.getBanner(1, "phone-a", 1, 10) is Result.Error)
        // Both the sync and the family fetch map an unreachable server to the same response error
        // message.
        assertEquals("API response error", message(sync(1, "token")))
        assertEquals("API response error", message(ServiceLocator.provideBcpGroupRepository().fetchGroup("mama", "phone-a")))
    }
}
