/*
 * Checks the individual's call detail screen against a backend started fresh for each test.
 * ivysCall adds a confirmed call to the backend's state. expertPosts then plays the expert's part
 * by posting straight to the backend's HTTP API with her sign-in token, so the app finds a pending
 * change when it opens the call. openCallFromScheduleTab signs the individual in and taps through
 * to the call by its title. Each test then taps an answer and reads the result from the same call
 * object and from the screen.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.individual

import com.lanlenor.valuetainment.start.AppDriver
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.Backend
import standin.backend.BackendStandIn
import standin.backend.ExpertCall

/**
 * An individual opens one of her calls from the schedule tab and sees its details.
 * She answers the expert's request to move the call, or the new time the expert suggested.
 */
@RunWith(RobolectricTestRunner::class)
class CallDetailJobTest {

    private lateinit var backend: Backend
    /**
     * Each test instance gets its own driver over that test's backend.
     */
    private val driver by lazy { AppDriver(backend) }

    /** Each test has a fresh stand-in, as the calls it moves or cancels are the seed's. */
    @Before
    fun startBackend() {
        backend = BackendStandIn.start()
    }

    @After
    fun close() {
        driver.close()
        BackendStandIn.stop()
    }

    /** A call Ivy booked with Maya, confirmed and starting in [hours] hours (each test has its own). */
    private fun ivysCall(title: String, hours: Long = 30): ExpertCall {
        val ivy = backend.state.userByEmail("ivy@example.com")!!.individual!!
        val maya = backend.state.userByEmail("maya@example.com")!!.expert!!
        // The start is the given number of hours ahead, cut to whole minutes. The title is what
        // openCallFromScheduleTab taps, and the rate is the expert's video rate times the 15
        // minutes.
        return ExpertCall(
            id = backend.state.nextId("call"), expertId = maya.id, individualId = ivy.id, title = title,
            description = "About $title", callType = "1-1", durationMinutes = 15,
            start = Instant.now().plus(hours, ChronoUnit.HOURS).truncatedTo(ChronoUnit.MINUTES), status = "scheduled",
            rate = maya.videoCallRate * 15, createdAt = Instant.now(),
        ).also { backend.state.calls += it }
    }

    /**
     * Formats the month abbreviation, the two-digit day and the year in US English and the default
     * zone; this matches the date part of the detail screen's time line.
     */
    private fun day(t: Instant) = DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.US).withZone(ZoneId.systemDefault()).format(t)

    /** The expert does her part on her own phone: a request to the stand-in with her token. */
    private fun expertPosts(email: String, path: String, json: String) {
        // The expert's token goes into the Authorization header as it is; the !! fails if she has
        // no token.
        val request = Request.Builder().url(backend.baseUrl + path)
            .header("Authorization", backend.state.signInToken(email)!!)
            .post(json.toRequestBody("application/json".toMediaType())).build()
        // use closes the response. check throws with the path, the status code and the body when
        // the reply is not 2xx, which fails the test before the app is opened.
        OkHttpClient().newCall(request).execute().use { check(it.isSuccessful) { "$path: ${it.code} ${it.body?.string()}" } }
    }

    private fun openCallFromScheduleTab(call: ExpertCall) {
        driver.storeUser("ivy@example.com")
        driver.launch()
        driver.tap("ic_schedule")
        driver.tap(call.title)
    }

    @Test
    fun individualSeesHerCallsDetails() {
        // A call from the seed; single fails unless exactly one call has this title.
        val call = backend.state.calls.single { it.title == "Knee pain after running" }
        openCallFromScheduleTab(call)

        val screen = driver.screen()
        assertEquals(screen.render(), CallDetailActivity::class.java.name, screen.activity)
        assertTrue(screen.render(), screen.shows(call.title))
        assertTrue(screen.render(), screen.shows(call.description))
        assertTrue(screen.render(), screen.shows("Maya Chen"))
        // Only the date and its separator are matched, not the time that follows them.
        assertTrue(screen.render(), screen.shows("${day(call.start)} · "))
        assertTrue(screen.render(), screen.shows("${call.durationMinutes} min"))
        assertTrue(screen.render(), screen.texts.containsAll(listOf("[Reschedule]", "[Cancel]")))
        // A call still to come has nothing to review.
        assertFalse(screen.render(), screen.shows("Leave a review"))
    }

    @Test
    fun individualAcceptsTheExpertsRescheduleRequest() {
        val call = ivysCall("Marathon plan review")
        // One day later. The start is already on whole minutes, so the cut changes nothing here.
        val newStart = call.start.plus(1, ChronoUnit.DAYS).truncatedTo(ChronoUnit.MINUTES)
        // Instant's toString writes the time as ISO-8601 in UTC, ending in Z, into the JSON.
        expertPosts("maya@example.com", "api/v1/expert/expert_calls/${call.id}/reschedule",
            """{"expert_call":{"new_requested_start_time":"$newStart","rescheduling_reason":"A workshop moved to that day"}}""")
        openCallFromScheduleTab(call)
        assertTrue(driver.screen().render(), driver.screen().shows("Maya asked to reschedule"))

        driver.tap("btn_accept")

        // Accepting moves the start to the requested one and clears pendingChange.
        assertEquals("scheduled", call.status)
        assertEquals(newStart, call.start)
        assertNull(call.pendingChange)
        val screen = driver.screen()
        assertFalse(screen.render(), screen.shows("asked to reschedule"))
        assertTrue(screen.render(), screen.shows("${day(newStart)} · "))
    }

    @Test
    fun individualDeclinesTheTimeTheExpertSuggested() {
        val call = ivysCall("Shin splints follow-up", hours = 40)
        val start = call.start
        // This uses a different endpoint from the previous test and asks for a start three hours
        // later, yet the screen shows the same request banner.
        expertPosts("maya@example.com", "api/v1/expert/expert_calls/${call.id}/request_time_change",
            """{"expert_call":{"new_requested_start_time":"${start.plus(3, ChronoUnit.HOURS)}","reason":"I am travelling"}}""")
        openCallFromScheduleTab(call)
        assertTrue(driver.screen().render(), driver.screen().shows("Maya asked to reschedule"))

        driver.tap("btn_reject")

        // Rejecting declines the whole call and leaves its start unchanged; the screen then shows
        // the call as cancelled by the expert.
        assertEquals("declined", call.status)
        assertEquals(start, call.start)
        val screen = driver.screen()
        assertTrue(screen.render(), screen.shows("Maya cancelled the call"))
    }
}
