package com.lanlenor.valuetainment.feature.announcements

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonParser
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.start.EndInfiniteAnimations
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.backend.Backend
import standin.backend.BackendStandIn
import standin.backend.StandInState

/**
 * An expert opens "My announcements" from his home and sees what he sent before (with the
 * name and read count of each), picks a client and sends a text announcement; the stand-in keeps
 * it for each client and the list shows it after the earlier one.
 * He sends a video from his files (the picker offers videos only) to the client he picks on its
 * review screen.
 * A client opens her chat with the expert, sees his video announcement there and plays it; the
 * play counts as a view of the announcement's file and as read in the expert's list. A text
 * announcement is read when she opens the chat that holds it.
 */
@RunWith(RobolectricTestRunner::class)
class AnnouncementsJobTest {

    @get:Rule
    val endInfiniteAnimations = EndInfiniteAnimations()

    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    @Test
    fun sendATextAnnouncementToAChosenClient() {
        driver.storeUser("ezra@example.com")
        val ezra = backend.state.userByEmail("ezra@example.com")!!
        val ivy = backend.state.userByEmail("ivy@example.com")!!
        val sam = backend.state.userByEmail("sam@example.com")!!
        val earlier = backend.state.announcements.first { it.expertId == ezra.expert!!.id }
        val text = "Office hours move to Thursday this week."
        driver.launch()
        // The home card gives the last one's time as the list gives dates, not as the service's ISO time.
        val last = StandInState.time(backend.state.announcements.filter { it.expertId == ezra.expert!!.id }.maxOf { it.createdAt })!!
        assertTrue(driver.screen().render(), driver.screen().shows(Utils.transformUTCDateTime(last, format = "MMM d, h:mm a z")))
        driver.tap("My announcements")
        val before = driver.screen()
        assertTrue(before.render(), before.shows(earlier.text))
        assertTrue(before.render(), before.shows(ezra.fullName))
        assertTrue(before.render(), before.shows("Read by 0 of 1 clients"))

        tapButtonWithoutText(under = "Send an announcement", index = 0) // text; the other is video
        tapToggleBeside(ivy.fullName)
        tapToggleBeside(sam.fullName)
        driver.tap("Next")
        driver.type("#1", text)
        driver.tap("Next")
        driver.tap("Confirm and Send")

        val sent = backend.state.announcements.filter { it.expertId == ezra.expert!!.id && it.text == text }
        assertEquals(1, sent.size)
        assertEquals(setOf(ivy.individual!!.id, sam.individual!!.id), sent.single().recipientIds.toSet())
        val screen = driver.screen()
        val newer = screen.texts.indexOf(text)
        assertTrue(screen.render(), newer > screen.texts.indexOf(earlier.text))

        // Ivy opens her chat with him, and Ezra's list counts her as a reader.
        driver.signInAs("ivy@example.com")
        driver.launch("https://app.expertsite.example/expert/ezra-stone")
        driver.tap("Message")
        driver.signInAs("ezra@example.com")
        driver.tap("My announcements")
        assertTrue(driver.screen().render(), driver.screen().shows("Read by 1 of 2 clients"))
    }

    /** The files picker offers videos only; the client chosen on the video's review screen alone gets it. */
    @Test
    fun sendAVideoAnnouncementToAChosenClient() {
        driver.apply { runUploads = true; allowPermissions() }
        driver.storeUser("ezra@example.com")
        val sam = backend.state.userByEmail("sam@example.com")!!
        val before = backend.state.announcements.size
        driver.launch()
        driver.tap("My announcements")
        tapButtonWithoutText(under = "Send an announcement", index = 1) // video
        driver.tap("Files")
        assertEquals("video/*", driver.leftApp.last().type)
        driver.run("pick:sample.mp4; tap:Custom client list")
        tapToggleBeside(sam.fullName)
        driver.run("tap:Done; tap:Confirm and send")

        val sent = backend.state.announcements.drop(before).single()
        assertTrue(sent.attachmentId != null)
        assertEquals(listOf(sam.individual!!.id), sent.recipientIds)
        backend.state.announcements.remove(sent) // the text announcement test finds Ezra's earlier one on the first screen of his list
    }

    /** Of his three clients, checking two and unchecking one again leaves a custom list, not all his clients. */
    @Test
    fun uncheckingAClientOnTheVideoReviewIsNoSelectionOfAll() {
        driver.allowPermissions()
        driver.storeUser("ezra@example.com")
        val ivy = backend.state.userByEmail("ivy@example.com")!!
        val sam = backend.state.userByEmail("sam@example.com")!!
        driver.launch()
        driver.tap("My announcements")
        tapButtonWithoutText(under = "Send an announcement", index = 1) // video
        driver.run("tap:Files; pick:sample.mp4; tap:Custom client list")
        assertTrue(driver.screen().render(), driver.screen().shows("0 / 3"))
        tapToggleBeside(ivy.fullName)
        tapToggleBeside(sam.fullName)
        tapToggleBeside(sam.fullName)
        driver.tap("Close")

        val screen = driver.screen()
        assertTrue(screen.render(), screen.shows("Custom client list"))
        assertFalse(screen.render(), screen.shows("All my clients"))
    }

    /** Selecting all with "See all" and clearing them again leaves no selection of all his clients. */
    @Test
    fun clearingAllClientsOnTheVideoReviewIsNoSelectionOfAll() {
        driver.allowPermissions()
        driver.storeUser("ezra@example.com")
        driver.launch()
        driver.tap("My announcements")
        tapButtonWithoutText(under = "Send an announcement", index = 1) // video
        driver.run("tap:Files; pick:sample.mp4; tap:Custom client list")
        tapToggleBeside("See all")
        tapToggleBeside("See all")
        assertTrue(driver.screen().render(), driver.screen().shows("0 / 3"))
        driver.tap("Close")

        val screen = driver.screen()
        assertTrue(screen.render(), screen.shows("Custom client list"))
        assertFalse(screen.render(), screen.shows("All my clients"))
    }

    @Test
    fun aClientPlaysAVideoAnnouncementInHerChatAndItCountsAsSeen() {
        // Ezra sends Ivy a video announcement (through his app): the file, its upload, then the blast.
        val created = call("ezra@example.com", "POST", "api/v1/expert/attachments",
            """{"attachment":{"file_name":"friday-hours.mp4","file_size":9,"file_type":"video/mp4"}}""")
        val data = JsonParser.parseString(created).asJsonObject.getAsJsonObject("data")
        val attachmentId = data.getAsJsonObject("attachment").get("id").asString
        OkHttpClient().newCall(Request.Builder().url(data.getAsJsonObject("url").get("url").asString)
            .put("not-video".toByteArray().toRequestBody()).build()).execute().use { check(it.isSuccessful) }
        call("ezra@example.com", "PUT", "api/v1/expert/attachments/$attachmentId", """{"attachment":{"in_bucket":true}}""")
        call("ezra@example.com", "POST", "api/v1/expert/announcements",
            """{"announcement":{"text":"","content_type":"file","attachment_id":$attachmentId,"individual_ids":["i-ivy"]}}""")

        driver.storeUser("ivy@example.com")
        driver.launch("https://app.expertsite.example/expert/ezra-stone")
        driver.tap("Message")
        val chat = driver.screen()
        assertTrue(chat.render(), chat.shows("Megaphone Announcement Icon"))
        driver.tap("play")

        assertEquals(1L, backend.state.attachments.getValue(attachmentId).views)
        val chooser = driver.leftApp.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("${backend.baseUrl}uploads/$attachmentId", view.dataString)

        // Ezra sees that she has read it.
        driver.signInAs("ezra@example.com")
        driver.tap("My announcements")
        assertTrue(driver.screen().render(), driver.screen().shows("Read by 1 of 1 clients"))
    }

    private fun call(email: String, method: String, path: String, body: String): String {
        val request = Request.Builder().url(backend.baseUrl + path)
            .header("Authorization", backend.state.signInToken(email)!!)
            .method(method, body.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use {
            check(it.isSuccessful) { "$method $path failed: ${it.code}" }
            it.body!!.string()
        }
    }

    // ---- Compose nodes the driver cannot name: icon-only buttons, check boxes ----

    private fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    private fun nodes(n: SemanticsNode): Sequence<SemanticsNode> = sequence {
        yield(n)
        n.children.forEach { yieldAll(nodes(it)) }
    }

    private fun shownNodes(): List<SemanticsNode> {
        val roots = listOfNotNull(
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView,
            driver.current!!.window.decorView,
        )
        return roots.flatMap { root ->
            views(root).filter { it.isShown && it is ViewRootForTest }
                .flatMap { nodes((it as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode) }.toList()
        }
    }

    /** Taps the [index]-th (from the left) button below the text [under] that shows only an unnamed icon. */
    private fun tapButtonWithoutText(under: String, index: Int) {
        val all = shownNodes()
        val label = all.first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == under } }
        val button = all
            .filter { it.boundsInRoot.top >= label.boundsInRoot.bottom }
            .filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .filter { n ->
                nodes(n).none {
                    it.config.getOrNull(SemanticsProperties.Text) != null ||
                        it.config.getOrNull(SemanticsProperties.ContentDescription) != null
                }
            }
            .sortedBy { it.boundsInRoot.left }[index]
        button.config[SemanticsActions.OnClick].action?.invoke()
        driver.settle()
    }

    /** Taps the check box on the row that shows [text]. */
    private fun tapToggleBeside(text: String) {
        val all = shownNodes()
        val label = all.first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        val box = all.filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .minBy { Math.abs(it.boundsInRoot.center.y - label.boundsInRoot.center.y) }
        box.config[SemanticsActions.OnClick].action?.invoke()
        driver.settle()
    }

    companion object {
        private lateinit var backend: Backend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = BackendStandIn.start()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            BackendStandIn.stop()
        }
    }
}
