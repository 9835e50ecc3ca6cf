/*
 * Launches the app from an expert profile link as a signed-in individual and checks the detail
 * screen against the backend's expert data, once for a known slug and once for an unknown one.
 * Both tests expect the same detail activity, so the link always opens that screen and only its
 * content differs.
 */
package com.lanlenor.valuetainment.feature.expertdetail

import com.lanlenor.valuetainment.start.AppDriver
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
 * A signed-in individual opens an expert's profile link and the profile screen shows that
 * expert as the stand-in serves it at /api/v3/experts/{slug}.
 */
@RunWith(RobolectricTestRunner::class)
class ExpertDetailJobTest {

    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    @Test
    fun profileLinkShowsTheExpertFromTheBackend() {
        // Picks the first expert with a non-blank byline, so the byline assertion has text to
        // find; the !! throws if a listed expert has no expert record.
        val expert = backend.state.experts.first { !it.expert!!.byline.isNullOrBlank() }
        driver.storeUser("ivy@example.com")
        // Only the slug at the end of the link path selects the expert, so the screen depends on
        // what the backend returns for it.
        driver.launch("https://app.expertsite.example/expert/${expert.expert!!.slug}")

        val screen = driver.screen()
        assertEquals(screen.render(), ExpertDetailActivity::class.java.name, screen.activity)
        assertTrue(screen.render(), screen.shows(expert.fullName))
        assertTrue(screen.render(), screen.shows(expert.expert!!.byline!!))
    }

    @Test
    fun aLinkToNoExpertShowsTheServersMessage() {
        driver.storeUser("ivy@example.com")
        // A slug the backend does not know still opens the detail screen, which is then expected
        // to show the backend's not-found message instead of an expert.
        driver.launch("https://app.expertsite.example/expert/no-such-expert")

        val screen = driver.screen()
        assertEquals(screen.render(), ExpertDetailActivity::class.java.name, screen.activity)
        assertTrue(screen.render(), screen.shows("Expert not found"))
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
