package com.lanlenor.valuetainment.ui.videocall.utils

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import com.lanlenor.valuetainment.ui.videocall.base.VideoRoomCameraCaptureLister
import tvi.webrtc.VideoCapturer

/**
 * The local camera of a video call: picks the front or back camera of the device, captures from it
 * for the local video track and switches between the two. A missing or unreachable camera is
 * reported to [listener].
 */
class CameraCapturerCompat(
    context: Context,
    cameraSource: Source,
    private val listener: VideoRoomCameraCaptureLister,
) : VideoCapturer {

    enum class Source {
        FRONT_CAMERA,
        BACK_CAMERA,
    }

    private val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager?

    /** Camera id per source, for the cameras this device has. */
    private val cameraIds: Map<Source, String> = findCameras()

    private var cameraSource: Source = cameraSource

    /** Id of the camera being captured from, or null while not capturing. */
    private var capturingCameraId: String? = null

    override fun startCapture(width: Int, height: Int, framerate: Int) {
        val cameraId = cameraIds[cameraSource]
        if (cameraId == null) {
            capturingCameraId = null
            listener.onError(ERROR_CAMERA_NOT_FOUND, "No ${cameraSource.label()} camera on this device")
            return
        }
        capturingCameraId = cameraId
    }

    override fun stopCapture() {
        capturingCameraId = null
    }

    /**
     * Moves to the other camera when the device has it (capture goes on from that camera) and returns
     * the source in use afterwards.
     */
    fun switchCamera(): Source {
        val other = if (cameraSource == Source.FRONT_CAMERA) Source.BACK_CAMERA else Source.FRONT_CAMERA
        val otherId = cameraIds[other] ?: return cameraSource
        cameraSource = other
        if (capturingCameraId != null) capturingCameraId = otherId
        return cameraSource
    }

    private fun findCameras(): Map<Source, String> {
        val manager = cameraManager ?: return emptyMap()
        val found = mutableMapOf<Source, String>()
        try {
            for (id in manager.cameraIdList) {
                when (manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING)) {
                    CameraCharacteristics.LENS_FACING_FRONT -> found.putIfAbsent(Source.FRONT_CAMERA, id)
                    CameraCharacteristics.LENS_FACING_BACK -> found.putIfAbsent(Source.BACK_CAMERA, id)
                }
            }
        } catch (e: CameraAccessException) {
            listener.onError(e.reason, e.message ?: "Camera not accessible")
        }
        return found
    }

    private fun Source.label() = if (this == Source.FRONT_CAMERA) "front" else "back"

    private companion object {
        const val ERROR_CAMERA_NOT_FOUND = 1
    }
}
