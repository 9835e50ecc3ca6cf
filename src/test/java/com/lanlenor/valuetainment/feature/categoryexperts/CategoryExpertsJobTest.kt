package com.lanlenor.valuetainment.feature.categoryexperts

import com.lanlenor.valuetainment.start.AppDriver
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.Backend
import standin.backend.BackendStandIn

/**
 * From the home categories' "See all", a signed-in individual picks a category and the
 * category screen lists the stand-in's experts of that category and no others.
 */
@RunWith(RobolectricTestRunner::class)
class CategoryExpertsJobTest {

    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    @Test
    fun categoryListsItsExperts() {
        val category = backend.state.categories.first { it.name == "Technology" }
        val (inCategory, outside) = backend.state.experts.partition { category.id in it.expert!!.categoryIds }
        driver.storeUser("ivy@example.com")
        driver.launch()

        driver.tap("See all")
        driver.tap(category.name)

        val screen = driver.screen()
        assertEquals(screen.render(), CategoryExpertsActivity::class.java.name, screen.activity)
        assertTrue(screen.render(), inCategory.isNotEmpty() && outside.isNotEmpty())
        assertTrue(screen.render(), screen.shows("${inCategory.size} experts"))
        // Every expert of the category has a card (the top bar leaves the list room on the phone).
        inCategory.forEach { assertTrue(screen.render(), screen.shows(it.fullName)) }
        outside.forEach { assertFalse(screen.render(), screen.shows(it.fullName)) }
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
