package com.lanlenor.valuetainment.feature.individualhome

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

/**
 * A signed-in individual types part of an expert's name in the home search field, picks the
 * suggestion the stand-in offers, and the search results list that expert and not the others.
 */
@RunWith(RobolectricTestRunner::class)
class SearchExpertsJobTest {

    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    @Test
    fun searchByNameListsOnlyThatExpert() {
        val wanted = backend.state.experts.first { it.fullName == "Leo Park" }
        val others = backend.state.experts.filter { it !== wanted }
        driver.storeUser("ivy@example.com")
        driver.launch()

        driver.tap("Search")
        driver.type("#1", "Leo")
        // The suggestions come after the typing pauses.
        driver.settle()
        driver.tap(wanted.fullName)

        // The field now holds the picked name; the results are the other texts.
        val screen = driver.screen()
        val results = screen.texts.filterNot { it.startsWith("[field]") }
        assertTrue(screen.render(), results.any { it.contains(wanted.fullName) })
        others.forEach { other -> assertFalse(screen.render(), results.any { it.contains(other.fullName) }) }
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
