// Stand-in for the codec and encoding settings of an outside video-room SDK whose native media engine
// can't load on a JVM host. They are carried in the connect options as given.
package com.twilio.video

abstract class AudioCodec internal constructor(internal val name: String)

class OpusCodec : AudioCodec("opus")

abstract class VideoCodec internal constructor(internal val name: String)

class Vp8Codec(simulcast: Boolean) : VideoCodec(if (simulcast) "VP8-simulcast" else "VP8")

/** Bitrate caps in kbps; 0 leaves the rate to the engine. */
class EncodingParameters(internal val maxAudioBitrate: Int, internal val maxVideoBitrate: Int)
