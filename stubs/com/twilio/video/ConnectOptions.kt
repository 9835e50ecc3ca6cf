// Stand-in for the connect options of an outside video-room SDK whose native media engine can't load
// on a JVM host: the access token, the room to join and the local tracks to publish there.
package com.twilio.video

class ConnectOptions internal constructor(
    internal val accessToken: String,
    internal val roomName: String?,
    internal val audioTracks: List<LocalAudioTrack>,
    internal val videoTracks: List<LocalVideoTrack>,
    internal val preferredAudioCodecs: List<AudioCodec>,
    internal val preferredVideoCodecs: List<VideoCodec>,
    internal val encoding: EncodingParameters?,
    internal val isAutomaticSubscriptionEnabled: Boolean
) {
    // The builder keeps its state private: its DSL users call these setters from lambdas whose outer
    // scopes have properties of the same names.
    class Builder(private val token: String) {
        private var name: String? = null
        private var audio: List<LocalAudioTrack> = emptyList()
        private var video: List<LocalVideoTrack> = emptyList()
        private var audioCodecList: List<AudioCodec> = emptyList()
        private var videoCodecList: List<VideoCodec> = emptyList()
        private var encoding: EncodingParameters? = null
        private var subscribe = true

        fun roomName(roomName: String): Builder = apply { name = roomName }

        /** Missing (null) tracks are left out. */
        fun audioTracks(audioTracks: List<LocalAudioTrack?>): Builder = apply { audio = audioTracks.filterNotNull() }

        fun videoTracks(videoTracks: List<LocalVideoTrack?>): Builder = apply { video = videoTracks.filterNotNull() }

        fun preferAudioCodecs(codecs: List<AudioCodec>): Builder = apply { audioCodecList = codecs }

        fun preferVideoCodecs(codecs: List<VideoCodec>): Builder = apply { videoCodecList = codecs }

        fun encodingParameters(parameters: EncodingParameters): Builder = apply { encoding = parameters }

        fun enableAutomaticSubscription(enable: Boolean): Builder = apply { subscribe = enable }

        fun build(): ConnectOptions =
            ConnectOptions(token, name, audio, video, audioCodecList, videoCodecList, encoding, subscribe)
    }
}
