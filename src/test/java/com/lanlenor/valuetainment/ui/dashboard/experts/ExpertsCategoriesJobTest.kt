/*
 * Follows an individual from the chats tab's empty state to the list of categories and into one
 * category, against a backend started once for the class. The test first checks that the seed
 * gives her no chats. It splits the backend's experts into those in the chosen category and the
 * rest. It then asserts that every category name is shown, and that the category's screen shows
 * each expert of the first group by full name and none of the second.
 */
package com.lanlenor.valuetainment.ui.dashboard.experts

import com.lanlenor.valuetainment.feature.categoryexperts.CategoryExpertsActivity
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
 * An individual without chats follows the chats tab's empty state to the experts'
 * categories, which lists the stand-in's categories; picking one lists that category's experts.
 */
@RunWith(RobolectricTestRunner::class)
class ExpertsCategoriesJobTest {

    /**
     * A new test instance per test gives each test its own driver over the shared backend.
     */
    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    @Test
    fun browseExpertsByCategory() {
        val noa = backend.state.userByEmail("noa@example.com")!!
        // The individual has no chats, which is what the flow through the chats tab's empty state
        // relies on.
        assertTrue(backend.state.chats.none { it.individualId == noa.individual!!.id })
        val category = backend.state.categories.first { it.name == "Music" }
        // An expert whose categoryIds hold the category's id goes to inCategory, and every other
        // one goes to outside; the !! fails for an entry without an expert profile.
        val (inCategory, outside) = backend.state.experts.partition { category.id in it.expert!!.categoryIds }
        driver.storeUser(noa.email)
        driver.launch()

        driver.tap("menu_chat")
        driver.tap("Find an expert")
        var screen = driver.screen()
        assertTrue(screen.render(), ExpertsCategoriesFragment::class.java.name in screen.fragments)
        backend.state.categories.forEach { assertTrue(screen.render(), screen.shows(it.name)) }

        driver.tap(category.name)
        screen = driver.screen()
        assertEquals(screen.render(), CategoryExpertsActivity::class.java.name, screen.activity)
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
