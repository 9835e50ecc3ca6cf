package com.lanlenor.valuetainment.ui.dashboardexpert

import com.google.gson.JsonParser
import com.lanlenor.valuetainment.base.dialog.AdvertisementDialog
import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.ui.dashboardexpert.home.HomeExpertFragment
import com.lanlenor.valuetainment.ui.videocall.VideoCallActivity
import java.time.Instant
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.Backend
import standin.backend.BackendStandIn

/**
 * A stored expert launches into the expert dashboard's home tab, which shows the upcoming call
 * and the earnings the stand-in holds for her. An expert joins a call that has begun from there.
 */
@RunWith(RobolectricTestRunner::class)
class ExpertHomeJobTest {

    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    @Test
    fun expertHomeShowsUpcomingCallAndBalance() {
        driver.storeUser("maya@example.com")
        driver.launch()
        // The dashboard opens with the stand-in's advertisement, which no earlier start marked as
        // seen in this store; she closes it.
        if (AdvertisementDialog::class.java.name in driver.screen().fragments) driver.tap("Close")

        val screen = driver.screen()
        assertFalse(screen.render(), AdvertisementDialog::class.java.name in screen.fragments)
        assertEquals(screen.render(), ExpertDashboardActivity::class.java.name, screen.activity)
        assertTrue(screen.render(), HomeExpertFragment::class.java.name in screen.fragments)
        // The call Ivy booked with Maya, and the earnings pending on it, as the stand-in counts them.
        assertTrue(screen.render(), screen.shows("Ivy Reed"))
        val pending = balance("maya@example.com").get("pending_events").asDouble
        assertTrue("the stand-in holds a pending call", pending > 0)
        assertTrue(screen.render(), screen.texts.contains(String.format("$%.2f", pending)))
        // Her stats card names her weight class.
        assertTrue(screen.render(), "Expert - Heavyweight" in screen.texts)
        // The card opens the leaderboard on her own weight class's experts.
        driver.tap("Expert - Heavyweight")
        val board = driver.screen()
        assertEquals(board.render(), backend.state.experts.filter { it.expert!!.league == "heavyweight" }.map { it.fullName },
            backend.state.experts.map { it.fullName }.filter { it in board.texts })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a tall phone: the home's calls are on screen
    fun expertJoinsTheCallWhoseTimeHasComeFromHome() {
        // Leo's confirmed call with Noa has begun; his home lists it second, after the seeded call
        // already under way, and he joins it from its own card.
        val running = backend.state.calls.first { it.id == "call-6" }
        val call = backend.state.calls.first { it.id == "call-3" }
        call.start = Instant.now().minusSeconds(30)
        driver.allowPermissions()
        driver.storeUser("leo@example.com")
        driver.launch()
        if (AdvertisementDialog::class.java.name in driver.screen().fragments) driver.tap("Close")

        driver.tap("Join#2")

        val screen = driver.screen()
        assertEquals(screen.render(), VideoCallActivity::class.java.name, screen.activity)
        assertTrue(screen.render(), screen.shows(call.title))
        assertFalse(screen.render(), screen.shows(running.title))
        assertTrue(call.expertJoined)
    }

    private fun balance(email: String) = OkHttpClient().newCall(
        Request.Builder().url(backend.baseUrl + "api/v1/expert/account_balance")
            .header("Authorization", backend.state.signInToken(email)!!).build()
    ).execute().use { JsonParser.parseString(it.body!!.string()) }
        .asJsonObject.getAsJsonObject("data").getAsJsonObject("expert")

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
