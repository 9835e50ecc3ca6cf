/*
 * Keeps the queue of media uploads in media_uploads. Rows are inserted, taken oldest pending
 * first, switched between failed and not failed, flagged once their failure is seen, and deleted
 * one by one, as failed rows of a chat or circle, or all together.
 */
package com.lanlenor.valuetainment.data.chat.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface MediaUploadsDao {
    @Query("SELECT COUNT(id) FROM media_uploads")
    fun getUploadsCount(): Int

    /**
     * Pending means not failed, or an announcement whatever its failure flag, so a failed
     * announcement still counts here.
     */
    @Query("SELECT * FROM media_uploads WHERE isFailed = false OR isAnnouncement = true")
    fun getPendingUploads(): List<MediaUploadEntity>

    @Query("SELECT COUNT(id) FROM media_uploads WHERE isFailed = false OR isAnnouncement = true")
    fun getPendingUploadsCount(): Int

    @Query("SELECT * FROM media_uploads WHERE isFailed = false OR isAnnouncement = true ORDER BY id ASC LIMIT 1")
    fun getNextPendingUpload(): MediaUploadEntity?

    @Query("SELECT COUNT(id) FROM media_uploads WHERE chatId = :chatId AND isFailed = true")
    fun getChatFailedUploadsCount(chatId: String): Int

    @Query("SELECT COUNT(id) FROM media_uploads WHERE circleId = :circleId AND isFailed = true")
    fun getCircleFailedUploadsCount(circleId: String): Int

    /**
     * Counts unseen failures across all rows with no chat or circle filter, and the circle variant
     * below runs the same query.
     */
    @Query("SELECT COUNT(id) FROM media_uploads WHERE isFailed = true AND isFailSeen = false")
    fun getFailedChatUnseenUploadsCount(): Int

    @Query("SELECT COUNT(id) FROM media_uploads WHERE isFailed = true AND isFailSeen = false")
    fun getFailedCircleUnseenUploadsCount(): Int

    @Query("SELECT * FROM media_uploads WHERE id = :id")
    fun getUpload(id: Long): MediaUploadEntity?

    @Insert
    fun insertUpload(upload: MediaUploadEntity): Long

    @Query("UPDATE media_uploads SET isFailed = true WHERE id = :id")
    fun markUploadAsFailed(id: Long)

    /**
     * Returns a failed row to the pending set for retry.
     */
    @Query("UPDATE media_uploads SET isFailed = false WHERE id = :id")
    fun markUploadAsNotFailed(id: Long)

    /**
     * Marks every failed row seen, chat or circle alike, and the circle variant is identical.
     */
    @Query("UPDATE media_uploads SET isFailSeen = true WHERE isFailed = true")
    fun markFailedChatUploadsAsSeen()

    @Query("UPDATE media_uploads SET isFailSeen = true WHERE isFailed = true")
    fun markFailedCircleUploadsAsSeen()

    /**
     * Flags all rows of the chat, including ones that have not failed.
     */
    @Query("UPDATE media_uploads SET isFailSeen = true WHERE chatId = :chatId")
    fun markChatsFailedUploadsAsSeen(chatId: String)

    @Query("UPDATE media_uploads SET isFailSeen = true WHERE circleId = :circleId")
    fun markCircleFailedUploadsAsSeen(circleId: String)

    @Query("DELETE FROM media_uploads WHERE id = :id")
    fun deleteUpload(id: Long)

    /**
     * Removes only failed rows, leaving the chat's pending uploads queued.
     */
    @Query("DELETE FROM media_uploads WHERE chatId = :chatId AND isFailed = true")
    fun deleteFailedUploadsForChat(chatId: String)

    @Query("DELETE FROM media_uploads WHERE circleId = :circleId AND isFailed = true")
    fun deleteFailedUploadsForCircle(circleId: String)

    @Query("DELETE FROM media_uploads")
    fun deleteAllUploads()

    @Query("SELECT * FROM media_uploads WHERE isAnnouncement = true AND isFailed = false")
    fun getAnnouncementUploads(): List<MediaUploadEntity>

    @Query("SELECT * FROM media_uploads WHERE chatId = :chatId AND isFailed = false")
    fun getChatUploads(chatId: String): List<MediaUploadEntity>

    @Query("SELECT * FROM media_uploads WHERE circleId = :circleId AND isFailed = false")
    fun getCircleUploads(circleId: String): List<MediaUploadEntity>
}
