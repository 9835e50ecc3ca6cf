package com.lanlenor.valuetainment.feature.circles.circleDetails

import android.view.View
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.start.EndInfiniteAnimations
import java.time.Instant
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.Backend
import standin.backend.BackendStandIn
import standin.backend.Circle

/**
 * A signed-in individual opens a circle she is not in from the circles tab, joins its
 * waitlist, then gives her spot up again; the stand-in's waitlist follows each step.
 */
@RunWith(RobolectricTestRunner::class)
class CircleDetailsJobTest {

    @get:Rule
    val endInfiniteAnimations = EndInfiniteAnimations()

    /**
     * Lazy, so the driver is built only after startBackend has set backend; JUnit makes a new
     * instance per test, so each test gets a fresh driver.
     */
    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    @Test
    fun joinAndLeaveACirclesWaitlist() {
        driver.storeUser("ivy@example.com")
        val ivy = backend.state.userByEmail("ivy@example.com")!!
        val circle = backend.state.circles.first { it.name == "Healthy Runners" }
        driver.launch()
        driver.tap("ic_circles")
        driver.tap(circle.name)
        val details = driver.screen()
        assertTrue(details.render(), details.shows(circle.description))
        driver.tap("Join waitlist")
        // The waitlist holds chat service ids, not emails, and it is checked right after the tap,
        // so this relies on the tap waiting for the request to finish.
        assertTrue(ivy.chatServiceId in circle.waitlist)
        val joined = driver.screen()
        assertTrue(joined.render(), joined.shows("You're on a waitlist"))
        assertTrue(joined.render(), joined.texts.contains(
            "Your request to join ${circle.name} has been received. We'll let you know when a spot opens."))

        driver.tap("Cancel waitlist spot")
        assertFalse(ivy.chatServiceId in circle.waitlist)
        val left = driver.screen()
        assertTrue(left.render(), left.shows("You've canceled your waitlist spot"))
        // The spot is given up: the circle can be joined again.
        assertTrue(left.render(), left.texts.contains("Join waitlist"))
        assertFalse(left.render(), left.texts.contains("Cancel waitlist spot"))

        // System back leaves the details as their back arrow does: the tabs show again.
        driver.back()
        assertTrue(driver.screen().render(), driver.current!!.findViewById<View>(R.id.ic_circles).isShown)
    }

    @Test
    fun joinAFreeCircleWithRoomWelcomesHer() {
        // With price 0 and capacity 20, the circle is free and has room, so the details offer Join
        // rather than a waitlist.
        val circle = Circle("circle-trail", "ext-circle-trail", "Trail Pace Lab", "Pacing for trail races", "u-maya",
            price = 0, capacity = 20, thumbnail = null, createdAt = Instant.now())
        // The circle is added before launch, so the app's first circle list already holds it.
        backend.state.circles += circle
        driver.storeUser("ivy@example.com")
        driver.launch()
        driver.run("tap:ic_circles; scroll:Trail Pace Lab; tap:Trail Pace Lab; tap:Join")

        val screen = driver.screen()
        assertTrue(screen.render(), screen.shows("Welcome to the Trail Pace Lab"))
    }

    companion object {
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
