package com.lanlenor.valuetainment.feature.reviewslist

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

/** C3: an individual opens an expert's reviews from the profile and reads what others rated. */
@RunWith(RobolectricTestRunner::class)
class ReviewsListJobTest {

    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    @Test
    fun c3_reviewsOfTheExpertAreListedFromTheProfile() {
        val maya = backend.state.expertProfile("e-maya")!!
        driver.storeUser("ivy@example.com")
        driver.launch("https://app.expertsite.example/expert/maya-chen")
        driver.tap("${maya.expert!!.rating} (${maya.expert!!.totalReviews} Reviews)")

        val screen = driver.screen()
        assertEquals(screen.render(), ReviewsListActivity::class.java.name, screen.activity)
        val rated = backend.state.chats.filter { it.expertId == "e-maya" }
            .flatMap { it.messages }.single { it.rating != null }
        assertTrue(screen.render(), screen.shows(rated.feedback!!))
        assertTrue(screen.render(), screen.shows("Sam Ortiz"))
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
