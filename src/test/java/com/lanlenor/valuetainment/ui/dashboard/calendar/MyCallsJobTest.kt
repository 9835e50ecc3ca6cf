/*
 * Drives the app against a backend started once for the whole class, checking the individual's
 * schedule tab and the screen for suggesting a new time. Each test stores a signed-in user through
 * AppDriver. It then either launches the app and taps through to a screen, or starts
 * RescheduleActivity straight from a map of extras that carries the call as JSON. Assertions read
 * the driver's current screen and pass its render() as the JUnit failure message, so a failing
 * test prints what was shown. One test changes the JVM's default time zone and puts it back in a
 * finally block.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar

import android.widget.CalendarView
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.ui.dashboard.DashboardActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.Backend
import standin.backend.BackendStandIn
import standin.backend.StandInState
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.TimeZone

/** A signed-in individual opens the schedule tab and sees the call the stand-in has booked for her. */
@RunWith(RobolectricTestRunner::class)
class MyCallsJobTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own driver over the shared
     * backend, built on first use.
     */
    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    @Test
    fun scheduleTabShowsMyScheduledCall() {
        driver.storeUser("ivy@example.com")
        // The !! make the test fail at once if the seed lacks this user or her individual profile.
        val ivy = backend.state.userByEmail("ivy@example.com")!!.individual!!
        // single fails the test unless the backend holds exactly one call for this individual.
        val call = backend.state.calls.single { it.individualId == ivy.id }
        driver.launch()
        driver.tap("ic_schedule")

        val screen = driver.screen()
        assertEquals(screen.render(), DashboardActivity::class.java.name, screen.activity)
        assertTrue(screen.render(), screen.shows(call.title))
    }

    @Test
    fun suggestTimeScreenOpensFromItsIntentAlone() {
        // As Android starts it again after the process was killed: from the Intent it was started with.
        driver.storeUser("leo@example.com")
        // This JSON has no scheduled_time_start, so the screen must open from a call that carries
        // no start time.
        driver.launchActivity(
            ".ui.dashboard.calendar.RescheduleActivity",
            mapOf(
                "call:com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity" to
                    """{"id":"call-3","call_type":"1-1","title":"Mixing session review","scheduled_call_duration":"30",""" +
                    """"rate":0,"expert":{"id":"e-leo","first_name":"Leo","last_name":"Park","status":"active"},"guests":[]}"""
            )
        )

        val screen = driver.screen()
        assertEquals(screen.render(), RescheduleActivity::class.java.name, screen.activity)
        assertTrue(screen.render(), screen.shows("Availability"))
    }

    @Test
    fun suggestTimeCalendarOpensAtTheCallsStartOffUtc() {
        // A phone in New York gets the call's start as the server sends it, in UTC.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            // Tomorrow, cut to whole minutes: if now is 10:15:42, this gives 10:15:00 tomorrow.
            // The same instant goes into the JSON and into the expected millis.
            val start = Instant.now().plus(1, ChronoUnit.DAYS).truncatedTo(ChronoUnit.MINUTES)
            driver.storeUser("leo@example.com")
            driver.launchActivity(
                ".ui.dashboard.calendar.RescheduleActivity",
                mapOf(
                    "call:com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity" to
                        """{"id":"call-3","call_type":"1-1","title":"Mixing session review","scheduled_call_duration":"30",""" +
                        """"scheduled_time_start":"${StandInState.time(start)}","rate":0,""" +
                        """"expert":{"id":"e-leo","first_name":"Leo","last_name":"Park","status":"active"},"guests":[]}"""
                )
            )

            val picker = driver.current!!.findViewById<CalendarView>(R.id.date_picker)
            // Equal epoch millis mean the picker was set from the UTC instant itself; a date
            // shifted by New York's offset would differ by hours.
            assertEquals(driver.screen().render(), start.toEpochMilli(), picker.date)
        } finally {
            // Restores the saved zone so later tests in the same JVM do not run on New York time.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun theTimeFieldOpensBeforeADayIsPicked() {
        driver.storeUser("leo@example.com")
        driver.launchActivity(
            ".ui.dashboard.calendar.RescheduleActivity",
            mapOf(
                "call:com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity" to
                    """{"id":"call-3","call_type":"1-1","title":"Mixing session review","scheduled_call_duration":"30",""" +
                    """"rate":0,"expert":{"id":"e-leo","first_name":"Leo","last_name":"Park","status":"active"},"guests":[]}"""
            )
        )
        // No day has been picked, so no times have come yet.
        driver.tap("text_view_selected_time")

        // Staying on RescheduleActivity after the tap is all this test checks.
        assertEquals(driver.screen().render(), RescheduleActivity::class.java.name, driver.screen().activity)
    }

    companion object {
        /**
         * Shared by every test of the class: set before the first test runs and stopped after the
         * last one.
         */
        private lateinit var backend: Backend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = BackendStandIn.start()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            BackendStandIn.stop()
        }
    }
}
