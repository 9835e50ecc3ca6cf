/*
 * Runs Robolectric journey tests in which the seeded individual cancels a call booked with a
 * seeded expert from the call's detail screen. Each test creates its own call with a chosen status
 * and start offset, opens it from the schedule tab, and asserts on the refund wording and on the
 * call's fields, which the backend changes in place. Unlike the class-wide backends in the other
 * tests, a new BackendStandIn is started before each test and stopped after it, once the driver
 * has been closed.
 */
package com.lanlenor.valuetainment.feature.cancel_call

import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.individual.CallDetailActivity
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.Backend
import standin.backend.BackendStandIn
import standin.backend.ExpertCall

/** An individual cancels a confirmed call from its details, giving a reason, and sees it cancelled. */
@RunWith(RobolectricTestRunner::class)
class CancelCallJobTest {

    /**
     * Per instance rather than in a companion object, so each test gets its own backend.
     */
    private lateinit var backend: Backend
    private val driver by lazy { AppDriver(backend) }

    /** Each test has a fresh stand-in, as the calls it moves or cancels are the seed's. */
    @Before
    fun startBackend() {
        // Runs before driver is first used, so the lazy AppDriver is built against this test's own
        // backend.
        backend = BackendStandIn.start()
    }

    @After
    fun close() {
        // The driver is closed first, so the app stops using the backend before it is shut down.
        driver.close()
        BackendStandIn.stop()
    }

    /** A call Ivy booked with Maya, starting in [hours] hours, in [status] (each test has its own). */
    private fun ivysCall(title: String, hours: Long, status: String = "scheduled"): ExpertCall {
        // Both !! chains require the seed to hold these users, with an individual profile and an
        // expert profile respectively.
        val ivy = backend.state.userByEmail("ivy@example.com")!!.individual!!
        val maya = backend.state.userByEmail("maya@example.com")!!.expert!!
        // The start is truncated to whole minutes, and the rate is the expert's videoCallRate
        // times the 15-minute length; a rate of 2 would give 30. The call is added to the state so
        // the app can list it.
        return ExpertCall(
            id = backend.state.nextId("call"), expertId = maya.id, individualId = ivy.id, title = title,
            description = "About $title", callType = "1-1", durationMinutes = 15,
            start = Instant.now().plus(hours, ChronoUnit.HOURS).truncatedTo(ChronoUnit.MINUTES), status = status,
            rate = maya.videoCallRate * 15, createdAt = Instant.now(),
        ).also { backend.state.calls += it }
    }

    private fun openCallFromScheduleTab(call: ExpertCall) {
        driver.storeUser("ivy@example.com")
        driver.launch()
        driver.tap("ic_schedule")
        driver.tap(call.title)
    }

    @Test
    fun individualCancelsACallWithAReason() {
        // 30 hours ahead is more than a day away, which is the full-refund case checked below.
        val call = ivysCall("Recovery week plan", hours = 30)
        openCallFromScheduleTab(call)
        driver.tap("cancelBtn")
        assertEquals(UserCancelCallActivity::class.java.name, driver.screen().activity)
        assertTrue(driver.screen().render(), driver.screen().shows("Cancel your call with Maya"))

        driver.type("descriptionEt", "My race was moved, so I no longer need the plan.")
        driver.tap("continueBtn")
        // More than a day ahead: the whole price comes back.
        assertTrue(driver.screen().render(), driver.screen().shows("gives a full refund"))
        assertTrue(driver.screen().render(), driver.screen().shows("Cancel 12 to 24 hours before the call for a 50% refund."))
        // The cancel screen is kept before submitting, because its result is handed back to the
        // detail screen later.
        val cancelScreen = driver.current!!
        driver.tap("submitCallBtn")

        assertEquals("cancelled", call.status)
        assertEquals("individual", call.cancelledBy)
        assertEquals("My race was moved, so I no longer need the plan.", call.cancelReason)
        assertEquals(CallDetailActivity::class.java.name, driver.screen().activity)
        // Only once the cancel screen's result has been handed back does the detail screen show
        // the cancelled state.
        driver.handBackResult(cancelScreen)
        val screen = driver.screen()
        assertTrue(screen.render(), screen.shows("You cancelled the call"))
    }

    @Test
    fun aCallNotYetConfirmedIsCancelledAfterOneQuestion() {
        // A call still in "requires_confirmation" takes the short path, with one confirmation
        // dialog and no reason screen.
        val call = ivysCall("Cadence drills", hours = 30, status = "requires_confirmation")
        openCallFromScheduleTab(call)
        driver.tap("cancelBtn")
        assertTrue(driver.screen().render(), driver.screen().shows("Are you sure you want to cancel your call with Maya?"))

        driver.tap("confirmBtn")

        assertEquals("cancelled", call.status)
        assertEquals("individual", call.cancelledBy)
        val screen = driver.screen()
        assertEquals(screen.render(), CallDetailActivity::class.java.name, screen.activity)
        assertTrue(screen.render(), screen.shows("You cancelled the call"))
    }

    @Test
    fun cancellingLessThanTwelveHoursAheadRefundsNothing() {
        // 6 hours ahead is under the 12-hour limit, so the screen must state that no refund is
        // given.
        val call = ivysCall("Last-minute check", hours = 6)
        openCallFromScheduleTab(call)
        driver.tap("cancelBtn")
        driver.tap("continueBtn")

        val screen = driver.screen()
        assertTrue(screen.render(), screen.shows("No refund"))
        assertTrue(screen.render(), screen.shows("gives no refund"))
        driver.tap("submitCallBtn")
        assertEquals("cancelled", call.status)
    }
}
