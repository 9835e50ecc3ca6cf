/*
 * Edits an individual's byline, biography, website and LinkedIn link through the settings editor,
 * then checks the values stored in the backend and reopens the editor to see them shown. The
 * fields are addressed by position, #1 to #4, through the driver's type and run commands. The rule
 * ends infinite animations, so the endless progress ring shown while saving does not keep the
 * screen from settling. The backend lives for the whole class, while the driver is closed after
 * each test.
 */
package com.lanlenor.valuetainment.feature.userdetaileditor

import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.start.EndInfiniteAnimations
import com.lanlenor.valuetainment.ui.dashboard.DashboardActivity
import com.lanlenor.valuetainment.ui.dashboard.settings.SettingsFragment
import com.lanlenor.valuetainment.ui.dashboard.settings.openSettingsFromHome
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.Backend
import standin.backend.BackendStandIn

/** An individual edits her byline, biography and links from the settings' details entry. */
@RunWith(RobolectricTestRunner::class)
class UserDetailEditorJobTest {

    // Saving shows an endless progress ring.
    @get:Rule
    val endInfiniteAnimations = EndInfiniteAnimations()

    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    private fun assertOn(activity: Class<*>) {
        val screen = driver.screen()
        assertEquals(screen.render(), activity.name, screen.activity)
    }

    @Test
    fun editBioAndLinks() {
        // The backend's own user object; the profile is read again through it after saving, so the
        // asserts see what the backend stored.
        val ivy = backend.state.userByEmail("ivy@example.com")!!
        driver.storeUser(ivy.email)
        driver.launch()
        driver.openSettingsFromHome()
        driver.tap("detailsSettings")
        assertOn(UserDetailEditorActivity::class.java)

        // A LinkedIn link that is not one turns Submit off: the tap is refused and nothing is saved.
        driver.type("#4", "https://www.example.com/ivyreed")
        // With Submit disabled, driver.tap throws IllegalStateException, which the test takes as
        // proof that the tap was refused.
        assertThrows(IllegalStateException::class.java) { driver.tap("Submit") }
        // Still null: the rejected link never reached the backend.
        assertNull(ivy.individual!!.linkedinUrl)

        // Byline, biography, website, LinkedIn (in the order shown).
        driver.run(
            "type:#1=Aspiring founder; type:#2=Learning how to run a small company.; " +
                "type:#3=https://ivyreed.example; type:#4=https://www.linkedin.com/in/ivyreed; tap:Submit"
        )

        // A successful save returns to the dashboard with the settings fragment present.
        assertOn(DashboardActivity::class.java)
        assertTrue(SettingsFragment::class.java.name in driver.screen().fragments)
        val profile = ivy.individual!!
        assertEquals("Aspiring founder", profile.byline)
        assertEquals("Learning how to run a small company.", profile.biography)
        assertEquals("https://ivyreed.example", profile.websiteUrl)
        assertEquals("https://www.linkedin.com/in/ivyreed", profile.linkedinUrl)

        // Opened again, the editor holds what was saved.
        driver.tap("detailsSettings")
        // The editor, opened again from settings, must now be filled from the saved profile.
        assertOn(UserDetailEditorActivity::class.java)
        val screen = driver.screen()
        assertTrue(screen.render(), screen.shows("Aspiring founder"))
        assertTrue(screen.render(), screen.shows("Learning how to run a small company."))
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
