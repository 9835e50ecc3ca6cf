/*
 * Callback that receives a camera capture error as a code and message.
 */
package com.lanlenor.valuetainment.ui.videocall.base

interface VideoRoomCameraCaptureLister {
    fun onError(code: Int, message: String)
}
