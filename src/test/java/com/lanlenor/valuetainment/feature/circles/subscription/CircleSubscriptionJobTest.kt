package com.lanlenor.valuetainment.feature.circles.subscription

import com.lanlenor.valuetainment.feature.circles.CircleSteps
import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.start.EndInfiniteAnimations
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.Backend
import standin.backend.BackendStandIn

/**
 * An individual picks the monthly plan of a paid circle and gets to its payment recap. Google
 * Pay is never ready here, so its button stays disabled: nothing is charged and she is not let in.
 * Paid through Google Pay (only a test can stand in for it), she is subscribed to the plan; the
 * stand-in never takes the payment, so the subscription stays incomplete.
 */
@RunWith(RobolectricTestRunner::class)
class CircleSubscriptionJobTest {

    @get:Rule
    val endInfiniteAnimations = EndInfiniteAnimations()

    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    @Test
    fun choosePlanOfAPaidCircleAndNothingIsCharged() {
        val noa = backend.state.userByEmail("noa@example.com")!!
        val founders = backend.state.circles.first { it.name == "Founders Circle" }
        driver.storeUser(noa.email)
        driver.launch()
        driver.tap("ic_circles")
        driver.tap("Premium")
        driver.tap(founders.name)
        driver.tap("See subscription options")
        val plans = driver.screen()
        assertTrue(plans.render(), plans.texts.contains("Monthly plan"))
        assertTrue(plans.render(), plans.texts.contains("\$${founders.price} Month"))

        driver.tap("Select monthly")
        val recap = driver.screen()
        assertTrue(recap.render(), recap.shows("You're almost there"))
        assertTrue(recap.render(), recap.texts.contains("\$${founders.price} USD"))
        assertFalse("Google Pay is not ready: its button can't be pressed", CircleSteps.payButton(driver).isEnabled)

        assertNull(founders.subscriptions[noa.id])
        assertFalse(noa.id in founders.members)

        CircleSteps.payWithGooglePay(driver)
        assertEquals("incomplete", founders.subscriptions[noa.id]!!.get("status").asString)
        assertFalse(noa.id in founders.members)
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
