package com.lanlenor.valuetainment.feature.requestreschedule

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.individual.CallDetailActivity
import androidx.recyclerview.widget.RecyclerView
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.backend.Backend
import standin.backend.BackendStandIn
import standin.backend.ExpertCall

/** An individual asks to move a confirmed call to another free day and time, with a message. */
@RunWith(RobolectricTestRunner::class)
class RequestRescheduleJobTest {

    private lateinit var backend: Backend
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

    private fun ivysCall(title: String, hours: Long): ExpertCall {
        val ivy = backend.state.userByEmail("ivy@example.com")!!.individual!!
        val maya = backend.state.userByEmail("maya@example.com")!!.expert!!
        return ExpertCall(
            id = backend.state.nextId("call"), expertId = maya.id, individualId = ivy.id, title = title,
            description = "About $title", callType = "1-1", durationMinutes = 15,
            start = Instant.now().plus(hours, ChronoUnit.HOURS).truncatedTo(ChronoUnit.MINUTES), status = "scheduled",
            rate = maya.videoCallRate * 15, createdAt = Instant.now(),
        ).also { backend.state.calls += it }
    }

    private fun views(root: View): Sequence<View> = sequence {
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    /** The days the calendar shows as free (dark text), as the person sees them. */
    private fun freeDays(): List<TextView> = views(driver.current!!.window.decorView)
        .filter { it.id == R.id.calendarDayText && it.isShown }.map { it as TextView }
        .filter { it.currentTextColor == Color.DKGRAY }.toList()

    @Test
    fun individualAsksToRescheduleACall() {
        val call = ivysCall("Hill training questions", hours = 30)
        driver.storeUser("ivy@example.com")
        driver.launch()
        driver.tap("ic_schedule")
        driver.tap(call.title)
        driver.tap("rescheduleBtn")
        assertEquals(RequestRescheduleActivity::class.java.name, driver.screen().activity)
        // Each step names itself in the toolbar.
        fun title() = driver.current!!.findViewById<TextView>(R.id.text_view_toolbar_title).takeIf { it.isShown }?.text?.toString()
        assertEquals(driver.screen().render(), "Reschedule", title())

        // She picks the last free day shown (next month's, when this one has none left) and the first time offered on it.
        if (freeDays().isEmpty()) driver.tap("calendarNextBtn")
        val days = freeDays()
        assertTrue(driver.screen().render(), days.isNotEmpty())
        val day = days.last().text.toString().toInt()
        days.last().performClick()
        driver.settle()
        // The hour picker lists the times, without the profile picture sheet's Save and text.
        val picker = driver.screen()
        assertFalse(picker.render(), picker.texts.contains("[Save]") || picker.shows("Your photo shows on your profile"))
        val times = views(ShadowDialog.getLatestDialog().window!!.decorView)
            .first { it.id == R.id.recycler_view_options } as RecyclerView
        times.getChildAt(0).performClick()
        driver.settle()
        val picked = driver.current!!.findViewById<TextView>(R.id.selectedDateTimeTv).text.toString()
        driver.tap("continueBtn")
        driver.type("descriptionEt", "Could we move it? I have a race that morning.")
        driver.tap("continueBtn")
        assertTrue(driver.screen().render(), driver.screen().shows("Select a new date and time for your call with Maya Chen"))
        assertTrue(driver.screen().render(), driver.screen().shows("If the new time is declined, the call keeps its time."))
        assertEquals(driver.screen().render(), "Submit request", title())
        val rescheduleScreen = driver.current!!
        driver.tap("submitCallBtn")

        assertEquals("requires_reschedule_confirmation", call.status)
        val request = call.pendingChange!!
        assertEquals("individual", request["requested_by"])
        assertEquals("Could we move it? I have a race that morning.", request["reason"])
        val newStart = (request["new_start"] as Instant).atZone(ZoneId.systemDefault())
        assertEquals(day, newStart.dayOfMonth)
        // The picked slot was shown at the time the stand-in got, e.g. "Dec 21, 2026 · 09:00 AM UTC".
        assertTrue(picked, picked.contains(newStart.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.US))))
        driver.handBackResult(rescheduleScreen)
        val screen = driver.screen()
        assertEquals(screen.render(), CallDetailActivity::class.java.name, screen.activity)
        assertTrue(screen.render(), screen.shows("You asked to reschedule"))
    }
}
