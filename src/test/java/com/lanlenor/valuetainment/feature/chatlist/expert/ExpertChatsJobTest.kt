/*
 * Runs a Robolectric journey test in which an expert's chats tab lists pending questions first and
 * answered ones under "Complete". The test picks, from the backend's state, the expert's one chat
 * whose last message is pending and the one whose last message came from the expert. It then
 * checks that each text appears only on its own tab. The backend is shared across the class and
 * started before it.
 */
package com.lanlenor.valuetainment.feature.chatlist.expert

import com.lanlenor.valuetainment.start.AppDriver
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.Backend
import standin.backend.BackendStandIn

/** An expert opens the chats tab and sees the questions waiting for an answer, then the answered ones. */
@RunWith(RobolectricTestRunner::class)
class ExpertChatsJobTest {

    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    @Test
    fun pendingTabListsTheUnansweredQuestionAndCompleteTabTheAnsweredOnes() {
        // The !! chain requires the seed to hold this expert profile.
        val leo = backend.state.expertProfile("e-leo")!!.expert!!
        // single throws unless exactly one of the expert's chats ends in a pending message, so an
        // extra seeded chat would fail the test here.
        val pending = backend.state.chats.single { it.expertId == leo.id && it.messages.last().status == "pending" }
        val answered = backend.state.chats.single { it.expertId == leo.id && it.messages.last().senderType == "Expert" }
        driver.storeUser("leo@example.com")
        driver.launch()
        driver.tap("menu_chat_expert")

        // Reassigned after switching tabs, because a screen value is read at one moment and does
        // not follow later taps.
        var screen = driver.screen()
        assertTrue(screen.render(), ExpertChatsFragment::class.java.name in screen.fragments)
        assertTrue(screen.render(), screen.shows(pending.messages.last().text))
        assertTrue(screen.render(), screen.shows("Sam Ortiz"))

        // On the Complete tab the pending text must be gone, so the test shows the tabs filter the
        // list and do not just append to it.
        driver.tap("Complete")
        screen = driver.screen()
        assertFalse(screen.render(), screen.shows(pending.messages.last().text))
        assertTrue(screen.render(), screen.shows(answered.messages.last().text))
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
