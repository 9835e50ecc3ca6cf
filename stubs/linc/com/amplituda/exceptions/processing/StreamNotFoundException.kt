// Stand-in for an error type of an outside audio-amplitude library that Maven Central does not serve:
// the audio input (file, path or URL) could not be found or held no data.
package linc.com.amplituda.exceptions.processing

import linc.com.amplituda.exceptions.AmplitudaException

class StreamNotFoundException(message: String, cause: Throwable? = null) : AmplitudaException(message, cause)
