package com.lanlenor.valuetainment.base

import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import com.abedelazizshe.lightcompressorlibrary.config.SaveLocation
import com.abedelazizshe.lightcompressorlibrary.config.SharedStorageConfiguration
import com.abedelazizshe.lightcompressorlibrary.config.VideoResizer
import com.google.android.material.snackbar.Snackbar
import com.google.gson.GsonBuilder
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.authentication.model.UserEntity

import java.io.File
import java.util.UUID

import kotlin.math.max

import timber.log.Timber

@Suppress("unused", "DEPRECATION")
open class BaseFragment : Fragment() {

    /**
     * Null when prefs are unset or nothing is stored under UserInfo; read once in onCreate. Its
     * JVM accessors are renamed so they leave the name getUserInfo to the function below.
     */
    @get:JvmName("userInfo")
    @set:JvmName("userInfo")
    var userInfo: UserEntity? = null

    /**
     * Reads the stored user again, so it reflects changes made after onCreate.
     */
    fun getUserInfo(): UserEntity? =
        ApplicationClass.prefs?.getValueString("UserInfo")?.let { userInfo ->
            GsonBuilder().create().fromJson(userInfo, UserEntity::class.java)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        userInfo = ApplicationClass.prefs?.getValueString("UserInfo")?.let { userInfo ->
            GsonBuilder().create().fromJson(userInfo, UserEntity::class.java)
        }
    }

    /**
     * False when userInfo is null.
     */
    fun isUserExpert(): Boolean {
        return userInfo?.role == UserType.EXPERT.type
    }

    /**
     * requireActivity throws if the fragment is not attached.
     */
    fun messageDialogError(parentView: View, error: String) {
        val snack = Snackbar.make(parentView, error, Snackbar.LENGTH_LONG)
        snack.setBackgroundTint(requireActivity().getColor(R.color.light_red))
        snack.setTextColor(requireActivity().getColor(R.color.brand_black))
        snack.show()
    }

    fun getUserType(): String {

        // Re-reads prefs on each call instead of using userInfo, so it reflects changes made after
        // onCreate.
        val info = ApplicationClass.prefs?.getValueString("UserInfo")?.let { userInfo ->
            GsonBuilder().create().fromJson(userInfo, UserEntity::class.java)
        }
        // Elvis binds tighter than ==, so a missing role compares as empty and yields individual.
        return  if(info?.role ?: "" == UserType.EXPERT.type)  {
            "expert"
        } else {
            "individual"
        }

    }

    /**
     * The same error snackbar, shown on this view: `binding.root messageDialogError text`.
     */
    @JvmName("messageDialogErrorOnView")
    infix fun View.messageDialogError(error: String) = messageDialogError(this, error)

    @JvmName("messageDialogSuccessOnView")
    infix fun View.messageDialogSuccess(message: String) = messageDialogSuccess(this, message)

    fun messageDialogSuccess(parentView: View, message: String) {
        val snack = Snackbar.make(parentView, message, Snackbar.LENGTH_LONG)
        snack.setBackgroundTint(requireActivity().getColor(R.color.light_green))
        snack.setTextColor(requireActivity().getColor(R.color.brand_black))
        snack.show()
    }

    /**
     * This is a reusable compressor that needs an URI and optional can receive the CompressorDetail response
     * @param uri - Uri of the video to compressor
     * @param tooLargeErrorMessage - Message to display if the video is too large and cannot be compressed further
     * @param startLoading - Start enabling the loading
     * @param finishLoading - Finish the loading view
     * @param compressionProgress  Get the percentage of the compression
     * @param getCompressorDetails - Get the compressed file and its path
     */

    fun BaseFragment.compressor (
        uri: Uri, // The URI of the video to compress
        maxSizeInBytes: Long = 115_343_360L, // Default max size is 110 MB
        startLoading: () -> Unit = {}, // Called when compression starts
        finishLoading: () -> Unit = {}, // Called when compression finishes
        getCompressorDetails: (File, String) -> Unit = { _, _ -> }, // Called on successful compression
        compressionProgress: (Float) -> Unit = {}, // Reports compression progress
        tooLargeErrorMessage: () -> Unit = {} // Called when the video is too large to compress further
    ) {
        // Start compression with default parameters
        startCompressor(
            uri = uri,
            compressionProgress = compressionProgress,
            startLoading = startLoading,
            maxSizeInBytes = maxSizeInBytes,
            tooLargeErrorMessage = tooLargeErrorMessage,
            finishLoading = finishLoading,
            getCompressorDetails = getCompressorDetails,
            bitrate = 3.0, // Default bitrate (adjustable if necessary)
            quality = VideoQuality.VERY_LOW // Default video quality (adjusted for too large videos)
        )
    }

    /**
     * Compresses the single URI into shared Movies storage under a random name, retrying while the
     * result is larger than maxSizeInBytes.
     */
    private fun BaseFragment.startCompressor(
        uri: Uri,
        compressionProgress: (Float) -> Unit,
        startLoading: () -> Unit,
        maxSizeInBytes: Long,
        tooLargeErrorMessage: () -> Unit,
        finishLoading: () -> Unit,
        getCompressorDetails: (File, String) -> Unit,
        bitrate: Double,
        quality: VideoQuality
    ) {
        // Exceptions thrown while starting are only logged; finishLoading is not called for them.
        runCatching {
            VideoCompressor.start(
                requireContext(),
                listOf(uri),
                false,
                SharedStorageConfiguration(SaveLocation.movies),
                configureWith = Configuration(
                    quality = VideoQuality.VERY_LOW,
                    isMinBitrateCheckEnabled = false,
                    videoBitrateInMbps = bitrate.toInt(),
                    disableAudio = false,
                    resizer = VideoResizer.auto,
                    videoNames = listOf(UUID.randomUUID().toString())
                ),
                listener = object : CompressionListener {
                    // percent is scaled from 0–100 to 0–1, e.g. 45f becomes 0.45f; startLoading
                    // runs on every tick.
                    override fun onProgress(index: Int, percent: Float) {
                        compressionProgress(percent / 100)
                        startLoading()
                    }

                    override fun onStart(index: Int) {
                        startLoading()
                    }

                    override fun onSuccess(index: Int, size: Long, path: String?) {
                        // A null path ends the callback without finishLoading or any error
                        // callback.
                        path ?: return
                        val compressedFile = File(path)

                        if (compressedFile.length() > maxSizeInBytes) {
                            // Whole megabytes, truncated: 120,000,000 bytes logs as 114 MB, the
                            // default limit as 110 MB.
                            val currentSizeMB = compressedFile.length() / 1_048_576
                            val maxSizeMB = maxSizeInBytes / 1_048_576
                            Timber.d("File size ($currentSizeMB MB) exceeds limit of $maxSizeMB MB compressing...")

                            // Calculate the new bitrate dynamically
                            val sizeDifferenceInBytes = compressedFile.length() - maxSizeInBytes
                            // Scaled by the share of the file within the limit, floored at 0.5;
                            // for example bitrate 3.0 at twice the limit gives 1.5.
                            val adjustedBitrate = max(bitrate * (1 - sizeDifferenceInBytes.toDouble() / compressedFile.length()), 0.5)

                            // Determine the new quality level
                            val newQuality = when (quality) {
                                // Every branch yields LOW.
                                VideoQuality.HIGH -> VideoQuality.LOW
                                VideoQuality.MEDIUM -> VideoQuality.LOW
                                VideoQuality.LOW -> VideoQuality.LOW
                                else -> VideoQuality.LOW
                            }

                            // Retry compression with adjusted settings
                            if (adjustedBitrate > 1) {
                                // Runs only while adjustedBitrate is above 1; each retry
                                // recompresses the original uri, not the oversized output.
                                startCompressor(
                                    uri,
                                    compressionProgress,
                                    startLoading,
                                    maxSizeInBytes,
                                    tooLargeErrorMessage,
                                    finishLoading,
                                    getCompressorDetails,
                                    bitrate = adjustedBitrate,
                                    quality = newQuality
                                )
                            } else {
                                Timber.e("Unable to compress further, final size: ${compressedFile.length() / 1_048_576} MB")
                                // finishLoading is not called on this path.
                                tooLargeErrorMessage()
                            }
                        } else {
                            // Only a file within the limit reaches getCompressorDetails.
                            completeCompression(path, compressedFile)
                        }
                    }

                    // Loading ends before the result is handed over.
                    private fun completeCompression(path: String, compressedFile: File) {
                        finishLoading()
                        getCompressorDetails(compressedFile, path)
                    }

                    // Failure and cancellation only end loading and log; neither
                    // getCompressorDetails nor tooLargeErrorMessage is called.
                    override fun onFailure(index: Int, failureMessage: String) {
                        finishLoading()
                        Timber.e("Compressor failure $failureMessage")
                    }

                    override fun onCancelled(index: Int) {
                        finishLoading()
                        Timber.e("Compressor cancelled")
                    }
                }
            )
        }.onFailure {
            Timber.e("Compressor error")
        }
    }
}
