package com.lanlenor.valuetainment.feature.circles.leave

import com.lanlenor.valuetainment.feature.circles.CircleSteps
import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.start.EndInfiniteAnimations
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.Backend
import standin.backend.BackendStandIn

/** A paying member (the stand-in's seed) views a circle's info and leaves it; her plan is cancelled at the end of its period, up to which she still reads the circle. */
@RunWith(RobolectricTestRunner::class)
class LeaveCircleJobTest {

    @get:Rule
    val endInfiniteAnimations = EndInfiniteAnimations()

    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    @Test
    fun leaveAPaidCircleFromItsInfo() {
        val founders = backend.state.circles.first { it.name == "Founders Circle" }
        val ivy = backend.state.userByEmail("ivy@example.com")!!
        CircleSteps.openInfo(driver, ivy.email, founders.name)
        val info = driver.screen()
        assertTrue(info.render(), info.texts.contains("${founders.members.size} members"))

        driver.tap("Delete Circle")
        CircleSteps.tapInPopup(driver, "Delete")

        // Her plan is cancelled at the end of its period: she stays a member until then.
        assertTrue(ivy.id in founders.members)
        assertEquals("canceled", founders.subscriptions[ivy.id]!!.get("status").asString)
        val done = CircleSteps.popupTexts()
        assertTrue(done.toString(), done.contains("You've successfully unsubscribed"))
        // Her plan runs to its next billing date.
        assertTrue(done.toString(), done.any { it.matches(Regex("You'll continue to have access until \\w+ \\d+(st|nd|rd|th), \\d{4}\\.")) })
        // Until then she still reads the circle's chat.
        driver.tap("Done")
        val chat = driver.screen()
        assertTrue(chat.render(), chat.texts.contains(founders.messages.maxBy { it.timestamp }.content))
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
