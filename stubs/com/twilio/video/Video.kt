// Stand-in for the entry point of an outside video-room SDK whose native media engine can't load on a
// JVM host: connect() joins an in-process room (see Room.kt).
package com.twilio.video

import android.content.Context

object Video {

    /**
     * Joins the room named by the options, or by the token's video grant. The participant identity is
     * the token's identity grant, or a generated one for tokens that carry none. A blank token fails
     * with onConnectFailure.
     */
    @JvmStatic
    fun connect(context: Context, connectOptions: ConnectOptions, roomListener: Room.Listener): Room {
        val (grantRoom, grantIdentity) = Room.grantsOf(connectOptions.accessToken)
        val name = connectOptions.roomName ?: grantRoom ?: ""
        val room = Room(name, connectOptions, roomListener)
        when {
            connectOptions.accessToken.isBlank() ->
                room.fail(TwilioException(ACCESS_TOKEN_INVALID, "Invalid Access Token", "The access token is empty"))
            name.isEmpty() ->
                room.fail(TwilioException(ROOM_NAME_INVALID, "Room name is invalid", "Neither the options nor the token name a room"))
            else -> room.connect(grantIdentity ?: Room.newIdentity())
        }
        return room
    }

    private const val ACCESS_TOKEN_INVALID = 20101
    private const val ROOM_NAME_INVALID = 53100
}
