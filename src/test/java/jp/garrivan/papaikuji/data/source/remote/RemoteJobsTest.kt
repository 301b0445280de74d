/*
 * Drives app repositories and APIClient against a StubServer that is started before each test and
 * stopped after it. setUp publishes the server's URL in the papaikuji.server system property, and
 * tearDown clears it. The actions each test sends are built by milk, which stamps them with this
 * device's phone id. Each test then reads the server's answers back through the same API. Some
 * flows span several calls: a backup is uploaded and then restored with a token taken from the
 * server, and a group sync is fetched page by page.
 */
package jp.garrivan.papaikuji.data.source.remote

import android.content.Context
import android.graphics.Bitmap
import jp.garrivan.papaikuji.freshApp
import jp.garrivan.papaikuji.ServiceLocator
import jp.garrivan.papaikuji.data.model.Action
import jp.garrivan.papaikuji.data.model.ActionConstants.ActionType
import jp.garrivan.papaikuji.data.model.ActionConstants.MilkType
import jp.garrivan.papaikuji.data.model.Baby
import jp.garrivan.papaikuji.data.model.CryPrediction
import jp.garrivan.papaikuji.data.model.Photo
import jp.garrivan.papaikuji.data.source.Result
import jp.garrivan.papaikuji.data.source.remote.api.APIClient
import jp.garrivan.papaikuji.utils.DateUtil
import jp.garrivan.papaikuji.utils.DeviceUtil
import jp.garrivan.papaikuji.utils.ImageUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import java.io.File

/** The server side of J2, J3, J28, J27, J30 and J11 through the app's repositories against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class RemoteJobsTest {
    /**
     * A fresh StubServer is assigned in setUp for every test, so no test sees another's uploads.
     */
    private lateinit var server: StubServer
    private val context: Context = freshApp()
    /**
     * A getter, so the id is read from DeviceUtil on each use rather than once when the class is
     * built.
     */
    private val phoneId get() = DeviceUtil.getPhoneId(context)

    @Before
    fun setUp() {
        // The server is started first so that server.url is known before the property is set.
        server = StubServer.start()
        System.setProperty("papaikuji.server", server.url)
    }

    @After
    fun tearDown() {
        // The property is cleared before the server stops, so nothing built after this test can
        // pick up a dead URL.
        System.clearProperty("papaikuji.server")
        server.stop()
    }

    /**
     * The minute of the start time is id % 60: ids 1 to 59 start at minutes 1 to 59, and id 60
     * wraps to minute 0. created copies the start, and the action token comes from
     * generateActionToken with this phone's id.
     */
    private fun milk(id: Int, babyId: Int, ml: Int) = Action(id, babyId, ActionType.MILK).apply {
        timeStartAction = DateUtil.dateOf(2024, 5, 1, 8, id % 60, 0)
        created = timeStartAction
        amountOfMilk = ml
        milkType = MilkType.valueOf(1)
        actionToken = generateActionToken(phoneId)
    }

    @Test
    fun startMessage() = runBlocking {   // J2
        val information = ServiceLocator.provideInformationRepository(context)
        // Each cast to Result.Success throws ClassCastException on any other result, which fails
        // the test. The three calls expect, in turn, a badged welcome, a registered-action tip and
        // no message at all.
        val welcome = (information.getStart(1, 0, 0, 0) as Result.Success).data
        assertEquals("Welcome", welcome.title)
        assertTrue(welcome.isDisplayBadge)
        val tip = (information.getStart(5, 3, 10, 1) as Result.Success).data
        assertEquals("Day 10", tip.title)
        assertTrue(tip.isActionRegistered)
        assertFalse((information.getStart(6, 3, 10, 0) as Result.Success).data.hasMessage())
        assertEquals(Result.Success(Unit), information.logMessage(tip.messageId, true))
    }

    @Test
    fun backupUploadThenRestore() = runBlocking {   // J3 then J28
        val baby = (ServiceLocator.provideBabyRepository(context).addBaby(Baby().apply {
            name = "Hana"; gender = 1; birthday = DateUtil.dateOf(2024, 1, 10, 0, 0, 0)
        }) as Result.Success).data
        val actions = ServiceLocator.provideActionRepository(context)
        // Both actions use id 0, so they share a start time. Only kept carries a filePath under
        // this phone's id, which is where its photo should appear on the server.
        val kept = (actions.addActionBaby(milk(0, baby.id, 120).apply { filePath = "p/$phoneId/20240501/a.jpeg" }) as Result.Success).data
        val gone = (actions.addActionBaby(milk(0, baby.id, 80)) as Result.Success).data
        actions.savePhoto(Photo(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)), kept)
        assertEquals(Result.Success(Unit), actions.uploadActions())
        assertEquals(Result.Success(Unit), actions.uploadPhotos())
        // The uploaded photo must be fetchable from the storage base followed by kept's filePath.
        assertNotNull(ImageUtil.fromUrl("https://storage.example/photos/" + kept.filePath))
        actions.deleteActionBaby(gone)   // the server is told in the background

        val api = APIClient(context)
        assertTrue(api.startBackup("hana@example.com"))
        assertTrue(api.startRestore("hana@example.com"))
        val token = server.mailTo("hana@example.com")
        val babies = api.getRestoreBabies(phoneId, token).value
        assertEquals(listOf("Hana"), babies.map { it.name })
        assertEquals(baby.birthday, babies[0].birthday)
        // Two actions were uploaded. The restore count reaches 1 only once the background delete
        // of gone has reached the server, so the loop polls every 20 ms, and withTimeout fails the
        // test after 2000 ms.
        withTimeout(2000) { while (api.getRestoreActionCount(token).value.count != 1) delay(20) }
        val restored = api.getRestoreActions(token, 1).value.single()
        // Four fields are compared as one list, so a single failure message shows every mismatch.
        assertEquals(listOf(ActionType.MILK, 120, kept.actionToken, kept.timeStartAction),
            listOf(restored.actionType, restored.amountOfMilk, restored.actionToken, restored.timeStartAction))
    }

    @Test
    fun legacyGroupCreateJoinSync() = runBlocking {   // J27
        val api = APIClient(context)
        // The group is created as one phone and joined below as another, and both must report the
        // same group id.
        val created = api.createGroup("phone-a", 1, 2, "Android").value
        val joined = (ServiceLocator.provideGroupJoinRepository(context)
            .postGroupJoin("phone-b", 5, created.groupToken, "Pixel") as Result.Success).data
        assertEquals(created.groupId, joined.groupId)
        assertTrue(joined.status)

        // Sixty actions with amounts 1 to 60 are pushed; together they must fill exactly two sync
        // pages.
        val pushed = (1..60).map { milk(it, 1, it).toGroupAction("phone-a") }
        assertEquals(Result.Success(Unit), ServiceLocator.provideGroupActionRepository(context).postGroupAction(created.groupId, pushed))
        val sync = ServiceLocator.provideGroupSyncRepository(context)
        // The first page carries no paging keys (null, null, null, 1). The second request passes
        // back the partition key, row key and page number that the first page returned.
        val page1 = (sync.postGroupSync(joined.groupUserId, joined.authToken, null, null, null, 1, true, true, false, "Android", "4.6.14") as Result.Success).data
        assertEquals(StubServer.SYNC_PAGE, page1.groupActions.size)
        assertTrue(page1.nextInfo.hasNext())
        val page2 = (sync.postGroupSync(joined.groupUserId, joined.authToken, null, page1.nextInfo.nextPartitionKey,
            page1.nextInfo.nextRowKey, page1.nextInfo.nextPageNum, true, true, false, "Android", "4.6.14") as Result.Success).data
        assertFalse(page2.nextInfo.hasNext())
        val received = (page1.groupActions + page2.groupActions).map { it.toAction(context, 5) }
        assertEquals(pushed.map { it.actionToken }.toSet(), received.map { it.actionToken }.toSet())
        // Because of the id % 60 rule in milk, id 60 starts at minute 0, the earliest of all, so
        // the first received action must be that one.
        assertEquals(milk(60, 1, 60).timeStartAction, received.first().timeStartAction)
        assertEquals(2, page2.relationships.size)
    }

    @Test
    fun offersAndBanner() = runBlocking {   // J30
        val information = ServiceLocator.provideInformationRepository(context)
        val offers = (information.getOffers(phoneId) as Result.Success).data
        assertEquals(2, offers.size)
        // Each offer URL is expected to still contain the #PHONE_ID# placeholder as returned.
        assertTrue(offers.all { it.url!!.contains("#PHONE_ID#") })
        val banner = (information.getBanner(1, phoneId, 1, 100) as Result.Success).data
        assertTrue(banner.imageUrl!!.contains("baby"))
        assertEquals(Result.Success(Unit), information.clickBanner(banner.logId))
    }

    @Test
    fun cryPredictAndCorrect() {   // J11
        val api = APIClient(context)
        val cry = File(context.cacheDir, "cry.aac").apply { writeBytes(ByteArray(48000) { (it * 37 % 256).toByte() }) }
        val result = api.predictVoice(cry, 1, null, null, null, null).value
        assertEquals(CryPrediction.Result.RESULT_CODE_SUCCESS, result.resultCode)
        // maxByOrNull returns null on an empty prediction list, and the !! then throws, failing
        // the test.
        val top = result.predictions.maxByOrNull { it.score }!!
        assertEquals(top.label, result.cause)
        // Scores rounded to whole percents can drift from 100 by one or two. For example, three
        // scores of 33.33 each round to 33 and sum to 99, hence the delta of 2.0.
        assertEquals(100.0, result.predictions.sumOf { it.score.toDouble() }, 2.0)   // whole percents
        assertTrue(api.correctVoice(result.voiceId, top.labelId))

        val silence = File(context.cacheDir, "silence.aac").apply { writeBytes(ByteArray(48000)) }
        // The same length of zero bytes must come back as RESULT_CODE_NOT_BABY_CRY.
        assertEquals(CryPrediction.Result.RESULT_CODE_NOT_BABY_CRY, api.predictVoice(silence, 1, null, null, null, null).value.resultCode)
    }
}
