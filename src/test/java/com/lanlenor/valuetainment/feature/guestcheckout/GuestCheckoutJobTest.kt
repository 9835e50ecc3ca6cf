package com.lanlenor.valuetainment.feature.guestcheckout

import com.lanlenor.valuetainment.feature.chats.individual.IndividualChatActivity
import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailActivity
import com.lanlenor.valuetainment.feature.login.LoginActivity
import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.ui.dashboard.DashboardActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.Backend
import standin.backend.BackendStandIn

/**
 * A guest asks an expert a question: question, name and email, then the order summary with
 * the expert's price; payment goes through Google Pay, which is not ready here, so nothing is
 * registered, sent or charged. A guest browses the home feed and an expert's profile, and
 * what needs an account (scheduling a call) asks to log in.
 */
@RunWith(RobolectricTestRunner::class)
class GuestCheckoutJobTest {

    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    private fun openExpertAsGuest(name: String) {
        driver.markOnboardingShown()
        driver.launch()
        driver.tap("Close")
        driver.tap(name)
        assertEquals(driver.screen().render(), ExpertDetailActivity::class.java.name, driver.screen().activity)
    }

    @Test
    fun guestQuestionReachesPaymentUncharged() {
        val ezra = backend.state.experts.first { it.fullName == "Ezra Stone" }
        val chatsBefore = backend.state.chats.size
        val question = "Should I take a second angel round?"
        openExpertAsGuest(ezra.fullName)

        driver.tap("Message")
        assertEquals(driver.screen().render(), IndividualChatActivity::class.java.name, driver.screen().activity)
        driver.tap("Continue as a guest")
        // Continue stays off until there is a question: the tap is refused.
        assertThrows(IllegalStateException::class.java) { driver.tap("Continue") }
        driver.type("#1", question)
        driver.tap("Continue")
        driver.run("type:#1=Gil; type:#2=Moss; type:#3=gil@example.com; tap:Continue")

        var screen = driver.screen()
        assertTrue(screen.render(), screen.shows("Order Summary"))
        assertTrue(screen.render(), screen.shows("Gil Moss") && screen.shows("gil@example.com") && screen.shows(question))
        assertTrue(screen.render(), screen.shows("Total Charged") && screen.shows("$${ezra.expert!!.textRate}"))

        driver.tap("Proceed to Payment")
        screen = driver.screen()
        assertEquals(screen.render(), IndividualChatActivity::class.java.name, screen.activity)
        // Google Pay is the only way to pay and is not ready: no guest, no question, no charge.
        assertNull(backend.state.userByEmail("gil@example.com"))
        assertEquals(chatsBefore, backend.state.chats.size)
        assertTrue(backend.state.chats.flatMap { it.messages }.none { it.text == question })
    }

    @Test
    fun guestBrowsesAndSchedulingAsksToLogIn() {
        driver.markOnboardingShown()
        driver.launch()
        val home = driver.screen()
        assertEquals(home.render(), DashboardActivity::class.java.name, home.activity)
        // The feed of the stand-in, without the stats only an account has.
        backend.state.experts.filter { it.expert!!.featured }.sortedByDescending { it.expert!!.rating }.take(2)
            .forEach { assertTrue(home.render(), home.shows(it.fullName)) }
        assertFalse(home.render(), home.shows("Your rank"))

        driver.tap("Close")
        val maya = backend.state.experts.first { it.fullName == "Maya Chen" }
        driver.tap(maya.fullName)
        val detail = driver.screen()
        assertEquals(detail.render(), ExpertDetailActivity::class.java.name, detail.activity)
        assertTrue(detail.render(), detail.shows(maya.expert!!.byline!!))

        driver.tap("Video call")
        assertEquals(driver.screen().render(), LoginActivity::class.java.name, driver.screen().activity)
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
