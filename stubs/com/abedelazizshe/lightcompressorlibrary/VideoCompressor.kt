// Stand-in for an outside video compression library that Maven Central does not serve. It does no
// re-encoding: "compressing" copies each input video to the configured storage location on a
// background thread and reports start, progress, success, failure and cancellation on the main
// thread, as the listener expects.
package com.abedelazizshe.lightcompressorlibrary

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import com.abedelazizshe.lightcompressorlibrary.config.SharedStorageConfiguration
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

enum class VideoQuality {
    HIGH, MEDIUM, LOW, VERY_LOW
}

interface CompressionListener {
    fun onStart(index: Int)
    fun onProgress(index: Int, percent: Float)
    fun onSuccess(index: Int, size: Long, path: String?)
    fun onFailure(index: Int, failureMessage: String)
    fun onCancelled(index: Int)
}

object VideoCompressor {

    private const val BUFFER_SIZE = 64 * 1024

    private val executor = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "VideoCompressor").apply { isDaemon = true }
    }
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Bumped by [cancel]; a job started under an older value stops at its next chunk. */
    private val generation = AtomicInteger()

    /**
     * Copies [uris] in order. The copy keeps the source's container layout, so [isStreamable] and
     * the quality, bitrate, audio and resizer settings of [configureWith] leave the bytes as they
     * are; [Configuration.videoNames] name the outputs (".mp4" added).
     */
    fun start(
        context: Context,
        uris: List<Uri>,
        isStreamable: Boolean = false,
        storageConfiguration: SharedStorageConfiguration,
        configureWith: Configuration,
        listener: CompressionListener
    ) {
        val appContext = context.applicationContext ?: context
        val startedAt = generation.get()
        executor.execute {
            uris.forEachIndexed { index, uri ->
                if (generation.get() != startedAt) {
                    post { listener.onCancelled(index) }
                    return@forEachIndexed
                }
                copyOne(appContext, index, uri, storageConfiguration, configureWith, listener, startedAt)
            }
        }
    }

    /** Stops the running and queued jobs; each reports onCancelled and leaves no output file. */
    fun cancel() {
        generation.incrementAndGet()
    }

    private fun copyOne(
        context: Context,
        index: Int,
        uri: Uri,
        storage: SharedStorageConfiguration,
        configuration: Configuration,
        listener: CompressionListener,
        startedAt: Int
    ) {
        post { listener.onStart(index) }
        val name = configuration.videoNames.getOrNull(index) ?: "video_${System.currentTimeMillis()}"
        val directory = storage.saveAt.directory(context).apply { mkdirs() }
        val output = File(directory, "$name.mp4")
        try {
            val total = sizeOf(context, uri)
            val input = context.contentResolver.openInputStream(uri)
                ?: throw FileNotFoundException("Cannot open $uri")
            var copied = 0L
            var lastPercent = -1
            input.use { source ->
                output.outputStream().use { sink ->
                    val buffer = ByteArray(BUFFER_SIZE)
                    while (true) {
                        if (generation.get() != startedAt) {
                            sink.close()
                            output.delete()
                            post { listener.onCancelled(index) }
                            return
                        }
                        val read = source.read(buffer)
                        if (read < 0) break
                        sink.write(buffer, 0, read)
                        copied += read
                        if (total > 0) {
                            val percent = (copied * 100 / total).toInt().coerceAtMost(100)
                            if (percent != lastPercent) {
                                lastPercent = percent
                                post { listener.onProgress(index, percent.toFloat()) }
                            }
                        }
                    }
                }
            }
            if (copied == 0L) {
                output.delete()
                post { listener.onFailure(index, "The input video is empty") }
                return
            }
            if (lastPercent != 100) post { listener.onProgress(index, 100f) }
            val size = output.length()
            val path = output.absolutePath
            post { listener.onSuccess(index, size, path) }
        } catch (e: Exception) {
            output.delete()
            post { listener.onFailure(index, e.message ?: e.toString()) }
        }
    }

    private fun sizeOf(context: Context, uri: Uri): Long {
        if (uri.scheme == null || uri.scheme == "file") {
            return uri.path?.let { File(it).length() } ?: -1L
        }
        return runCatching {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else -1L
            } ?: -1L
        }.getOrDefault(-1L)
    }

    private fun post(block: () -> Unit) {
        mainHandler.post(block)
    }
}
