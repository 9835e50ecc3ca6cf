package com.lanlenor.valuetainment.voice

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonParser
import com.lanlenor.valuetainment.base.dialog.AdvertisementDialog
import com.lanlenor.valuetainment.feature.chats.individual.IndividualChatActivity
import com.lanlenor.valuetainment.start.AppDriver
import java.io.File
import java.io.FileOutputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.Backend
import standin.backend.BackendStandIn

/**
 * An expert's voice answer in the asker's chat. She plays it; it is downloaded from the
 * stand-in and played by the app's background player (the media session service), which shows
 * its notification. She saves it; it lands in the phone's Downloads, a notification says so,
 * and tapping it opens the file in another app.
 */
@RunWith(RobolectricTestRunner::class)
class AudioAnswerJobTest {

    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    /** A voice note that plays a few seconds: the AAC of the stand-in's seeded audio answer. */
    private val voice by lazy { backend.state.attachments.values.first { it.fileName == "lullaby-tips.aac" }.content!! }

    /** Ivy asked Leo; Leo answered with a voice note from his phone (attachment, upload, done). Returns the attachment id. */
    private fun leoAnswersIvyWithVoice(): String {
        from("ivy@example.com", "POST", "api/v1/individual/private_chats",
            """{"private_chat":{"expert_id":"e-leo","message":"How do I warm up my voice before a take?","answer_type":"video"}}""")
        val chat = backend.state.chats.single { it.expertId == "e-leo" && it.individualId == "i-ivy" }
        val created = JsonParser.parseString(from("leo@example.com", "POST", "api/v3/expert/private_chats/${chat.id}/attachment",
            """{"attachment":{"file_name":"warm-up.aac","file_size":${voice.size},"file_type":"audio/aac"}}""")).asJsonObject
        val data = created.getAsJsonObject("data")
        OkHttpClient().newCall(Request.Builder().url(data.get("url").asString)
            .put(voice.toRequestBody("audio/aac".toMediaType())).build()).execute().use { check(it.isSuccessful) }
        from("leo@example.com", "PUT", "api/v3/expert/private_chats/${chat.id}/attachment",
            """{"attachment":{"id":"${data.get("id").asString}","in_bucket":true},"make_public":false}""")
        return data.get("id").asString
    }

    private fun openLeosAnswer() {
        driver.storeUser("ivy@example.com")
        driver.launch()
        // The dashboard opens with the stand-in's advertisement; she closes it.
        if (AdvertisementDialog::class.java.name in driver.screen().fragments) driver.tap("Close")
        driver.tap("menu_chat")
        // The chat list names the expert by first name.
        driver.tap(driver.screen().texts.first { it.startsWith("Leo") })
        val screen = driver.screen()
        assertEquals(screen.render(), IndividualChatActivity::class.java.name, screen.activity)
    }

    @Test
    fun aVoiceAnswerIsDownloadedAndPlayedByTheBackgroundPlayer() {
        // As the start command runs the app, the upload service is ready for its binding too.
        driver.runUploads = true
        val attachment = leoAnswersIvyWithVoice()
        openLeosAnswer()

        tap(playButton())

        // The answer landed on the phone as the stand-in holds it...
        val local = driver.app.getDir("audio", Context.MODE_PRIVATE)
            .listFiles().orEmpty().single { it.extension == "aac" }
        assertArrayEquals(backend.state.attachments.getValue(attachment).content, local.readBytes())
        // ...and the media session service's player plays it.
        val player = driver.playbackService!!.sessions.single().player
        assertEquals(Uri.fromFile(local), player.currentMediaItem?.localConfiguration?.uri)
        assertTrue(player.isPlaying)
        // While it plays, the service shows its playback notification, which names the audio.
        val shown = driver.app.getSystemService(NotificationManager::class.java).activeNotifications.map { it.notification }
            .single { it.extras.getString(Notification.EXTRA_TEMPLATE) == Notification.MediaStyle::class.java.name }
        assertEquals(local.name, shown.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString())
    }

    @Test
    fun aSavedAnswerLandsInDownloadsAndItsNotificationOpensIt() {
        // Android's Downloads collection (MediaStore): the first entry the app adds is written to a file here.
        val entry = Uri.parse("${MediaStore.Downloads.EXTERNAL_CONTENT_URI}/1")
        val saved = File(driver.app.filesDir, "Downloads/warm-up.aac").apply { parentFile!!.mkdirs() }
        shadowOf(driver.app.contentResolver).registerOutputStreamSupplier(entry) { FileOutputStream(saved) }
        val attachment = leoAnswersIvyWithVoice()
        openLeosAnswer()

        tap(saveButton())

        assertArrayEquals(backend.state.attachments.getValue(attachment).content, saved.readBytes())
        val notifications = driver.app.getSystemService(NotificationManager::class.java)
        val done = notifications.activeNotifications.map { it.notification }
            .single { it.extras.getCharSequence(Notification.EXTRA_TEXT) == "Download complete" }
        assertEquals("warm-up.aac", done.extras.getCharSequence(Notification.EXTRA_TITLE).toString())

        done.contentIntent.send()
        driver.settle()

        val opened = driver.leftApp.last()
        val view = if (opened.action == Intent.ACTION_CHOOSER) opened.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!! else opened
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(entry, view.data)
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    // ---- the audio message's buttons (icons without labels) ----

    private fun composeNodes(): List<SemanticsNode> {
        fun views(v: View): Sequence<View> = sequence {
            yield(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
        }
        fun nodes(n: SemanticsNode): Sequence<SemanticsNode> = sequence { yield(n); n.children.forEach { yieldAll(nodes(it)) } }
        return views(driver.current!!.window.decorView).filterIsInstance<ViewRootForTest>()
            .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.toList()
    }

    private fun SemanticsNode.subtree(): Sequence<SemanticsNode> = sequence { yield(this@subtree); children.forEach { yieldAll(it.subtree()) } }
    private fun SemanticsNode.clickable() = config.getOrNull(SemanticsActions.OnClick) != null

    /** The round button of the audio answer: the clickable holding the unlabelled play icon. */
    private fun playButton(): SemanticsNode = composeNodes().single { node ->
        node.clickable() && node.children.isNotEmpty() &&
            node.subtree().any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }
    }

    /** The save indicator at the end of the audio answer's card. */
    private fun saveButton(): SemanticsNode {
        val play = playButton()
        val card = generateSequence(play) { it.parent }.first { ancestor ->
            ancestor.subtree().any { it.clickable() && it.id != play.id && play.subtree().none { p -> p.id == it.id } }
        }
        return card.subtree().filter { it.clickable() && it.id != play.id }.maxBy { it.boundsInRoot.left }
    }

    private fun tap(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action?.invoke()
        driver.settle()
    }

    /** A request [email]'s phone sends to the backend stand-in. */
    private fun from(email: String, method: String, path: String, json: String): String {
        val request = Request.Builder().url(backend.baseUrl + path)
            .header("Authorization", backend.state.signInToken(email)!!)
            .method(method, json.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use {
            val body = it.body!!.string()
            check(it.isSuccessful) { "$path: ${it.code} $body" }
            body
        }
    }

    companion object {
        private lateinit var backend: Backend

        // Before the app is created: the app reads its URL settings when it builds its services.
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
