// Stand-in for the settings of an outside Android download manager that Maven Central does not serve.
package com.ixuea.android.downloader.config

class Config {

    /** How many downloads run at the same time; the rest wait. */
    private var threads = 2

    internal val downloadThread: Int get() = threads

    fun setDownloadThread(downloadThread: Int): Config = apply {
        require(downloadThread > 0) { "downloadThread must be positive" }
        threads = downloadThread
    }
}
