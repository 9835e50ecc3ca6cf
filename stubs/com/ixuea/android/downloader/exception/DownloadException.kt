// Stand-in for the error type of an outside Android download manager that Maven Central does not serve.
package com.ixuea.android.downloader.exception

class DownloadException(message: String, cause: Throwable? = null) : Exception(message, cause)
