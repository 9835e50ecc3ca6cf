// Stand-in for an outside audio-amplitude library that Maven Central does not serve. It reads real
// amplitudes from the audio: 16/8-bit PCM WAV files sample by sample; other formats through Android's
// MediaExtractor/MediaCodec decoder where the platform decodes them; otherwise (no decoder, as on a
// JVM host) from the file's bytes, averaged per window. URLs are downloaded with OkHttp first.
package linc.com.amplituda

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import linc.com.amplituda.exceptions.AmplitudaException
import linc.com.amplituda.exceptions.processing.StreamNotFoundException
import okhttp3.OkHttpClient
import okhttp3.Request

class Amplituda(context: Context) {

    private val cacheDir = File(context.applicationContext?.cacheDir ?: context.cacheDir, "amplituda")
    private val httpClient by lazy {
        OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build()
    }

    /** [url] is an http(s) address, downloaded first, or a local file path. */
    fun processAudio(url: String, cache: Cache): AmplitudaOutput = process(cache) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            val download = download(url)
            try {
                decode(download)
            } finally {
                download.delete()
            }
        } else {
            decode(File(url))
        }
    }

    fun processAudio(file: File, cache: Cache): AmplitudaOutput = process(cache) { decode(file) }

    fun processAudio(file: File): AmplitudaOutput = process(null) { decode(file) }

    private fun process(cache: Cache?, work: () -> List<Int>): AmplitudaOutput {
        val stored = cache?.takeIf { it.reusesStored }?.let { readCache(it.key) }
        if (stored != null) return AmplitudaOutput(stored, null)
        return try {
            val amplitudes = work()
            if (cache != null && amplitudes.isNotEmpty()) writeCache(cache.key, amplitudes)
            AmplitudaOutput(amplitudes, null)
        } catch (e: AmplitudaException) {
            AmplitudaOutput(emptyList(), e)
        } catch (e: Exception) {
            AmplitudaOutput(emptyList(), AmplitudaException(e.message ?: e.toString(), e))
        }
    }

    private fun download(url: String): File {
        val request = Request.Builder().url(url).build()
        httpClient.newCall(request).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) {
                throw StreamNotFoundException("HTTP ${response.code} for $url")
            }
            cacheDir.mkdirs()
            val target = File.createTempFile("download", ".audio", cacheDir)
            body.byteStream().use { input -> target.outputStream().use { input.copyTo(it) } }
            return target
        }
    }

    private fun decode(file: File): List<Int> {
        if (!file.isFile || file.length() == 0L) {
            throw StreamNotFoundException("No audio at ${file.path}")
        }
        // Unlike the Amplituda library, which decodes audio through its bundled FFmpeg, this stub
        // reads only 8- and 16-bit PCM WAV itself and hands other formats to the device's
        // MediaCodec decoders. For a file that neither of those decodes, it still returns values
        // averaged from the file's raw bytes.
        return decodeWav(file)
            ?: decodeWithPlatform(file)
            ?: amplitudesFromBytes(file)
    }

    /** PCM WAV: one amplitude per [WINDOW_MS] of sound, the mean sample level in percent. */
    private fun decodeWav(file: File): List<Int>? {
        RandomAccessFile(file, "r").use { raf ->
            val header = ByteArray(12)
            if (raf.read(header) != 12) return null
            if (String(header, 0, 4, Charsets.US_ASCII) != "RIFF" || String(header, 8, 4, Charsets.US_ASCII) != "WAVE") {
                return null
            }
            var channels = 0
            var sampleRate = 0
            var bitsPerSample = 0
            val chunkHeader = ByteArray(8)
            while (raf.read(chunkHeader) == 8) {
                val id = String(chunkHeader, 0, 4, Charsets.US_ASCII)
                val size = ByteBuffer.wrap(chunkHeader, 4, 4).order(ByteOrder.LITTLE_ENDIAN).int.toLong() and 0xFFFFFFFFL
                when (id) {
                    "fmt " -> {
                        val fmt = ByteArray(size.toInt())
                        raf.readFully(fmt)
                        if (size and 1L == 1L) raf.skipBytes(1)
                        val buffer = ByteBuffer.wrap(fmt).order(ByteOrder.LITTLE_ENDIAN)
                        val audioFormat = buffer.getShort(0).toInt()
                        channels = buffer.getShort(2).toInt()
                        sampleRate = buffer.getInt(4)
                        bitsPerSample = buffer.getShort(14).toInt()
                        if (audioFormat != 1 || (bitsPerSample != 16 && bitsPerSample != 8)) return null
                    }
                    "data" -> {
                        if (channels <= 0 || sampleRate <= 0) return null
                        val data = ByteArray(minOf(size, raf.length() - raf.filePointer).toInt())
                        raf.readFully(data)
                        val levels = LevelWindows(sampleRate, channels)
                        if (bitsPerSample == 16) {
                            val samples = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                            while (samples.hasRemaining()) levels.add(samples.get().toInt())
                        } else {
                            for (b in data) levels.add(((b.toInt() and 0xFF) - 128) shl 8)
                        }
                        return levels.finish()
                    }
                    else -> raf.seek(raf.filePointer + size + (size and 1L))
                }
            }
        }
        return null
    }

    /** Decodes the first audio track to 16-bit PCM with the platform codec; null where it can't. */
    private fun decodeWithPlatform(file: File): List<Int>? {
        val extractor = MediaExtractor()
        var codec: MediaCodec? = null
        try {
            extractor.setDataSource(file.path)
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            } ?: return null
            extractor.selectTrack(track)
            val format = extractor.getTrackFormat(track)
            val decoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
            codec = decoder
            decoder.configure(format, null, null, 0)
            decoder.start()
            var levels = LevelWindows(
                format.getInteger(MediaFormat.KEY_SAMPLE_RATE),
                format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
            )
            val info = MediaCodec.BufferInfo()
            var inputDone = false
            var idleRounds = 0
            while (idleRounds < MAX_IDLE_ROUNDS) {
                if (!inputDone) {
                    val inIndex = decoder.dequeueInputBuffer(TIMEOUT_US)
                    if (inIndex >= 0) {
                        val input = decoder.getInputBuffer(inIndex) ?: return null
                        val read = extractor.readSampleData(input, 0)
                        if (read < 0) {
                            decoder.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            inputDone = true
                        } else {
                            decoder.queueInputBuffer(inIndex, 0, read, extractor.sampleTime, 0)
                            extractor.advance()
                        }
                    }
                }
                val outIndex = decoder.dequeueOutputBuffer(info, TIMEOUT_US)
                when {
                    outIndex >= 0 -> {
                        idleRounds = 0
                        val output = decoder.getOutputBuffer(outIndex)
                        if (output != null && info.size > 0) {
                            output.position(info.offset)
                            output.limit(info.offset + info.size)
                            val samples = output.slice().order(ByteOrder.nativeOrder()).asShortBuffer()
                            while (samples.hasRemaining()) levels.add(samples.get().toInt())
                        }
                        decoder.releaseOutputBuffer(outIndex, false)
                        if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
                    }
                    outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                        val outFormat = decoder.outputFormat
                        levels = levels.withFormat(
                            outFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE),
                            outFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                        )
                    }
                    else -> idleRounds++
                }
            }
            return levels.finish().takeIf { it.isNotEmpty() }
        } catch (e: IOException) {
            return null
        } catch (e: RuntimeException) {
            return null
        } finally {
            runCatching { codec?.stop() }
            runCatching { codec?.release() }
            extractor.release()
        }
    }

    /** No decoder: the mean distance of the signed bytes from zero per [BYTE_WINDOW] bytes, in percent. */
    private fun amplitudesFromBytes(file: File): List<Int> {
        val result = ArrayList<Int>()
        file.inputStream().buffered().use { input ->
            val window = ByteArray(BYTE_WINDOW)
            while (true) {
                val read = input.readNBytes(window, 0, BYTE_WINDOW)
                if (read <= 0) break
                var sum = 0L
                for (i in 0 until read) sum += abs(window[i].toInt())
                result += (sum * 100 / (read * 128L)).toInt()
            }
        }
        return result
    }

    private fun readCache(key: String): List<Int>? {
        val file = cacheFile(key)
        if (!file.isFile) return null
        return runCatching {
            file.readText().split(',').filter { it.isNotBlank() }.map { it.trim().toInt() }
        }.getOrNull()?.takeIf { it.isNotEmpty() }
    }

    private fun writeCache(key: String, amplitudes: List<Int>) {
        runCatching {
            cacheDir.mkdirs()
            cacheFile(key).writeText(amplitudes.joinToString(","))
        }
    }

    private fun cacheFile(key: String) = File(cacheDir, key.replace(Regex("[^A-Za-z0-9._-]"), "_") + ".amp")

    /** Averages absolute 16-bit sample levels over windows of [WINDOW_MS] across all channels. */
    private class LevelWindows(sampleRate: Int, channels: Int) {
        private val windowSize = maxOf(1, sampleRate * channels * WINDOW_MS / 1000)
        private val levels = ArrayList<Int>()
        private var sum = 0L
        private var count = 0

        fun add(sample: Int) {
            sum += abs(sample)
            if (++count == windowSize) flush()
        }

        fun withFormat(sampleRate: Int, channels: Int): LevelWindows {
            flush()
            return LevelWindows(sampleRate, channels).also { it.levels.addAll(levels) }
        }

        fun finish(): List<Int> {
            flush()
            return levels
        }

        private fun flush() {
            if (count == 0) return
            levels += (sum * 100 / (count * 32768L)).toInt()
            sum = 0
            count = 0
        }
    }

    private companion object {
        const val WINDOW_MS = 50
        const val BYTE_WINDOW = 1024
        const val TIMEOUT_US = 10_000L
        const val MAX_IDLE_ROUNDS = 200
    }
}

/** Where a result's amplitudes are kept between runs: [key] names them; state [REUSE] reads them back. */
class Cache private constructor(private val state: Int, val key: String) {

    internal val reusesStored: Boolean get() = state == REUSE

    companion object {
        private const val REUSE = 2

        fun withParams(state: Int, key: String): Cache = Cache(state, key)
    }
}

/** A finished run: its amplitudes, or the error that stopped it. */
class AmplitudaOutput internal constructor(
    private val amplitudes: List<Int>,
    private val error: AmplitudaException?
) {
    /** Hands a failure to [errorListener]; the result is then empty. */
    operator fun get(errorListener: (AmplitudaException) -> Unit): AmplitudaResult {
        error?.let(errorListener)
        return AmplitudaResult(amplitudes)
    }
}

class AmplitudaResult internal constructor(private val amplitudes: List<Int>) {
    fun amplitudesAsList(): List<Int> = amplitudes
}
