package com.lanlenor.valuetainment.feature.circles.leave

import com.lanlenor.valuetainment.feature.circles.CircleSteps
import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.start.EndInfiniteAnimations
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.Backend
import standin.backend.BackendStandIn

/** H7: a paying member views a circle's info and leaves it; she is out of the circle and her plan is cancelled. */
@RunWith(RobolectricTestRunner::class)
class LeaveCircleJobTest {

    @get:Rule
    val endInfiniteAnimations = EndInfiniteAnimations()

    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    @Test
    fun h7_leaveAPaidCircleFromItsInfo() {
        val founders = backend.state.circles.first { it.name == "Founders Circle" }
        val ivy = backend.state.userByEmail("ivy@example.com")!!
        CircleSteps.paidSubscription(backend, founders, ivy)
        CircleSteps.openInfo(driver, ivy.email, founders.name)
        val info = driver.screen()
        assertTrue(info.render(), info.texts.contains("${founders.members.size} members"))

        driver.tap("Delete Circle")
        CircleSteps.tapInPopup(driver, "Delete")

        assertFalse(ivy.id in founders.members)
        assertEquals("canceled", founders.subscriptions[ivy.id]!!.get("status").asString)
        assertTrue(CircleSteps.popupTexts().toString(), CircleSteps.popupTexts().contains("You've successfully unsubscribed"))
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
