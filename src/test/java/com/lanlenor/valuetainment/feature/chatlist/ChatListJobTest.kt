package com.lanlenor.valuetainment.feature.chatlist

import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.ui.dashboard.DashboardActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.Backend
import standin.backend.BackendStandIn

/**
 * A signed-in individual opens the chats tab and sees the chats the stand-in holds for them.
 */
@RunWith(RobolectricTestRunner::class)
class ChatListJobTest {

    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    @Test
    fun myChatsListShowsTheChatWithTheExpert() {
        driver.storeUser("ivy@example.com")
        driver.launch()
        driver.tap("menu_chat")

        val screen = driver.screen()
        assertEquals(screen.render(), DashboardActivity::class.java.name, screen.activity)
        // The seeded chat of Ivy with Ezra, shown with its last message.
        assertTrue(screen.render(), screen.shows("Ezra"))
        assertTrue(screen.render(), screen.shows("vesting over four years"))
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
