// Stand-in for the download record of an outside Android download manager that Maven Central does
// not serve: what to fetch, where to write it, and who to tell.
package com.ixuea.android.downloader.domain

import com.ixuea.android.downloader.callback.DownloadListener
import java.util.UUID

class DownloadInfo private constructor(val url: String, val path: String) {

    val id: String = UUID.randomUUID().toString()

    @Volatile
    private var listener: DownloadListener? = null

    internal val downloadListener: DownloadListener? get() = listener

    fun setDownloadListener(listener: DownloadListener?) {
        this.listener = listener
    }

    class Builder {
        private var url: String? = null
        private var path: String? = null

        fun setUrl(url: String): Builder = apply { this.url = url }

        fun setPath(path: String): Builder = apply { this.path = path }

        fun build(): DownloadInfo = DownloadInfo(
            requireNotNull(url) { "url is required" },
            requireNotNull(path) { "path is required" }
        )
    }
}
