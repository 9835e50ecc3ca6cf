package com.lanlenor.valuetainment.feature.transactionhistory

import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.ui.dashboard.settings.openSettingsFromHome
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

/** An individual opens the transaction history from settings and sees what she paid and got back. */
@RunWith(RobolectricTestRunner::class)
class TransactionHistoryJobTest {

    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    private fun assertOn(activity: Class<*>) {
        val screen = driver.screen()
        assertEquals(screen.render(), activity.name, screen.activity)
    }

    @Test
    fun transactionHistoryListsPaymentsAndRefunds() {
        // The seed holds her paid question to Ezra (6 days ago) and her refunded call with Maya (2 days ago).
        driver.storeUser("ivy@example.com")
        driver.launch()
        driver.openSettingsFromHome()

        driver.tap("frameTransactions")

        assertOn(TransactionHistoryActivity::class.java)
        val texts = driver.screen().texts
        val render = driver.screen().render()
        // Newest first: the refunded call, then the question.
        val call = texts.indexOf("Maya Chen")
        val question = texts.indexOf("Ezra Stone")
        assertTrue(render, call in 0 until question)
        assertTrue(render, texts.subList(call - 1, call + 3).any { it.trim() == "Video call Refund" })
        assertTrue(render, texts.subList(call, question).any { it == "+$60.00" })
        assertTrue(render, texts.subList(question - 1, texts.size).any { it == "Message" })
        assertTrue(render, texts.subList(question, texts.size).any { it == "-$25.00" })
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
