// Stand-in for the camera-capturer interface of an outside video-room SDK whose native media engine
// can't load on a JVM host. A local video track starts its capturer when created enabled and stops it
// when released.
package tvi.webrtc

interface VideoCapturer {
    fun startCapture(width: Int, height: Int, framerate: Int)
    fun stopCapture()
}
