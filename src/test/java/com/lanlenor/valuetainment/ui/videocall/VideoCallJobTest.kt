package com.lanlenor.valuetainment.ui.videocall

import android.Manifest
import com.google.gson.JsonParser
import com.lanlenor.valuetainment.start.AppDriver
import com.twilio.video.ConnectOptions
import com.twilio.video.RemoteParticipant
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.Video
import java.time.Instant
import java.time.temporal.ChronoUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.Backend
import standin.backend.BackendStandIn
import standin.backend.ExpertCall

/**
 * An individual joins her call from the schedule tab, is in the room, and ends it for everyone.
 * She sees who is in the call. Near the end she asks for extra time and the expert grants it.
 * The room is the in-process video stand-in; the expert's phone is played by the test (her requests to
 * the backend stand-in, her room, and the push her answer sends).
 */
@RunWith(RobolectricTestRunner::class)
class VideoCallJobTest {

    private lateinit var backend: Backend
    private val driver by lazy { AppDriver(backend) }
    private var othersRoom: Room? = null

    @Before
    fun startBackend() {
        backend = BackendStandIn.start()
    }

    @After
    fun close() {
        othersRoom?.disconnect()
        driver.close()
        BackendStandIn.stop()
    }

    /** A confirmed 15-minute call of Ivy's with Maya that began [minutesAgo] minutes ago. */
    private fun ivysCall(title: String, minutesAgo: Long): ExpertCall {
        val ivy = backend.state.userByEmail("ivy@example.com")!!.individual!!
        val maya = backend.state.userByEmail("maya@example.com")!!.expert!!
        return ExpertCall(
            id = backend.state.nextId("call"), expertId = maya.id, individualId = ivy.id, title = title,
            description = "About $title", callType = "1-1", durationMinutes = 15,
            start = Instant.now().minus(minutesAgo, ChronoUnit.MINUTES), status = "scheduled",
            rate = maya.videoCallRate * 15, createdAt = Instant.now(),
        ).also { backend.state.calls += it }
    }

    /** A request [email]'s phone sends to the backend stand-in. */
    private fun from(email: String, method: String, path: String, json: String): String {
        val request = Request.Builder().url(backend.baseUrl + path)
            .header("Authorization", backend.state.signInToken(email)!!)
            .method(method, json.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use {
            val body = it.body!!.string()
            check(it.isSuccessful) { "$path: ${it.code} $body" }
            body
        }
    }

    /** The other side joins from their phone: the backend gives them a room token and their room connects. */
    private fun otherJoins(email: String, role: String, call: ExpertCall) {
        val reply = from(email, "POST", "api/v1/$role/expert_calls/${call.id}/join", "{}")
        val token = JsonParser.parseString(reply).asJsonObject.getAsJsonObject("data")
            .getAsJsonObject("expert_call").get("token_jwt").asString
        othersRoom = Video.connect(driver.app, ConnectOptions.Builder(token).build(), object : Room.Listener {
            override fun onConnected(room: Room) {}
            override fun onConnectFailure(room: Room, twilioException: TwilioException) = error(twilioException.message!!)
            override fun onReconnecting(room: Room, twilioException: TwilioException) {}
            override fun onReconnected(room: Room) {}
            override fun onDisconnected(room: Room, twilioException: TwilioException?) {}
            override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) {}
            override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {}
            override fun onRecordingStarted(room: Room) {}
            override fun onRecordingStopped(room: Room) {}
        })
        driver.settle()
    }

    private fun mayaJoins(call: ExpertCall) = otherJoins("maya@example.com", "expert", call)

    /** [email] allows the microphone and camera and joins the call from the schedule tab. */
    private fun joinInTheApp(email: String = "ivy@example.com", tab: String? = null) {
        shadowOf(driver.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.BLUETOOTH_CONNECT)
        driver.storeUser(email)
        driver.launch()
        driver.tap("ic_schedule")
        tab?.let { driver.tap(it) }
        driver.tap("joinBtn")
    }

    /** The silent push the backend sends about extra time, as OneSignal delivers it to the app. */
    private fun extraTimePush(call: ExpertCall, addition: Map<String, Any?>) = driver.push(
        """{"data":{"notification":{"silent":true,"data":{"expert_call_id":"${call.id}","time_addition_id":"${addition["id"]}",""" +
            """"time_addition_duration":"${addition["duration"]}","time_addition_status":"${addition["status"]}"}}}}""")

    @Test
    fun individualJoinsTheCallAndEndsItForEveryone() {
        val call = ivysCall("Race-day nutrition", minutesAgo = 2)
        joinInTheApp()

        val inCall = driver.screen()
        assertEquals(inCall.render(), VideoCallActivity::class.java.name, inCall.activity)
        assertTrue(inCall.render(), inCall.shows(call.title))
        assertEquals("ongoing", call.status)
        assertTrue(call.individualJoined)
        // Maya has not joined yet: the countdown waits for her.
        assertTrue(inCall.render(), inCall.shows("Paused"))
        // The end-call panel waits for its button, the extra-time banner for the call's last minutes.
        for (text in listOf("Leave call", "Need more time?", "Add extra time", "The expert declined the extra time",
                "The expert accepted the extra time", "Waiting for the expert")) assertFalse(inCall.render(), inCall.shows(text))

        val callScreen = driver.current!!
        driver.tap("fab_disconnect")
        driver.tap("material_button_end_call_all")
        driver.tap("End call for all")

        assertEquals("finished", call.status)
        assertTrue(callScreen.isFinishing)
        driver.handBackResult(callScreen)
        val after = driver.screen()
        assertTrue(after.render(), after.shows("How would you rate Maya?"))
    }

    @Test
    fun individualSeesWhoIsInTheCall() {
        val call = ivysCall("Stretching routine", minutesAgo = 1)
        joinInTheApp()
        mayaJoins(call)

        driver.tap("fab_participants_list")

        val screen = driver.screen()
        assertEquals(screen.render(), VideoCallParticipantsList::class.java.name, screen.activity)
        assertTrue(screen.render(), screen.shows("Maya Chen"))
        assertTrue(screen.render(), screen.shows("Ivy"))
        assertTrue(screen.render(), screen.shows("2 participants"))
        assertTrue(call.expertJoined && call.individualJoined)
    }

    @Test
    fun individualAsksForExtraTimeAndTheExpertGrantsIt() {
        val call = ivysCall("Taper week questions", minutesAgo = 11)
        joinInTheApp()
        mayaJoins(call)
        val before = minutesLeftShown()
        assertTrue(driver.screen().render(), before < 5)
        assertTrue(driver.screen().render(), driver.screen().shows("Add 5 more minutes to the call"))

        driver.tap("btn_add_extra_time")
        driver.tap("Confirm")
        val asked = call.timeAdditions.single()
        assertEquals("pending", asked["status"])
        assertEquals(ExpertCall.EXTRA_TIME_SECONDS, asked["duration"])
        assertTrue(driver.screen().render(), driver.screen().shows("Waiting for the expert to accept the extra time"))

        // Maya grants it on her phone; the push her answer sends reaches Ivy's app.
        from("maya@example.com", "PATCH", "api/v1/expert/expert_calls/${call.id}/time_additions/${asked["id"]}/confirm",
            """{"time_addition":{"status":"confirmed"}}""")
        extraTimePush(call, asked)

        assertEquals("confirmed", asked["status"])
        assertEquals(ExpertCall.EXTRA_TIME_SECONDS, call.extraSeconds)
        val screen = driver.screen()
        assertTrue(screen.render(), screen.shows("The expert accepted the extra time"))
        assertTrue(screen.render(), minutesLeftShown() >= before + 4)
    }

    @Test
    fun leavingKeepsTheCallOpenAndItIsRejoinedFromItsDetails() {
        val call = ivysCall("Hydration plan", minutesAgo = 3)
        joinInTheApp()
        driver.tap("fab_disconnect")
        driver.tap("Leave call")

        assertEquals("ongoing", call.status)
        driver.tap(call.title)
        driver.tap("btn_join")

        val screen = driver.screen()
        assertEquals(screen.render(), VideoCallActivity::class.java.name, screen.activity)
        assertTrue(screen.render(), screen.shows(call.title))
    }

    @Test
    fun expertGrantsTheExtraTimeAsked() {
        val call = ivysCall("Long run fuelling", minutesAgo = 11)
        joinInTheApp("maya@example.com", tab = "upcoming")
        val before = minutesLeftShown()
        assertTrue(driver.screen().render(), before < 5)
        // Ivy is in the call on her phone and asks for more time; the push tells Maya's app.
        otherJoins("ivy@example.com", "individual", call)
        from("ivy@example.com", "POST", "api/v1/individual/expert_calls/${call.id}/time_additions",
            """{"time_addition":{"duration":${ExpertCall.EXTRA_TIME_SECONDS}}}""")
        val asked = call.timeAdditions.single()
        extraTimePush(call, asked)
        assertTrue(driver.screen().render(), driver.screen().shows("The other side asked for 5 more minutes"))

        driver.tap("Confirm")

        assertEquals("confirmed", asked["status"])
        assertEquals(ExpertCall.EXTRA_TIME_SECONDS, call.extraSeconds)
        assertTrue(driver.screen().render(), minutesLeftShown() >= before + 4)
    }

    /** The whole minutes of the call's countdown as shown ("3:56" gives 3). */
    private fun minutesLeftShown(): Int =
        driver.screen().texts.single { it.matches(Regex("\\d+:\\d\\d")) }.substringBefore(':').toInt()
}
