package com.lanlenor.valuetainment.feature.individualhome

import android.net.Uri
import android.os.Looper
import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.ui.dashboard.DashboardActivity
import com.lanlenor.valuetainment.ui.videoplayer.VideoPlayerActivity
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
import java.time.Duration

/**
 * A signed-in individual lands on the dashboard's home tab, which shows the sections of the
 * home feed that the backend stand-in serves (featured experts, trending consultations, popular
 * topics) and the individual's own stats; a trending answer that stays in view counts a view.
 * The individual plays a trending video answer from home; the player opens on its file.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFeedJobTest {

    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    /** The texts shown after [from] and before [to] (or the end). */
    private fun List<String>.section(from: String, to: String?): List<String> {
        val start = indexOf(from)
        assertTrue("no section '$from' in $this", start >= 0)
        val end = to?.let { indexOf(it) }?.takeIf { it > start } ?: size
        return subList(start + 1, end)
    }

    private fun waitPastTheViewDelay() {
        Thread.sleep(3_500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        driver.settle()
    }

    @Test
    fun homeShowsTheFeedOfTheBackend() {
        val featured = backend.state.experts.filter { it.expert!!.featured }.sortedByDescending { it.expert!!.rating }
        val notFeatured = backend.state.experts.filter { !it.expert!!.featured }
        val mostViewed = backend.state.publicQnas.maxBy { it.views }
        val viewsBefore = mostViewed.views
        val topics = backend.state.categories.filter { c -> backend.state.experts.any { c.id in it.expert!!.categoryIds } }
        driver.storeUser("ivy@example.com")
        driver.launch()

        val screen = driver.screen()
        assertEquals(screen.render(), DashboardActivity::class.java.name, screen.activity)
        assertTrue(screen.render(), IndividualHomeFragment::class.java.name in screen.fragments)
        // Featured experts, best rated first; the row shows the first ones.
        val featuredShown = screen.texts.section("Featured experts", "Trending consultations")
            .filter { text -> backend.state.experts.any { it.fullName == text } }
        assertTrue(screen.render(), featuredShown.isNotEmpty())
        assertEquals(screen.render(), featured.take(featuredShown.size).map { it.fullName }, featuredShown)
        notFeatured.forEach { assertFalse(screen.render(), it.fullName in featuredShown) }
        // The most viewed public answer leads the trending consultations.
        assertTrue(screen.render(), mostViewed.question in screen.texts.section("Trending consultations", "Popular topics"))
        // Every category with experts is a popular topic, in the backend's order.
        val topicsShown = screen.texts.section("Popular topics", null).filter { text -> topics.any { it.name == text } }
        assertEquals(screen.render(), topics.map { it.name }, topicsShown.distinct())
        // The individual's stats come with the user: a points total instead of the "-" placeholder.
        assertTrue(screen.render(), screen.texts.any { it.matches(Regex("All-time: \\d+")) })
        assertTrue(screen.render(), "User - Existing" in screen.texts)

        // A trending answer in view for three seconds counts one view at the backend (the wait
        // runs on the coroutines' clock, which is the real one).
        waitPastTheViewDelay()
        assertEquals(viewsBefore + 1, mostViewed.views)
    }

    @Test
    fun playATrendingVideoAnswer() {
        val video = backend.state.publicQnas.filter { it.attachmentId != null }.maxBy { it.views }
        driver.storeUser("ivy@example.com")
        driver.launch()
        // Past the three seconds that count a trending answer in view.
        waitPastTheViewDelay()
        val viewsBefore = video.views

        driver.tap("PlayVideo")

        val screen = driver.screen()
        assertEquals(screen.render(), VideoPlayerActivity::class.java.name, screen.activity)
        val url = driver.current!!.intent.getParcelableExtra<Uri>("url")
        assertEquals(Uri.parse("${backend.baseUrl}uploads/${video.attachmentId}"), url)
        // Playing counts a view at the backend.
        assertEquals(viewsBefore + 1, video.views)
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
