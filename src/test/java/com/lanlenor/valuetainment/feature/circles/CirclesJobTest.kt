package com.lanlenor.valuetainment.feature.circles

import com.google.gson.JsonParser
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.ui.dashboard.DashboardActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import standin.backend.Backend
import standin.backend.BackendStandIn
import standin.backend.StandInState

/**
 * A signed-in individual opens the circles tab and sees the free circles the stand-in offers
 * on the "Available" tab (the default tab and chip).
 */
@RunWith(RobolectricTestRunner::class)
class CirclesJobTest {

    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    @Test
    fun circlesTabShowsTheStandInsFreeCircles() {
        driver.storeUser("ivy@example.com")
        driver.launch()
        driver.tap("ic_circles")

        val screen = driver.screen()
        assertEquals(screen.render(), DashboardActivity::class.java.name, screen.activity)
        val free = freeCircleNames()
        assertTrue("the stand-in offers a free circle", free.isNotEmpty())
        assertTrue(screen.render(), free.any { screen.shows(it) })
        // Its card gives the start date as a date ("January 30th, 2025"), not as the service's ISO time.
        assertTrue(screen.render(), screen.shows(Utils.formatIsoStringWithOrdinalSuffix(StandInState.time(backend.state.circles.first().createdAt)!!)))
    }

    @Test
    fun syncingAJoinedCirclesStatusKeepsItJoined() {
        driver.storeUser("ivy@example.com")
        driver.launch()
        driver.tap("ic_circles")
        val founders = backend.state.circles.first { it.name == "Founders Circle" }
        val viewModel = GlobalContext.get().get<CirclesViewModel> { parametersOf(founders.id) }
        viewModel.getCircleById(founders.id)
        runBlocking {
            withTimeout(20_000) { viewModel.circle.first { it is GetCircleInfo.Success } }
            viewModel.syncCircleStatusForId(founders.id)
        }

        assertTrue((viewModel.circle.value as GetCircleInfo.Success).data.single().alreadyJoined)
    }

    /** Names of the stand-in's free circles, as its public circle list serves them. */
    private fun freeCircleNames(): List<String> {
        val request = Request.Builder().url(backend.baseUrl + "api/v1.1/circles?page=1&perPage=50").build()
        val body = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        return JsonParser.parseString(body).asJsonObject.getAsJsonArray("data")
            .map { it.asJsonObject }
            .filter { it.get("type").asString == "FREE" }
            .map { it.get("name").asString }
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
