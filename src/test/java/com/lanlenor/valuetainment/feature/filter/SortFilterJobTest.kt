package com.lanlenor.valuetainment.feature.filter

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
import org.robolectric.Shadows.shadowOf
import standin.backend.Backend
import standin.backend.BackendStandIn
import standin.backend.User

/**
 * On a category's experts, the individual opens sort and filter, picks an order or a price
 * range, and the list comes back from the stand-in in that order or within that range.
 */
@RunWith(RobolectricTestRunner::class)
class SortFilterJobTest {

    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    private val category get() = backend.state.categories.first { it.name == "Technology" }
    private val inCategory get() = backend.state.experts.filter { category.id in it.expert!!.categoryIds }

    private fun openCategory() {
        driver.storeUser("ivy@example.com")
        driver.launch()
        driver.tap("See all")
        driver.tap(category.name)
        assertEquals(driver.screen().render(), CategoryExpertsActivity::class.java.name, driver.screen().activity)
    }

    /**
     * Opens sort and filter, runs [steps] there and shows the results; the filters come back to
     * the category screen as an activity result, as Android hands it back.
     */
    private fun sortAndFilter(steps: String) {
        val caller = driver.current!!
        driver.tap("Filter icon")
        val filter = driver.current!!
        assertEquals(driver.screen().render(), SortFilterActivity::class.java.name, filter.javaClass.name)
        driver.run(steps)
        driver.tap("showResultBtn")
        assertTrue(filter.isFinishing)
        val result = shadowOf(filter)
        shadowOf(caller).receiveResult(filter.intent, result.resultCode, result.resultIntent)
        driver.settle()
    }

    private fun shownInOrder(experts: List<User>): List<String> {
        val texts = driver.screen().texts
        return experts.filter { e -> texts.any { it.contains(e.fullName) } }
            .sortedBy { e -> texts.indexOfFirst { it.contains(e.fullName) } }.map { it.fullName }
    }

    @Test
    fun sortByCallPriceAscending() {
        val expected = inCategory.sortedBy { it.expert!!.videoCallRate }.map { it.fullName }
        openCategory()
        // The stand-in's order before sorting differs, or the test would prove nothing.
        assertTrue(shownInOrder(inCategory) != expected)

        sortAndFilter("tap:Call price ascending")

        assertEquals(driver.screen().render(), expected, shownInOrder(inCategory))
    }

    @Test
    fun filterByTextAnswerPrice() {
        val max = inCategory.minOf { it.expert!!.textRate }
        val (within, above) = inCategory.partition { it.expert!!.textRate <= max }
        assertTrue(within.isNotEmpty() && above.isNotEmpty())
        openCategory()

        sortAndFilter("tap:Text answer; type:maxPriceEt=$max")

        val screen = driver.screen()
        within.forEach { assertTrue(screen.render(), screen.shows(it.fullName)) }
        above.forEach { assertFalse(screen.render(), screen.shows(it.fullName)) }
    }

    /** The rating sort and the rating filter are two choices; both reach the search and come back checked. */
    @Test
    fun highestRatedAndTopRated() {
        val (top, lower) = inCategory.partition { it.expert!!.rating >= 4.8 }
        assertTrue(top.isNotEmpty() && lower.isNotEmpty())
        openCategory()

        sortAndFilter("tap:Highest Rated; tap:Top rated")

        var screen = driver.screen()
        top.forEach { assertTrue(screen.render(), screen.shows(it.fullName)) }
        lower.forEach { assertFalse(screen.render(), screen.shows(it.fullName)) }
        driver.tap("Filter icon")
        screen = driver.screen()
        assertTrue(screen.render(), "[x] Highest Rated" in screen.texts && "[x] Top rated" in screen.texts)
    }

    /** A rate type without a price is refused; after a reset, the refused sort and rating don't come back. */
    @Test
    fun aResetAfterARefusedSubmitKeepsNoRating() {
        val lower = inCategory.filter { it.expert!!.rating < 4.8 }
        assertTrue(lower.isNotEmpty())
        openCategory()

        sortAndFilter("tap:Highest Rated; tap:Top rated; tap:Text answer; tap:showResultBtn; tap:Reset")

        val screen = driver.screen()
        lower.forEach { assertTrue(screen.render(), screen.shows(it.fullName)) }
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
