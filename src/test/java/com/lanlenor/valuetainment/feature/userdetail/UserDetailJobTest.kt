/*
 * Checks a member's profile screen from two sides against a backend shared by the class: its owner
 * opening it from settings, where the backend's profile view count must not change, and an expert
 * opening it from a chat, where the count must reach 1. The second test first creates the question
 * through the backend's HTTP API with OkHttp, so the chat exists before the app launches.
 * Assertions read both the rendered screen and the backend state after navigation.
 */
package com.lanlenor.valuetainment.feature.userdetail

import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.ui.dashboard.settings.openSettingsFromHome
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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

/** A member's profile with its badges, seen by its owner from settings and by an expert she asked. */
@RunWith(RobolectricTestRunner::class)
class UserDetailJobTest {

    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    private fun assertOn(activity: Class<*>) {
        val screen = driver.screen()
        assertEquals(screen.render(), activity.name, screen.activity)
    }

    @Test
    fun myOwnProfileFromSettings() {
        // Read before launch, so the count after her own visit can be compared with it.
        val views = backend.state.userByEmail("ivy@example.com")!!.individual!!.profileViews
        driver.storeUser("ivy@example.com")
        driver.launch()
        driver.openSettingsFromHome()

        driver.tap("view_profile")

        assertOn(UserDetailActivity::class.java)
        val screen = driver.screen()
        assertTrue(screen.render(), screen.shows("Ivy Reed"))
        // The badge the stand-in holds for her.
        val badge = backend.state.playerBadges.single { it.profileId == "i-ivy" }.badge.title
        assertTrue(screen.render(), screen.shows(badge))
        assertEquals("her own look is not a profile view", views, backend.state.userByEmail("ivy@example.com")!!.individual!!.profileViews)
    }

    @Test
    fun anExpertOpensTheProfileOfTheMemberWhoAskedHim() {
        ask("ivy@example.com", "e-ezra", "Should my first hire be technical?")
        driver.storeUser("ezra@example.com")
        driver.launch()
        driver.tap("menu_chat_expert")
        // The same name is tapped twice: once in the chat list and once on the screen that opens,
        // which leads to the profile.
        driver.tap("Ivy Reed")
        driver.tap("Ivy Reed")

        assertOn(UserDetailActivity::class.java)
        val screen = driver.screen()
        assertTrue(screen.render(), screen.shows("Austin"))
        assertTrue(screen.render(), screen.shows("Curious Mind"))
        // An absolute count, so it holds only if no earlier test in this class made the expert
        // view this profile.
        assertEquals("the stand-in counted the view", 1, backend.state.userByEmail("ivy@example.com")!!.individual!!.profileViews)
    }

    /** [email] asks the expert a question at the stand-in (a paid question, made beforehand). */
    private fun ask(email: String, expertId: String, question: String) {
        // Asks for a text answer to the question.
        val body = """{"private_chat":{"expert_id":"$expertId","message":"$question","answer_type":"text"}}"""
        val request = Request.Builder().url(backend.baseUrl + "api/v1/individual/private_chats")
            .header("Authorization", backend.state.signInToken(email)!!)
            .post(body.toRequestBody("application/json".toMediaType())).build()
        // use closes the response; check throws IllegalStateException with the status code on any
        // non-success reply, stopping the test before the app starts.
        OkHttpClient().newCall(request).execute().use { check(it.isSuccessful) { "Asking failed: ${it.code}" } }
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
