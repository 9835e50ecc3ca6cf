package com.lanlenor.valuetainment.domain.service

import android.os.Looper
import com.google.gson.JsonObject
import com.lanlenor.valuetainment.start.AppDriver
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.Backend
import standin.backend.BackendStandIn

/**
 * What a signed-in individual does is tracked through AnalyticsService; Mixpanel uploads the
 * events when the app goes to the background, and they reach the stand-in carrying who she is.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsJobTest {

    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    /** The app goes to the background; Mixpanel sends what it queued. Returns the events the stand-in got. */
    private fun leaveTheApp(expected: String): List<JsonObject> {
        driver.close()
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            val events = synchronized(backend.state) { backend.state.analyticsEvents.toList() }
            if (events.any { it.get("event")?.asString == expected }) return events
            Thread.sleep(200)
        }
        return synchronized(backend.state) { backend.state.analyticsEvents.toList() }
    }

    @Test
    fun anIndividualsTapsReachAnalyticsWithWhoSheIs() {
        val ivy = backend.state.userByEmail("ivy@example.com")!!
        driver.storeUser("ivy@example.com")
        driver.launch()
        driver.tap("menu_chat")

        val events = leaveTheApp("user_chat_list_page")

        val names = events.map { it.get("event").asString }
        assertTrue(names.toString(), "user_chats_tab_clicked" in names)
        val listed = events.first { it.get("event").asString == "user_chat_list_page" }.getAsJsonObject("properties")
        assertEquals("user_chat_list_page", listed.get("screen").asString)
        assertEquals(ivy.individual!!.id, listed.get("user_id").asString)
        assertEquals("individual", listed.get("user_active_type").asString)
        assertEquals(ivy.email, listed.get("user_email").asString)
    }

    /** An expert signs in on the phone after an individual: his events carry neither her name nor her email. */
    @Test
    fun theNextUsersEventsCarryNothingOfTheOneBefore() {
        val leo = backend.state.userByEmail("leo@example.com")!!
        driver.storeUser("ivy@example.com")
        driver.launch()
        driver.signInAs("leo@example.com")

        val events = leaveTheApp("place_holder")

        val leos = events.map { it.getAsJsonObject("properties") }.filter { it.get("user_id")?.asString == leo.expert!!.id }
        assertTrue(events.toString(), leos.isNotEmpty())
        assertTrue(leos.toString(), leos.none { it.has("user_email") || it.has("user_first_name") })
    }

    companion object {
        private lateinit var backend: Backend

        // Before the app is created: the app reads its URL settings when it builds its services.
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
