package com.lanlenor.valuetainment.services.mediaupload

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lanlenor.valuetainment.data.chat.model.MediaUpload
import com.lanlenor.valuetainment.data.chat.repository.MediaUploadsRepository
import com.lanlenor.valuetainment.feature.chats.expert.ExpertChatActivity
import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.ui.dashboard.DashboardActivity
import com.lanlenor.valuetainment.ui.dashboardexpert.ExpertDashboardActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowChoreographer
import standin.backend.Backend
import standin.backend.BackendStandIn

/**
 * An expert answers a question with a video from the phone's gallery; the answer is queued and
 * sent by the background upload service to the stand-in's upload URL while a notification tells how
 * many messages are still uploading, and a failed upload ends in a notification that leads back to the chat
 * (or to the circle, for a circle attachment; to the circles, for a circle picture).
 */
@RunWith(RobolectricTestRunner::class)
class MediaUploadJobTest {

    private val driver by lazy { AppDriver(backend) }
    private var service: ServiceController<MediaUploadForegroundService>? = null

    @After
    fun close() {
        service?.let { runCatching { it.destroy() } }
        driver.close()
    }

    private val notifications get() = driver.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Android's part: Robolectric does not run a service an app starts. The upload service is made
     * here and the app's binding to it is answered with its binder; it is created (and starts
     * uploading) once the app has started it.
     */
    private fun prepareUploadService() {
        val controller = Robolectric.buildService(MediaUploadForegroundService::class.java).also { service = it }
        shadowOf(driver.app).setComponentNameAndServiceForBindService(
            ComponentName(driver.app, MediaUploadForegroundService::class.java), controller.get().onBind(null)
        )
    }

    private fun runStartedUploadService() {
        val started = generateSequence { shadowOf(driver.app).nextStartedService }.toList()
        assertTrue("The app did not start the upload service: $started",
            started.any { it.component?.className == MediaUploadForegroundService::class.java.name })
        service!!.create()
        driver.settle()
        ShadowChoreographer.setPaused(false)
        driver.settle()
    }

    /** Leo opens [asker]'s question, picks [video] from the gallery, sends it from the preview, declines the discount. */
    private fun answerWithVideo(asker: String, video: File) {
        shadowOf(driver.app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        driver.storeUser("leo@example.com")
        prepareUploadService()
        driver.launch()
        driver.tap("menu_chat_expert")
        driver.tap(asker)
        driver.tap("Upload")
        val pick = driver.leftApp.last { it.action == Intent.ACTION_GET_CONTENT }
        shadowOf(driver.current).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(video)))
        driver.settle()
        // From here the upload's spinner runs until the service is done: frames come at the looper's
        // own pace, not each as soon as the last one asked for it (which would never let the looper idle).
        ShadowChoreographer.setPaused(true)
        driver.tap("btn_submit")
        driver.tap("btn_decline_discount")
    }

    private fun videoOf(size: Int): File = File(driver.app.cacheDir, "answer.mp4").apply {
        writeBytes(ByteArray(size) { (it % 251).toByte() })
    }

    private fun shown(): List<Notification> = notifications.activeNotifications.map { it.notification }
    private fun Notification.title() = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()
    private fun Notification.text() = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    @Test
    fun videoAnswerIsUploadedInTheBackground() {
        ask("ivy@example.com", "e-leo", "Could you show me how you hold the pick?")
        val video = videoOf(48_000)
        answerWithVideo("Ivy Reed", video)

        runStartedUploadService()

        val chat = backend.state.chats.single { it.expertId == "e-leo" && it.individualId == "i-ivy" }
        val att = backend.state.attachments.values.single { it.fileType == "video/mp4" && it.content != null }
        assertArrayEquals(video.readBytes(), att.content)
        assertEquals("uploaded", att.status)
        assertEquals("Expert", chat.messages.last().senderType)
        // While it ran, the service's notification told how many messages were still uploading.
        val progress = notifications.activeNotifications.single { it.id == MediaUploadNotifications.NOTIFICATION_ID }.notification
        assertEquals("Uploading messages…", progress.title())
        assertEquals("1 messages are still uploading", progress.text())
        assertTrue(shadowOf(service!!.get()).isStoppedBySelf)
        val screen = driver.screen()
        assertEquals(screen.render(), ExpertChatActivity::class.java.name, screen.activity)
    }

    @Test
    fun anUploadThatKeepsFailingEndsInANotificationBackToTheChat() {
        ask("maya@example.com", "e-leo", "Which strings suit fingerstyle best?")
        answerWithVideo("Maya Chen", videoOf(20_000))
        // The compressed copy is gone before the service gets to it: every try fails.
        val queued = runBlocking(Dispatchers.IO) { GlobalContext.get().get<MediaUploadsRepository>().getPendingMediaUploads() }.single()
        assertTrue(File(queued.fileUri.path!!).delete())

        runStartedUploadService()

        val chat = backend.state.chats.single { it.expertId == "e-leo" && it.individualId == "i-maya" }
        assertEquals("Individual", chat.messages.last().senderType)
        val failed = runBlocking(Dispatchers.IO) { GlobalContext.get().get<MediaUploadsRepository>().getChatMediaUploads(chat.id) }.single()
        assertTrue(failed.isFailed)
        val notice = shown().single { it.title() == "Message failed to send" }
        assertEquals("Your message to Maya failed to send", notice.text())
        val opens = shadowOf(notice.contentIntent).savedIntents.last()
        assertEquals(ExpertChatActivity::class.java.name, opens.component?.className)
        assertEquals(chat.id, opens.getStringExtra("CHAT_ID"))
    }

    @Test
    fun failedCircleUploadsEndInNotificationsBackToTheCircles() {
        val founders = backend.state.circles.first { it.name == "Founders Circle" }
        driver.storeUser("ivy@example.com")
        prepareUploadService()
        driver.launch()
        // A document whose file is gone before the service gets to it: every try fails.
        val gone = Uri.fromFile(File(driver.app.cacheDir, "deck.pdf"))
        runBlocking { GlobalContext.get().get<MediaUploadController>().addCircleUpload("", founders.id, founders.name, gone, 1_000, MediaUpload.MediaType.File, "application/pdf") }
        driver.settle()
        runStartedUploadService()

        val notice = shown().single { it.title() == "Message failed to send" }
        assertEquals("Your message to Founders Circle failed to send", notice.text())
        val opens = shadowOf(notice.contentIntent).savedIntents.last()
        assertEquals(DashboardActivity::class.java.name, opens.component?.className)
        assertEquals(founders.id, opens.getStringExtra("openCircles"))

        MediaUploadNotifications().createFailedCYOCThumbnailNotificationMessage(driver.app)
        val picture = shown().single { it.text() == "Your circle picture failed to upload" }
        val opensCircles = shadowOf(picture.contentIntent).savedIntents.last()
        assertEquals(ExpertDashboardActivity::class.java.name, opensCircles.component?.className)
        assertTrue(opensCircles.hasExtra("openCircles"))
    }

    /** An audio file sent to a circle reaches the stand-in whole, under its own name. */
    @Test
    fun aCircleAudioUploadKeepsItsFileName() {
        val founders = backend.state.circles.first { it.name == "Founders Circle" }
        driver.storeUser("ivy@example.com")
        prepareUploadService()
        driver.launch()
        // Opening the circle signs her in to the circles service, which takes the upload.
        driver.run("tap:ic_circles; tap:Your circles; tap:${founders.name}")
        val note = File(driver.app.cacheDir, "note.aac").apply { writeBytes(ByteArray(4_000) { (it % 251).toByte() }) }
        runBlocking { GlobalContext.get().get<MediaUploadController>().addCircleUpload("", founders.id, founders.name, Uri.fromFile(note), note.length(), MediaUpload.MediaType.Audio, "audio/aac") }
        driver.settle()
        runStartedUploadService()

        val att = backend.state.attachments.values.single { it.fileName.startsWith("note") }
        assertEquals("note.aac", att.fileName)
        assertArrayEquals(note.readBytes(), att.content)
    }

    /** [email] asks the expert a question at the stand-in (a paid question, made beforehand). */
    private fun ask(email: String, expertId: String, question: String) {
        val body = """{"private_chat":{"expert_id":"$expertId","message":"$question","answer_type":"video"}}"""
        val request = Request.Builder().url(backend.baseUrl + "api/v1/individual/private_chats")
            .header("Authorization", backend.state.signInToken(email)!!)
            .post(body.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { check(it.isSuccessful) { "Asking failed: ${it.code}" } }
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
