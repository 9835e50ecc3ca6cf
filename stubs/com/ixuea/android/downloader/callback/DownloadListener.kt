// Stand-in for the progress callback of an outside Android download manager that Maven Central does
// not serve. Every method is called on the main thread.
package com.ixuea.android.downloader.callback

import com.ixuea.android.downloader.exception.DownloadException

abstract class DownloadListener {
    /** Queued behind the running downloads. */
    abstract fun onWaited()
    abstract fun onStart()
    abstract fun onPaused()
    /** [progress] bytes of [size] written; [size] is -1 when the server gives no length. */
    abstract fun onDownloading(progress: Long, size: Long)
    abstract fun onRemoved()
    abstract fun onDownloadSuccess()
    abstract fun onDownloadFailed(e: DownloadException?)
}
