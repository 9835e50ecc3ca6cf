/*
 * Exercises the expert's side of a call request against a backend started fresh for every test.
 * requestedCall adds a call awaiting confirmation to the backend's state and returns that same
 * object. After taps in the app, the tests read its status, pendingChange and start straight from
 * that object. openHome signs the expert in and brings her to ExpertDashboardActivity. views walks
 * a view tree, so a test can find calendar cells and a dialog's list by id and text colour. The
 * last test writes a suggestion into the state by hand and checks what the individual is shown.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.expert

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.dialog.AdvertisementDialog
import com.lanlenor.valuetainment.feature.suggestnewtime.SuggestNewTimeActivity
import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.ui.dashboardexpert.ExpertDashboardActivity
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
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

/**
 * An expert answers a call an individual asked for: confirm or decline it, view its details
 * and block the individual, suggest a new time.
 */
@RunWith(RobolectricTestRunner::class)
class ExpertCallsJobTest {

    /**
     * Set anew in startBackend before each test; as lateinit, reading it before then throws.
     */
    private lateinit var backend: Backend
    /**
     * Each test instance builds its own driver over that test's backend, on first use.
     */
    private val driver by lazy { AppDriver(backend) }

    /** Each test has a fresh stand-in, as they answer the same request. */
    @Before
    fun startBackend() {
        backend = BackendStandIn.start()
    }

    @After
    fun close() {
        // The driver is closed first, then the backend is stopped.
        driver.close()
        BackendStandIn.stop()
    }

    /** Noa asked Maya for a call in three days; it waits for Maya's answer. */
    private fun requestedCall(): ExpertCall {
        val noa = backend.state.userByEmail("noa@example.com")!!.individual!!
        val maya = backend.state.userByEmail("maya@example.com")!!.expert!!
        // The start is 72 hours ahead, cut to the whole hour. The rate is the expert's video rate
        // times the 15 minutes, so a rate of 2 gives 30. Adding the call to backend.state.calls is
        // what lets the app load it.
        return ExpertCall(
            id = backend.state.nextId("call"), expertId = maya.id, individualId = noa.id, title = "Shoulder check",
            description = "Pain when lifting my arm", callType = "1-1", durationMinutes = 15,
            start = Instant.now().plus(72, ChronoUnit.HOURS).truncatedTo(ChronoUnit.HOURS), status = "requires_confirmation",
            rate = maya.videoCallRate * 15, createdAt = Instant.now(),
        ).also { backend.state.calls += it }
    }

    /** Maya starts the app on her home, where her calls are listed, and closes the advertisement. */
    private fun openHome() {
        driver.storeUser("maya@example.com")
        driver.launch()
        // The advertisement is closed only when its dialog fragment is on screen, so the flow
        // works whether it appears or not.
        if (AdvertisementDialog::class.java.name in driver.screen().fragments) driver.tap("Close")
        assertEquals(driver.screen().render(), ExpertDashboardActivity::class.java.name, driver.screen().activity)
    }

    /**
     * Yields the root, then each child's subtree in turn, depth first and lazily; callers either
     * stop at the first match or filter the whole tree.
     */
    private fun views(root: View): Sequence<View> = sequence {
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    @Test
    fun expertAcceptsARequestedCallOnHerHome() {
        val call = requestedCall()
        openHome()
        assertTrue(driver.screen().render(), driver.screen().shows(call.title))

        driver.tap("Accept")

        // The status is read from the object requestedCall returned, which the backend changed in
        // place when the app accepted.
        assertEquals("scheduled", call.status)
        val screen = driver.screen()
        assertTrue(screen.render(), screen.shows("The call was Accepted"))
    }

    @Test
    fun expertDeclinesARequestedCallFromItsDetails() {
        val call = requestedCall()
        openHome()
        driver.tap(call.title)
        assertEquals(driver.screen().render(), ExpertCallDetailActivity::class.java.name, driver.screen().activity)

        // Declining from the detail screen sets that same object's status to declined.
        driver.tap("rejectBtn")

        assertEquals("declined", call.status)
    }

    @Test
    fun expertViewsTheCallAndBlocksTheIndividual() {
        val call = requestedCall()
        openHome()
        driver.tap(call.title)
        var screen = driver.screen()
        assertEquals(screen.render(), ExpertCallDetailActivity::class.java.name, screen.activity)
        assertTrue(screen.render(), screen.shows("Noa Berg"))
        assertTrue(screen.render(), screen.shows(call.description))

        // The toolbar's overflow menu holds "Block user".
        val toolbar = driver.current!!.findViewById<Toolbar>(R.id.toolbar)
        // Fires the menu item by its id; settle then lets the app show the block confirmation.
        toolbar.menu.performIdentifierAction(R.id.block_action_item, 0)
        driver.settle()
        assertTrue(driver.screen().render(), driver.screen().shows("Block Noa Berg?"))
        driver.tap("btn_block")

        val noa = backend.state.userByEmail("noa@example.com")!!.individual!!
        // The individual's blockedBy must now hold the expert's id.
        assertTrue(noa.blockedBy.contains(call.expertId))
        screen = driver.screen()
        assertTrue(screen.render(), screen.shows("You blocked this user"))
        // Once the user is blocked, the block item is hidden from the toolbar menu.
        assertTrue(toolbar.menu.findItem(R.id.block_action_item).isVisible.not())
    }

    @Test
    fun expertSuggestsANewTime() {
        val call = requestedCall()
        // Kept so the test can check below that suggesting a time leaves the booked start alone.
        val before = call.start
        openHome()
        driver.tap("suggestDifferentTimeBtn")
        assertEquals(driver.screen().render(), SuggestNewTimeActivity::class.java.name, driver.screen().activity)

        // She picks the last free day the calendar shows and the first time offered on it.
        val days = views(driver.current!!.window.decorView)
            .filter { it.id == R.id.calendarDayText && it.isShown }.map { it as TextView }
            .filter { it.currentTextColor == Color.DKGRAY }.toList()
        assertTrue(driver.screen().render(), days.isNotEmpty())
        // The cell's text is its day of the month. Below, it is compared with the suggested
        // start's day in the default zone.
        val day = days.last().text.toString().toInt()
        days.last().performClick()
        driver.settle()
        // The time options are in the dialog that the day tap opened; the first child of its list
        // is the first slot offered.
        val times = views(ShadowDialog.getLatestDialog().window!!.decorView)
            .first { it.id == R.id.recycler_view_options } as RecyclerView
        times.getChildAt(0).performClick()
        driver.settle()
        driver.tap("continueBtn")
        driver.type("descriptionEt", "I am away that day; could we meet later?")
        driver.tap("continueBtn")
        val confirm = driver.screen()
        assertTrue(confirm.render(), confirm.shows("The individual has 24 hours to accept the time you suggest."))
        driver.tap("submitCallBtn")

        // The suggestion waits on the individual: the status changes, and the details are kept in
        // pendingChange as a map.
        assertEquals("requires_time_change_confirmation", call.status)
        val suggestion = call.pendingChange!!
        assertEquals("expert", suggestion["requested_by"])
        assertEquals("I am away that day; could we meet later?", suggestion["reason"])
        // new_start is stored as an Instant. Reading it in the default zone makes its day
        // comparable with the calendar cell that was picked.
        val newStart = (suggestion["new_start"] as Instant).atZone(ZoneId.systemDefault())
        assertEquals(day, newStart.dayOfMonth)
        // The confirmation showed the picked slot at the time the stand-in got, e.g. "Dec 21, 2026 · 09:00 AM UTC".
        assertTrue(confirm.render(), confirm.shows(newStart.format(DateTimeFormatter.ofPattern("MMM dd, yyyy · hh:mm a", Locale.US))))
        // Suggesting a time leaves call.start as it was.
        assertEquals(before, call.start)
        assertEquals(driver.screen().render(), ExpertDashboardActivity::class.java.name, driver.screen().activity)
    }

    @Test
    fun aNewTimeSuggestedWithoutACommentReadsSoToTheIndividual() {
        val call = requestedCall()
        // As the stand-in keeps a suggestion whose comment Maya left empty.
        call.pendingChange = mutableMapOf("id" to backend.state.nextId("tchange"), "call_id" to call.id,
            "requested_by" to "expert", "kind" to "time_change", "new_start" to call.start.plus(1, ChronoUnit.DAYS),
            "reason" to null, "previous_status" to call.status, "created_at" to Instant.now())
        // This is the same status the backend set in the previous test for an expert's pending
        // suggestion.
        call.status = "requires_time_change_confirmation"
        driver.storeUser("noa@example.com")
        driver.launch()
        if (AdvertisementDialog::class.java.name in driver.screen().fragments) driver.tap("Close")
        // run takes several steps in one string, separated by semicolons.
        driver.run("tap:ic_schedule; scroll:Maya asked to move the 15 minute call to")

        val screen = driver.screen()
        // With reason null, no text may pair the request with a mention of a comment.
        assertFalse(screen.render(), screen.texts.any { "Maya asked" in it && "with a comment" in it })
    }
}
