/*
 * Each test starts its own backend and stops it after closing the driver, so a call added to
 * backend state lives only for that test. The helper seeds a finished call, and the test reaches
 * it through the past-calls list. It rates the call on a dialog with synthesized touches on the
 * star bar. It then checks the call's stored rating and feedback, the expert's review count, and
 * the rounded average on her profile.
 */
package com.lanlenor.valuetainment.ui.leavereview

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.start.AppDriver
import com.willy.ratingbar.ScaleRatingBar
import java.time.Instant
import java.time.temporal.ChronoUnit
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

/** After a call, the individual opens it among her past calls and rates it with a few words. */
@RunWith(RobolectricTestRunner::class)
class RateCallJobTest {

    private lateinit var backend: Backend
    private val driver by lazy { AppDriver(backend) }

    @Before
    fun startBackend() {
        backend = BackendStandIn.start()
    }

    @After
    fun close() {
        // The driver is closed before the backend it talks to is stopped.
        driver.close()
        BackendStandIn.stop()
    }

    /** A 15-minute call of Ivy's with Maya that took place [daysAgo] days ago. */
    private fun ivysFinishedCall(title: String, daysAgo: Long): ExpertCall {
        val ivy = backend.state.userByEmail("ivy@example.com")!!.individual!!
        val maya = backend.state.userByEmail("maya@example.com")!!.expert!!
        // Appended to live state before launch, so the app lists it when it loads past calls;
        // daysAgo = 2 gives a start two days back and a creation time four days back.
        return ExpertCall(
            id = backend.state.nextId("call"), expertId = maya.id, individualId = ivy.id, title = title,
            description = "About $title", callType = "1-1", durationMinutes = 15,
            start = Instant.now().minus(daysAgo, ChronoUnit.DAYS).truncatedTo(ChronoUnit.MINUTES), status = "finished",
            rate = maya.videoCallRate * 15, createdAt = Instant.now().minus(daysAgo + 2, ChronoUnit.DAYS),
        ).also { backend.state.calls += it }
    }

    private fun views(root: View): Sequence<View> = sequence {
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    /** The person taps the [star]-th star of the rating bar on the sheet. */
    private fun tapStar(star: Int) {
        val bar = views(ShadowDialog.getLatestDialog().window!!.decorView)
            .first { it.id == R.id.ratingLayout } as ScaleRatingBar
        // Aims at the centre of the chosen fifth of the bar: on a 500-pixel bar, star 4 gives 500
        // × 3.5 / 5 = 350.
        val x = bar.width * (star - 0.5f) / 5
        val now = SystemClock.uptimeMillis()
        // A down and an up at the same instant and point make one tap; each event is recycled
        // after dispatch.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(now, now, action, x, bar.height / 2f, 0).also { bar.dispatchTouchEvent(it) }.recycle()
        }
        driver.settle()
    }

    @Test
    fun individualRatesAPastCall() {
        val call = ivysFinishedCall("Knee strength check-in", daysAgo = 2)
        val maya = backend.state.userByEmail("maya@example.com")!!.expert!!
        // Taken before anything runs, so the later check sees exactly one review added.
        val reviewsBefore = maya.totalReviews
        driver.storeUser("ivy@example.com")
        driver.launch()
        driver.tap("ic_schedule")
        driver.tap("past")
        driver.tap(call.title)
        assertTrue(driver.screen().render(), driver.screen().shows("How was your call with Maya?"))

        driver.tap("How was your call with Maya?")
        assertTrue(driver.screen().render(), driver.screen().shows("How would you rate Maya?"))
        // No review without stars: Submit waits for a rating.
        assertFalse(views(ShadowDialog.getLatestDialog().window!!.decorView).first { it.id == R.id.submitBtn }.isEnabled)
        tapStar(4)
        driver.type("descriptionEt", "Clear exercises, and she checked my form.")
        driver.tap("submitBtn")

        assertEquals(4f, call.rating)
        assertEquals("Clear exercises, and she checked my form.", call.feedback)
        assertEquals(reviewsBefore + 1, maya.totalReviews)
        val screen = driver.screen()
        assertTrue(screen.render(), screen.shows("Review submitted"))
        assertTrue(screen.render(), screen.shows("Clear exercises, and she checked my form."))
        // Her average, 4.9 of 20 reviews and now a 4, shows to one decimal on her profile.
        driver.back()
        driver.back()
        driver.tap("Maya Chen")
        // (4.9 × 20 + 4) / 21 ≈ 4.857, which rounds to the 4.9 expected here beside the new count
        // of 21.
        assertTrue(driver.screen().render(), driver.screen().shows("4.9 (21 reviews)"))
    }
}
