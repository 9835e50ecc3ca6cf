package com.lanlenor.valuetainment.feature.circles.chat

import android.content.ClipboardManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonParser
import com.lanlenor.valuetainment.feature.circles.CircleSteps
import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.start.EndInfiniteAnimations
import com.lanlenor.valuetainment.start.MicrophoneShadow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.backend.Backend
import standin.backend.BackendStandIn
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * A signed-in individual opens a circle she belongs to, types a text message and sends it;
 * the stand-in stores it (WebSocket send_message) and the chat shows it, connected, with "Sent"
 * under her message alone; she tags an expert; a member's edit comes in over the WebSocket; her
 * own edit shows in her list; a member's photo shows as a picture; her voice message is uploaded and sent; so is her photo from the gallery.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp", shadows = [MicrophoneShadow::class]) // a tall phone: the whole conversation is on screen
class CircleChatJobTest {

    @get:Rule
    val endInfiniteAnimations = EndInfiniteAnimations()

    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    private val circle get() = backend.state.circles.first { it.name == "Founders Circle" }

    private fun openFoundersAsIvy() {
        driver.storeUser("ivy@example.com")
        driver.launch()
        driver.tap("ic_circles")
        driver.tap("Your circles")
        driver.tap(circle.name)
    }

    @Test
    fun sendATextMessageInMyCircle() {
        val ivy = backend.state.userByEmail("ivy@example.com")!!
        val text = "Is a 10-slide deck better?"
        openFoundersAsIvy()
        driver.type("#1", text)
        tapSend()

        val stored = circle.messages.filter { it.content == text }
        assertEquals(1, stored.size)
        assertEquals(ivy.chatServiceId, stored.single().userId)
        val screen = driver.screen()
        assertTrue(screen.render(), screen.texts.any { it == text })
        assertFalse(screen.render(), screen.shows("Disconnected"))
        assertEquals(screen.render(), 1, screen.texts.count { it == "Sent" })
    }

    @Test
    fun tagAnExpert() {
        openFoundersAsIvy()
        driver.type("#1", "Any advice, @Ezra")
        val ezra = backend.state.userByEmail("ezra@example.com")!!.expert!!
        assertTrue(CircleSteps.popupTexts().toString(), CircleSteps.popupTexts().any { it.contains(ezra.byline!!) })
        CircleSteps.tapInPopup(driver, ezra.byline!!)
        assertTrue(driver.screen().render(), driver.screen().texts.contains("[field] Any advice, @${ezra.slug}"))
    }

    @Test
    fun aMemberEditsHisMessageToHoldTheCirclesLink() {
        openFoundersAsIvy()
        val message = circle.messages.first { it.content == "Welcome! Post your pitch deck questions here." }
        val edited = "Deck template: ${backend.baseUrl}circles/${circle.id}"
        val ezra = Request.Builder().url(backend.circlesWsUrl + "?Authorization=" + backend.state.signInToken("ezra@example.com")).build()
        val socket = OkHttpClient().newWebSocket(ezra, object : WebSocketListener() {})
        socket.send("""{"action":"edit_message","messageId":"${message.id}","content":"$edited"}""")
        driver.settle()
        socket.close(1000, null)

        assertEquals(edited, message.content)
        assertTrue(driver.screen().render(), driver.screen().texts.any { it == edited })
    }

    /** Her own message's sheet copies it to the clipboard, and edits it in the stand-in. */
    @Test
    fun copyAndEditMyMessage() {
        openFoundersAsIvy()
        driver.type("#1", "Draft of my pitch")
        tapSend()
        val mine = circle.messages.single { it.content == "Draft of my pitch" }
        // When the echo lands after the send's scroll to the newest, the list keeps its place (the first commit's
        // own behaviour) and, below the photos of the tests before, her message is under the fold: she scrolls down to it.
        chatNodes().single { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action?.invoke(0)
        driver.settle()

        driver.hold("Draft of my pitch")
        CircleSteps.tapInPopup(driver, "Copy Message")
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        assertEquals("Draft of my pitch", clipboard.primaryClip?.getItemAt(0)?.text?.toString())

        driver.hold("Draft of my pitch")
        CircleSteps.tapInPopup(driver, "Edit Message")
        driver.type("#1", "Final pitch")
        driver.tap("Save")
        assertEquals("Final pitch", mine.content)
        assertTrue(driver.screen().render(), driver.screen().texts.contains("Final pitch"))
    }

    /** The long press on a message of the history shows when it was sent, as the list does. */
    @Test
    fun holdAMessageOfTheHistory() {
        openFoundersAsIvy()
        val message = circle.messages.first { it.content == "Thanks! Is a 12-slide deck too long?" }
        val sent = DateTimeFormatter.ofPattern("MMMM d 'at' h:mm a z", Locale.ENGLISH).format(message.timestamp.atZone(ZoneId.systemDefault()))
        driver.hold(message.content!!)
        assertEquals(driver.screen().render(), 2, driver.screen().texts.count { it == sent })
    }

    /** A photo a member sends (its upload named by id, as the app sends it) shows as a picture ("Description"). */
    @Test
    fun aMemberSendsAPhoto() {
        openFoundersAsIvy()
        val token = backend.state.signInToken("ezra@example.com")
        val upload = Request.Builder().url(backend.baseUrl + "api/v1.1/attachments").header("Authorization", "Bearer $token")
            .post("""{"fileName":"deck.png","fileType":"image/png","size":"9"}""".toRequestBody("application/json".toMediaType())).build()
        val id = OkHttpClient().newCall(upload).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"].asJsonObject["id"].asString }
        val socket = OkHttpClient().newWebSocket(Request.Builder().url(backend.circlesWsUrl + "?Authorization=" + token).build(), object : WebSocketListener() {})
        socket.send("""{"action":"send_message","circleId":"${circle.id}","type":"ATTACHMENT","attributes":{"attachments":["$id"]}}""")
        driver.settle()
        socket.close(1000, null)

        assertTrue(driver.screen().render(), driver.screen().texts.contains("Description"))
    }

    /** Her voice message is uploaded whole, once (what other members download), and shows as sent, with its length to her and to Ezra. */
    @Test
    fun sendAVoiceMessage() {
        driver.apply { runUploads = true; allowPermissions() }
        val before = backend.state.attachments.keys.toSet()
        openFoundersAsIvy()
        // The recorder writes AAC (ADTS): the mic hears the seeded audio answer, 33 frames of 1024 samples at 8 kHz (4.2 s).
        MicrophoneShadow.heard = backend.state.attachments.values.first { it.fileName == "lullaby-tips.aac" }.content
        driver.run("tap:@2; wait:2500; tap:@1; tap:@3")

        val voice = backend.state.attachments.values.filter { it.id !in before }
        assertEquals(1, voice.size)
        assertArrayEquals(MicrophoneShadow.heard, voice.single().content)
        assertEquals(driver.screen().render(), 1, driver.screen().texts.count { it == "Sent" })
        assertTrue(driver.screen().render(), "00:04" in driver.screen().texts)
        driver.run("as:ezra@example.com; tap:Close; tap:ic_circles; tap:Your circles; tap:${circle.name}")
        assertTrue(driver.screen().render(), "00:04" in driver.screen().texts)
    }

    /** While she records, the complete button at the bar's end draws its icon (a painted layout in the button). */
    @Test
    fun theRecordingBarShowsItsCompleteButton() {
        driver.allowPermissions()
        openFoundersAsIvy()
        tapSend() // with the field empty, the bar's end button records
        assertTrue(driver.screen().render(), driver.screen().shows("Cancel audio recording"))
        val complete = bottomButton().layoutInfo
        val drawn = complete.javaClass.getMethod("getChildrenInfo").invoke(complete) as List<*>
        assertTrue(drawn.any { (it as LayoutInfo).getModifierInfo().any { m -> "Painter" in m.modifier.javaClass.simpleName } })
        driver.run("tap:Cancel audio recording")
    }

    /** A photo she picks from the gallery and sends from its preview shows in the chat as a picture. */
    @Test
    fun sendAPhotoFromTheGallery() {
        driver.apply { runUploads = true; allowPermissions() }
        openFoundersAsIvy()
        val pictures = driver.screen().texts.count { it == "Description" }
        tapSend(add = true)
        driver.run("tap:Gallery; pick:sample.png; tap:Send; wait:2000")

        assertEquals(driver.screen().render(), pictures + 1, driver.screen().texts.count { it == "Description" })
    }

    private fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    private fun nodes(n: SemanticsNode): Sequence<SemanticsNode> = sequence {
        yield(n)
        n.children.forEach { yieldAll(nodes(it)) }
    }

    private fun chatNodes() = views(driver.current!!.window.decorView).filter { it.isShown && it is ViewRootForTest }
        .flatMap { nodes((it as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode) }

    /** The send button is the text-less icon button at the bottom end of the chat's input bar; [add], the one at its start. */
    private fun bottomButton(add: Boolean = false) = chatNodes()
        .filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
        .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        .filter { n -> nodes(n).none { it.config.getOrNull(SemanticsProperties.Text) != null } }
        .maxWith(compareBy({ it.boundsInRoot.bottom }, { if (add) -it.boundsInRoot.right else it.boundsInRoot.right }))

    private fun tapSend(add: Boolean = false) {
        bottomButton(add).config[SemanticsActions.OnClick].action?.invoke()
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
