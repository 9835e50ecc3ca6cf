/*
 * Produces waveform amplitude lists for audio given by URL or by file, caching results through the
 * DAO under cacheId. Both cached variants look up the DAO first; on a miss they decode through the
 * Amplituda instance, store a non-empty result under cacheId and return it.
 * processAudioWithNoCache decodes a file without touching the DAO. Every path runs on
 * Dispatchers.IO, and any thrown exception, including one from an unset amplituda, yields
 * DEFAULT_WAVEFORM.
 */
package com.lanlenor.valuetainment.voice.amplituda

import android.content.Context

import com.lanlenor.valuetainment.voice.amplituda.db.AmplitudesDao
import com.lanlenor.valuetainment.voice.amplituda.db.AmplitudesEntity

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import linc.com.amplituda.Amplituda
import linc.com.amplituda.Cache
import linc.com.amplituda.exceptions.processing.StreamNotFoundException

import timber.log.Timber

class MinnectAmplituda(
    private val context: Context,
    private val amplitudesDao: AmplitudesDao
) {

    /**
     * Assigned only in init; if construction fails it stays unset, and the first access throws
     * inside the callers' runCatching, so they return DEFAULT_WAVEFORM.
     */
    lateinit var amplituda: Amplituda

    init {
        // A construction failure is swallowed here instead of failing the whole object.
        runCatching{
            amplituda =  Amplituda(context)
        }
    }

    suspend fun processAudio(
        url: String,
        cacheId: String,
    ): List<Int> {
        return withContext(Dispatchers.IO) {
            runCatching {
                // Cached amplitudes win; otherwise decode the URL and store a non-empty result
                amplitudesDao.getAmplitudeEntity(cacheId)?.amplitudes ?: run {

                    // An empty URL gets the default waveform and nothing is stored for this
                    // cacheId.
                    if (url.isEmpty()) {
                        DEFAULT_WAVEFORM
                    } else {
                        val res: List<Int> = amplituda.processAudio(
                            url,
                            Cache.withParams(2, cacheId)
                        )[{
                            // The error callback prints every failure; only
                            // StreamNotFoundException also gets a tagged warning naming the URL.
                            it.printStackTrace()
                            when (it) {
                                is StreamNotFoundException -> {
                                    Timber.tag("MinnectAmplituda").w("StreamNotFoundException for URL: $url")
                                }
                            }
                        }].amplitudesAsList()

                        // An empty decode is not stored, so the next call with the same cacheId
                        // tries decoding again instead of hitting the DAO.
                        if (res.isNotEmpty()) {
                            amplitudesDao.insert(
                                AmplitudesEntity(
                                    id = cacheId,
                                    amplitudes = res
                                )
                            )
                            res
                        } else {
                            DEFAULT_WAVEFORM
                        }
                    }
                }
            }.getOrDefault(DEFAULT_WAVEFORM)
        }
    }

    suspend fun processAudio(
        file: File,
        cacheId: String
    ): List<Int> =  withContext(Dispatchers.IO) {

        runCatching {
            amplitudesDao.getAmplitudeEntity(cacheId)?.amplitudes
                ?: run {
                    // Missing or zero-length files skip decoding and return the default without
                    // caching.
                    if (file.exists() && file.length() != 0L) {

                        val res: List<Int> = amplituda.processAudio(
                            file,
                            Cache.withParams(2, cacheId)
                        )[{
                            it.printStackTrace()
                            when (it) {
                                is StreamNotFoundException -> {
                                    Timber.tag("MinnectAmplituda").w("StreamNotFoundException for file: ${file.name}, size: ${file.length()}")
                                }
                            }
                        }].amplitudesAsList()

                        if (res.isNotEmpty()) {
                            amplitudesDao.insert(
                                AmplitudesEntity(
                                    id = cacheId,
                                    amplitudes = res
                                )
                            )
                            res
                        } else {
                            DEFAULT_WAVEFORM
                        }
                    } else {
                        DEFAULT_WAVEFORM
                    }
                }
        }.getOrDefault(DEFAULT_WAVEFORM)
    }

    /**
     * Unlike the file overload, no DAO lookup or insert happens and no cache params are passed, so
     * each call decodes again; an empty result is returned as is, not replaced by the default.
     */
    suspend fun processAudioWithNoCache(file: File): List<Int> =  withContext(Dispatchers.IO){
        runCatching {
            if (file.exists() && file.length() != 0L) {
                amplituda.processAudio(file).get {
                    it.printStackTrace()
                    when (it) {
                        is StreamNotFoundException -> {
                            Timber.tag("MinnectAmplituda").w("StreamNotFoundException for file: ${file.name}, size: ${file.length()}")
                        }
                    }
                }.amplitudesAsList()
            } else {
                DEFAULT_WAVEFORM
            }
        }.getOrDefault(DEFAULT_WAVEFORM)
    }
}
