/*
 * Builds the app's Room database as a file with the Gson type converter supplied from outside,
 * writes rows through the media-uploads and amplitudes DAOs, closes it and opens the same file
 * again. The checks after reopening cover the counting queries, marking failed uploads as seen and
 * deleting, and show that rows survive a close.
 */
package com.lanlenor.valuetainment.voice.amplituda.db

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.lanlenor.valuetainment.core.typeconverter.RoomTypeConverter
import com.lanlenor.valuetainment.data.chat.local.MediaUploadEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The database as the app builds it (PlatformModule): a file database with the Gson type converter
 * supplied from outside. Rows written through both DAOs are read back, also after the database
 * has been closed and opened again, which checks the stored identity hash.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MinnectDatabaseTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * The same file name each time, so a second call opens what the first wrote; main-thread
     * queries let the DAOs run directly on the test thread.
     */
    private fun open(): MinnectDatabase =
        Room.databaseBuilder(context, MinnectDatabase::class.java, "minnect-test.db")
            .addTypeConverter(RoomTypeConverter(Gson()))
            .allowMainThreadQueries()
            .build()

    @Test
    fun uploadsAndAmplitudesSurviveReopening() {
        val db = open()
        val uploads = db.mediaUploadsDao()
        val chatUpload = upload(chatId = "chat-1", individualIds = null)
        val announcement = upload(chatId = null, individualIds = listOf("ind-1", "ind-2"))
        // The entity's id is null, so the returned generated id is the key for later lookups.
        val chatId = uploads.insertUpload(chatUpload)
        val announcementId = uploads.insertUpload(announcement)
        uploads.markUploadAsFailed(chatId)
        db.amplitudesDao().insert(AmplitudesEntity("msg-1", listOf(3, 14, 15)))
        db.close()

        val reopened = open()
        val dao = reopened.mediaUploadsDao()
        // Equal to the written row except for the generated id and the failed flag set before
        // closing.
        assertEquals(chatUpload.copy(id = chatId, isFailed = true), dao.getUpload(chatId))
        assertEquals(announcement.copy(id = announcementId), dao.getUpload(announcementId))
        // Two rows, one marked failed: the count is 1.
        assertEquals(1, dao.getPendingUploadsCount())
        assertEquals(1, dao.getChatFailedUploadsCount("chat-1"))
        // Only the chat upload is failed and not yet seen, so this counts 1 until it is marked
        // seen.
        assertEquals(1, dao.getFailedChatUnseenUploadsCount())
        dao.markChatsFailedUploadsAsSeen("chat-1")
        assertEquals(0, dao.getFailedChatUnseenUploadsCount())
        dao.deleteUpload(chatId)
        assertNull(dao.getUpload(chatId))

        // runBlocking lets the plain test method wait for the DAO's result.
        val amplitudes = runBlocking { reopened.amplitudesDao().getAmplitudeEntity("msg-1") }
        assertEquals(listOf(3, 14, 15), amplitudes?.amplitudes)
        assertNull(runBlocking { reopened.amplitudesDao().getAmplitudeEntity("msg-2") })
        reopened.close()
    }

    /**
     * Fields follow which argument is given: chatId "chat-1" gives individualName "Ivy",
     * followUpDiscount true and isAnnouncement false, while a list of individuals gives the
     * announcement message, type and flag.
     */
    private fun upload(chatId: String?, individualIds: List<String>?) = MediaUploadEntity(
        id = null,
        fileUri = "file:///data/voice.aac",
        fileSize = 2048L,
        isFailed = false,
        mediaType = "audio",
        mimeType = "audio/aac",
        chatId = chatId,
        individualName = chatId?.let { "Ivy" },
        isFailSeen = false,
        individualIds = individualIds,
        makePublic = false,
        followUpDiscount = chatId != null,
        circleId = null,
        circleName = null,
        announcementMessage = individualIds?.let { "Hello all" },
        announcementContentType = individualIds?.let { "audio" },
        isAnnouncement = individualIds != null,
        replyId = null
    )
}
