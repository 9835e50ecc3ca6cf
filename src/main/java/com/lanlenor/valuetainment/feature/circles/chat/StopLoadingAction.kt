package com.lanlenor.valuetainment.feature.circles.chat

import com.abedelazizshe.lightcompressorlibrary.VideoCompressor

/**
 * Stops loading and cancels any running video compression.
 */
fun stopLoadingAction(stopLoading: () -> Unit): () -> Unit = {
    stopLoading()
    VideoCompressor.cancel()
}
