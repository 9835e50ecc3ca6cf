package com.lanlenor.valuetainment.feature.leaderboard

import com.google.gson.JsonParser
import com.lanlenor.valuetainment.base.dialog.AdvertisementDialog
import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.ui.dashboard.DashboardActivity
import okhttp3.OkHttpClient
import okhttp3.Request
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
import java.time.YearMonth
import java.time.ZoneOffset

/**
 * A signed-in individual opens the leaderboard tab and sees the month's ranking the stand-in
 * holds, in its order, for experts and for users, and the badges of the league.
 */
@RunWith(RobolectricTestRunner::class)
class LeaderboardJobTest {

    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    @Test
    fun herStatsCardOnTheHomeOpensHerOwnUsersLeague() {
        val ivy = backend.state.userByEmail("ivy@example.com")!!
        driver.storeUser(ivy.email)
        driver.launch()
        if (AdvertisementDialog::class.java.name in driver.screen().fragments) driver.tap("Close")
        driver.tap("User - Existing")

        // The users board of her league (existing), her row in it; not the default lightweight experts.
        val users = ranking(ivy.individual!!.league)
        assertTrue(driver.screen().render(), ivy.fullName in users && users.all { it in driver.screen().texts })
        assertTrue(driver.screen().render(), ranking("lightweight").none { it in driver.screen().texts })
    }

    @Test
    fun leaderboardShowsTheStandInsRanking() {
        driver.storeUser("ivy@example.com")
        driver.launch()
        if (AdvertisementDialog::class.java.name in driver.screen().fragments) driver.tap("Close")
        driver.tap("ic_leaderboard")

        val screen = driver.screen()
        assertEquals(screen.render(), DashboardActivity::class.java.name, screen.activity)
        // The ranking as the stand-in serves it for the default filter: the lightweight experts.
        val players = ranking("lightweight")
        assertEquals(backend.state.experts.filter { it.expert!!.league == "lightweight" }.map { it.fullName }.toSet(), players.toSet())
        val rows = players.map { name -> screen.texts.indexOfFirst { it == name } }
        assertTrue(screen.render(), rows.all { it >= 0 })
        assertEquals(screen.render(), rows.sorted(), rows)
        // Her own score (player.score of her scoped leaderboard) is shown under "Score".
        val own = get("api/v1/individual/leaderboards", backend.state.signInToken("ivy@example.com"))
            .getAsJsonObject("data").getAsJsonObject("leaderboard").getAsJsonObject("player").get("score").asInt
        assertTrue("she has points", own > 0)
        assertEquals(screen.render(), "$own", screen.texts[screen.texts.indexOf("Score") + 1])
        // The badges row holds the badges she won in the month shown.
        val month = YearMonth.now(ZoneOffset.UTC)
        assertEquals(screen.render(), badgesWon("ivy@example.com", month), badgesShown())
        // The month before has no activity: its board is empty, her card has no rank and no points; this month's comes back.
        driver.tap("‹")
        assertTrue(driver.screen().render(), players.none { it in driver.screen().texts })
        val card = driver.screen().texts.let { it.subList(it.indexOf("Ranks"), it.indexOf("Score") + 2) }
        assertEquals(driver.screen().render(), listOf("#0", "0", "0"), listOf(card[1], card[3], card[5]))
        assertEquals(driver.screen().render(), badgesWon("ivy@example.com", month.minusMonths(1)), badgesShown())
        driver.tap("›")

        // The users board ranks the individuals of the league chosen (new), and Learn more
        // explains that league's badges.
        driver.tap("Users")
        val users = ranking("new")
        assertEquals(backend.state.users.filter { it.individual?.league == "new" }.map { it.fullName }.toSet(), users.toSet())
        assertTrue(driver.screen().render(), users.all { it in driver.screen().texts })
        driver.tap("Learn more")
        val badges = backend.state.badges.filter { it.category == "new" }
        assertTrue(driver.screen().render(), badges.isNotEmpty() && badges.all { it.description in driver.screen().texts })
    }

    private fun get(path: String, token: String? = null) = OkHttpClient().newCall(Request.Builder().url(backend.baseUrl + path)
        .apply { token?.let { header("Authorization", it) } }.build()).execute()
        .use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    private fun badgesWon(email: String, month: YearMonth): Set<String> {
        val profile = backend.state.userByEmail(email)!!.individual!!.id
        return backend.state.playerBadges.filter { it.profileId == profile && YearMonth.from(it.wonAt.atOffset(ZoneOffset.UTC)) == month }
            .map { it.badge.title }.toSet()
    }

    private fun badgesShown() = backend.state.badges.map { it.title }.filter { it in driver.screen().texts }.toSet()

    private fun ranking(category: String): List<String> {
        return get("api/v1/leaderboards?category=$category").getAsJsonObject("data").getAsJsonArray("leaderboards")
            .map { it.asJsonObject.getAsJsonObject("player") }
            .map { "${it.get("first_name").asString} ${it.get("last_name").asString}" }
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
