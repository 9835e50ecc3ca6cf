/*
 * Manages audio files kept in the app's private "audio" directory, and creates output targets in
 * public storage. Audio files are addressed by their name without extension: each lookup lists the
 * directory and matches on that name. getAudioMetaData turns a file into a LocalAudio. It reads
 * the duration with MediaMetadataRetriever and the waveform from the injected amplituda. When the
 * file is missing, empty or unreadable, it falls back to zero duration and DEFAULT_WAVEFORM.
 * createFileCopy fills the same private directory from a content Uri on the IO dispatcher.
 */
package com.lanlenor.valuetainment.voice

import android.content.ContentValues
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.lanlenor.valuetainment.voice.amplituda.DEFAULT_WAVEFORM
import com.lanlenor.valuetainment.voice.amplituda.MinnectAmplituda
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class LocalStorageManager(
    private val context: Context,
    private val amplituda: MinnectAmplituda
) {

    /**
     * On API 29+ this inserts a MediaStore Downloads row and returns its Uri, which is null if the
     * insert fails. Older versions return a file Uri under the public Movies folder, and the file
     * itself is not created.
     */
    fun createPublicDirectoryFile(
        fileName: String,
        extension: String
    ): Uri? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val path = Environment.DIRECTORY_DOWNLOADS + "/" + PUBLIC_MINNECT_DIRECTORY_NAME
            // Null when the extension is unknown to MimeTypeMap; the null is stored in MIME_TYPE
            // as is.
            val mimeType =
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "${fileName}.${extension}")
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                put(MediaStore.MediaColumns.RELATIVE_PATH, path)
            }
            context.contentResolver.insert(
                MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                values
            )
        } else {
            val parentPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MOVIES + "/" + PUBLIC_MINNECT_DIRECTORY_NAME
            )
            var targetFile = File(
                parentPath,
                "$fileName.$extension"
            )
            // Picks the first free name without overwriting. If "clip.mp4" exists it tries "clip
            // (1).mp4", then "clip (2).mp4", and so on.
            var i = 0
            while (targetFile.exists()) {
                targetFile = File(parentPath, "$fileName (${++i}).$extension")
            }
            targetFile.toUri()
        }

    /**
     * createTempFile creates an empty file right away, named with a random UUID prefix and a
     * ".tmp" suffix.
     */
    fun createTemporaryFile(): File = File.createTempFile(
        UUID.randomUUID().toString(),
        ".tmp",
        context.cacheDir
    )

    /**
     * Only builds the path; nothing is written to disk here. getDir creates the private directory
     * if it is absent.
     */
    fun createAudioFile(
        fileName: String,
        fileExtension: String
    ): File {
        val directory = context.getDir(AUDIO_DIRECTORY, Context.MODE_PRIVATE)
        val file =
            File(directory, "$fileName.$fileExtension")

        Timber.tag(LocalStorageManager::class.java.simpleName).d("Directory ${directory.name}")
        Timber.tag(LocalStorageManager::class.java.simpleName).d("FileName ${file.name}")

        return file
    }

    private fun hasAudioFile(fileName: String): Boolean {
        val directory = context.getDir(AUDIO_DIRECTORY, Context.MODE_PRIVATE)
        var isFileFound = false
        directory.listFiles()?.orEmpty()?.forEach {
            if (it.nameWithoutExtension == fileName) {
                isFileFound = true
                return@forEach
            }
        }
        return isFileFound
    }

    /**
     * Keeps the last match in listing order. With both "a.aac" and "a.m4a" present, which one is
     * returned depends on that order. Returns null when nothing matches or the directory cannot be
     * listed.
     */
    fun getAudioFile(fileName: String): File? {
        val directory = context.getDir(AUDIO_DIRECTORY, Context.MODE_PRIVATE)
        var file: File? = null
        directory.listFiles()?.orEmpty()?.forEach {
            if (it.nameWithoutExtension == fileName) {
                file = it
            }
        }
        return file
    }

    /**
     * Deletes at most one file, the last match in listing order, and returns false when none
     * matches.
     */
    fun deleteAudioFile(fileName: String): Boolean {
        val directory = context.getDir(AUDIO_DIRECTORY, Context.MODE_PRIVATE)
        val isDeleted = directory
            .listFiles()
            .orEmpty()
            .filter { it.nameWithoutExtension == fileName }
            .lastOrNull()
            ?.deleteRecursively() ?: false

        Timber.tag(LocalStorageManager::class.java.simpleName)
            .d("Directory ${directory.name}")
        Timber.tag(LocalStorageManager::class.java.simpleName)
            .d("IsDeleted $fileName -> $isDeleted")

        return isDeleted
    }

    fun audioFiles(): Map<String, File> {
        val directory = context.getDir(AUDIO_DIRECTORY, Context.MODE_PRIVATE)
        // Files sharing a base name collide on the same key, and the later-listed file wins.
        return directory.listFiles().orEmpty().associateBy { it.nameWithoutExtension }
    }

    /**
     * Paths, name and size are read before the existence check so that every return path can fill
     * LocalAudio. ignoreCache switches to amplituda's no-cache processing.
     */
    suspend fun getAudioMetaData(file: File, ignoreCache: Boolean = false): LocalAudio {
        val audioSize = file.length()
        val audioUri = file.toUri()
        val audioPath = file.path
        val localFileName = file.nameWithoutExtension
        val audioFullName = file.name

        // Missing or empty files get a placeholder waveform instead of being processed
        if (!file.exists() || file.length() == 0L) {
            Timber.tag(LocalStorageManager::class.java.simpleName)
                .w("Invalid audio file: ${file.absolutePath}, exists=${file.exists()}, size=${file.length()}")
            Firebase.analytics.logEvent(
                "InvalidAudioFile", bundleOf(
                    "FileExists" to file.exists(),
                    "FileSize" to audioSize,
                    "FileName" to audioFullName
                )
            )
            return LocalAudio(
                id = localFileName,
                uri = audioUri,
                path = audioPath,
                name = audioFullName,
                duration = 0L,
                size = audioSize,
                amplitude = DEFAULT_WAVEFORM
            )
        }

        val retriever = MediaMetadataRetriever()
        var isDataSourceSet = false
        // Failures in setDataSource are reported and turned into a flag rather than thrown, so an
        // unreadable file still yields a placeholder result.
        runCatching {
            retriever.setDataSource(context, audioUri)
            isDataSourceSet = true
        }.onFailure {
            Firebase.crashlytics.recordException(it)
            Firebase.analytics.logEvent(
                "AudioMetaDataFailed", bundleOf(
                    "FileSize" to audioSize,
                    "FileUri" to audioUri.toString(),
                    "FileName" to audioFullName
                )
            )
        }

        if (!isDataSourceSet) {
            // The retriever must be released here because the finally block below is only reached
            // on the success path.
            retriever.release()
            Timber.tag(LocalStorageManager::class.java.simpleName)
                .w("Could not extract metadata from audio file: $audioFullName")
            return LocalAudio(
                id = localFileName,
                uri = audioUri,
                path = audioPath,
                name = audioFullName,
                duration = 0L,
                size = audioSize,
                amplitude = DEFAULT_WAVEFORM
            )
        }

        // The duration metadata is a millisecond string; a null value becomes 0. The finally block
        // releases the retriever even if toLong throws.
        val audioDuration = try {
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
        } finally {
            retriever.release()
        }

        val waveForm = if (!ignoreCache) {
            // The cached path is called with the file's full name, extension included, as its
            // second argument.
            amplituda.processAudio(file, file.name)
        } else {
            amplituda.processAudioWithNoCache(file)
        }

        return LocalAudio(
            id = localFileName,
            uri = audioUri,
            path = audioPath,
            name = audioFullName,
            duration = audioDuration,
            size = audioSize,
            amplitude = waveForm
        )
    }

    /**
     * The copy is named fileName, or a random UUID with no extension when fileName is null. Any
     * existing file with that name is deleted first. Returns null on any failure except
     * cancellation.
     */
    suspend fun createFileCopy(
        uri: Uri,
        fileName: String? = null
    ): File? {
        return try {
            val directory = context.getDir(AUDIO_DIRECTORY, Context.MODE_PRIVATE)
            val file = File(directory, "${fileName ?: UUID.randomUUID()}")

            if (file.exists()) {
                file.delete()
            }

            // Opening the descriptor and the stream copy both block, so they run on the IO
            // dispatcher.
            withContext(Dispatchers.IO) {
                val descriptor: ParcelFileDescriptor? =
                    context.contentResolver.openFileDescriptor(uri, "r")
                descriptor.use {
                    FileInputStream(descriptor?.fileDescriptor).use { inputStream ->
                        FileOutputStream(file).use { outputStream ->
                            val buf = ByteArray(1024)
                            var len: Int
                            // Copies in 1024-byte chunks until read returns -1 at the end of the
                            // stream. For example, a 2500-byte source takes writes of 1024, 1024
                            // and 452 bytes.
                            while (inputStream.read(buf).also { len = it } > 0) {
                                outputStream.write(buf, 0, len)
                            }
                        }
                    }
                }
            }
            file
        } catch (e: Throwable) {
            // Cancellation is rethrown so that the coroutine stops instead of reporting a null
            // copy.
            if (e is CancellationException) throw e
            Timber.tag(LocalStorageManager::class.java.simpleName)
                .e(e, "Could not copy file from $uri")
            null
        }
    }

    private companion object {

        @Deprecated("")
        const val PUBLIC_MINNECT_DIRECTORY_NAME = "Minnect"

        @Deprecated("")
        const val AUDIO_DIRECTORY = "audio"

        @Deprecated("")
        const val DEFAULT_AUDIO_EXT = "aac"

        @Deprecated("")
        const val TEMP_DIRECTORY = "temp"
    }
}
