// Stand-in for the error type of an outside audio-amplitude library that Maven Central does not serve.
package linc.com.amplituda.exceptions

open class AmplitudaException(message: String, cause: Throwable? = null) : Exception(message, cause)
