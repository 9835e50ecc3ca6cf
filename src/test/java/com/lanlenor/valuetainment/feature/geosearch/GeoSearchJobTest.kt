package com.lanlenor.valuetainment.feature.geosearch

import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.start.EndInfiniteAnimations
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.Backend
import standin.backend.BackendStandIn

/**
 * On the home search results, the individual opens the location filter, picks a place the
 * stand-in suggests and searches: only the experts within the radius of that place stay listed.
 */
@RunWith(RobolectricTestRunner::class)
class GeoSearchJobTest {

    // The filter sheet is a popup that polls its place on screen.
    @get:Rule
    val endInfiniteAnimations = EndInfiniteAnimations()

    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    @Test
    fun locationFilterKeepsTheExpertsNearThePlace() {
        // Every seeded expert's name has an "e"; only Ezra Stone lives in Denver, the others far away.
        val all = backend.state.experts.filter { it.fullName.contains("e", ignoreCase = true) }
        val (near, far) = all.partition { it.city == "Denver" }
        assertTrue(near.isNotEmpty() && far.isNotEmpty())
        driver.storeUser("ivy@example.com")
        driver.launch()

        driver.tap("Search")
        driver.type("#1", "e")
        driver.submit("#1")
        var screen = driver.screen()
        // The phone shows the first cards; the count tells the rest.
        assertTrue(screen.render(), screen.texts.contains("${all.size} experts"))

        driver.tap("Filter Icon")
        driver.type("Zip code search", "Denv")
        driver.tap("Denver, CO")
        driver.tap("Search location")

        screen = driver.screen()
        assertTrue(screen.render(), screen.texts.contains("${near.size} experts"))
        near.forEach { assertTrue(screen.render(), screen.shows(it.fullName)) }
        far.forEach { assertFalse(screen.render(), screen.shows(it.fullName)) }
    }

    /** "Name Ascending" on the sort sheet orders the search results by name. */
    @Test
    fun sortByNameOrdersTheResults() {
        val byName = backend.state.experts.map { it.fullName }.filter { it.contains("e", ignoreCase = true) }.sorted()
        searchSortedBy("Name Ascending", byName)
    }

    /** "Highest Rated" on the sort sheet orders the search results by rating. */
    @Test
    fun sortByHighestRatedOrdersTheResults() {
        val experts = backend.state.experts.filter { it.fullName.contains("e", ignoreCase = true) }
        val byRating = experts.sortedByDescending { it.expert!!.rating }.map { it.fullName }
        assertTrue(byRating != experts.map { it.fullName })
        searchSortedBy("Highest Rated", byRating)
    }

    /** Ivy searches "e", sorts the results by [sort], and they are listed in the [expected] order. */
    private fun searchSortedBy(sort: String, expected: List<String>) {
        driver.storeUser("ivy@example.com")
        driver.launch()
        driver.tap("Search")
        driver.type("#1", "e")
        driver.submit("#1")
        driver.tap("Sort")
        driver.tap(sort)
        driver.tap("Apply")

        val screen = driver.screen()
        val shown = screen.texts.mapNotNull { t -> expected.firstOrNull { t.contains(it) } }.distinct()
        assertTrue(screen.render(), shown.size >= 2)
        assertEquals(screen.render(), expected.take(shown.size), shown)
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
