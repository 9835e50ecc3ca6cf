// Stand-in for an outside Android download manager that Maven Central does not serve. Transfers are
// handed on to OkHttp on a fixed pool of background threads (Config.setDownloadThread); the listener of
// each DownloadInfo hears waited, start, progress, success, failure and removal on the main thread.
package com.ixuea.android.downloader

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ixuea.android.downloader.callback.DownloadListener
import com.ixuea.android.downloader.config.Config
import com.ixuea.android.downloader.domain.DownloadInfo
import com.ixuea.android.downloader.exception.DownloadException
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

object DownloadService {

    @Volatile
    private var manager: DownloadManager? = null

    /** One manager per process; the config of the first call sets its thread count. */
    fun getDownloadManager(context: Context, config: Config): DownloadManager =
        manager ?: synchronized(this) {
            manager ?: DownloadManager(config.downloadThread).also { manager = it }
        }
}

/**
 * Downloads live only in this manager and there is no pause or resume, so no download here ever
 * reports onPaused, while the library's manager can pause a download and resume it later.
 */
class DownloadManager internal constructor(threads: Int) {

    private val executor: ExecutorService = Executors.newFixedThreadPool(threads) { runnable ->
        Thread(runnable, "DownloadManager").apply { isDaemon = true }
    }
    private val client = OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val active = ConcurrentHashMap<String, Task>()

    private class Task(val info: DownloadInfo) {
        @Volatile var future: Future<*>? = null
        @Volatile var call: Call? = null
        @Volatile var removed = false
    }

    fun download(info: DownloadInfo) {
        if (active.containsKey(info.id)) return
        val task = Task(info)
        active[info.id] = task
        notify(info) { onWaited() }
        task.future = executor.submit { run(task) }
    }

    /** The download with [id] while it waits or runs; null once it ended or was removed. */
    fun getDownloadById(id: String?): DownloadInfo? = id?.let { active[it]?.info }

    /** Stops the download, deletes its partial file and reports onRemoved. */
    fun remove(info: DownloadInfo) {
        val task = active.remove(info.id) ?: return
        task.removed = true
        task.call?.cancel()
        task.future?.cancel(false)
        File(info.path).delete()
        notify(info) { onRemoved() }
    }

    private fun run(task: Task) {
        val info = task.info
        if (task.removed) return
        notify(info) { onStart() }
        val target = File(info.path)
        try {
            target.parentFile?.mkdirs()
            val call = client.newCall(Request.Builder().url(info.url).build())
            task.call = call
            if (task.removed) return
            call.execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) {
                    throw DownloadException("HTTP ${response.code} for ${info.url}")
                }
                val size = body.contentLength()
                var written = 0L
                var lastReport = 0L
                // Each attempt starts at byte zero and overwrites the target file, with no ranged
                // request, whereas the library can continue an interrupted download from where it
                // stopped.
                body.byteStream().use { input ->
                    target.outputStream().use { output ->
                        val buffer = ByteArray(BUFFER_SIZE)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            written += read
                            val now = System.currentTimeMillis()
                            if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                                lastReport = now
                                val progress = written
                                notify(info) { onDownloading(progress, size) }
                            }
                        }
                    }
                }
                val total = written
                notify(info) { onDownloading(total, if (size >= 0) size else total) }
            }
            if (active.remove(info.id, task)) notify(info) { onDownloadSuccess() }
        } catch (e: Exception) {
            if (task.removed) return
            target.delete()
            active.remove(info.id, task)
            val error = e as? DownloadException ?: DownloadException(e.message ?: e.javaClass.simpleName, e)
            notify(info) { onDownloadFailed(error) }
        }
    }

    private fun notify(info: DownloadInfo, event: DownloadListener.() -> Unit) {
        mainHandler.post { info.downloadListener?.event() }
    }

    private companion object {
        const val BUFFER_SIZE = 64 * 1024
        const val PROGRESS_INTERVAL_MS = 200L
    }
}
