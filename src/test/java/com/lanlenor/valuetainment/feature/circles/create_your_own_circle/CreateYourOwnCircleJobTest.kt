/*
 * Drives the app from a circle's info menu into its edit form, renames the circle and then checks
 * the backend's circle object directly rather than a response. The backend is started once for the
 * class and keeps its state until stopBackend, so the rename stays in effect for anything else run
 * against it. The driver is built lazily on first use and closed after each test.
 */
package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

import com.lanlenor.valuetainment.feature.circles.CircleSteps
import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.start.EndInfiniteAnimations
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.Backend
import standin.backend.BackendStandIn

/** An expert edits the circle he owns from its info page; the stand-in keeps the new name. */
@RunWith(RobolectricTestRunner::class)
class CreateYourOwnCircleJobTest {

    @get:Rule
    val endInfiniteAnimations = EndInfiniteAnimations()

    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    @Test
    fun expertRenamesHisCircle() {
        // Looked up by its old name before the edit; this reference is the object the save
        // updates.
        val founders = backend.state.circles.first { it.name == "Founders Circle" }
        // The circle has its picture (an edit keeps it unless a new one is picked).
        founders.thumbnail = "${backend.baseUrl}uploads/founders.png"
        // Captured before editing so the check after saving shows that a name-only edit leaves the
        // description as it was.
        val description = founders.description
        CircleSteps.openInfo(driver, "ezra@example.com", founders.name)
        driver.tap("Menu Options")
        CircleSteps.tapInPopup(driver, "Edit circle")
        val edit = driver.screen()
        assertTrue(edit.render(), edit.texts.contains("[field] Founders Circle"))

        driver.type("#1", "Founders Circle Plus")
        driver.tap("Save changes")

        // Read from the same object fetched before the edit, so this passes only if the save
        // updates the backend's circle in place.
        assertEquals("Founders Circle Plus", founders.name)
        assertEquals(description, founders.description)
        assertEquals("${backend.baseUrl}uploads/founders.png", founders.thumbnail)
        val home = driver.screen()
        assertTrue(home.render(), home.shows("Your circle information has successfully been updated"))
    }

    companion object {
        private lateinit var backend: Backend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Assigned before any test runs, because the lazy driver reads this backend when it is
            // first used.
            backend = BackendStandIn.start()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            BackendStandIn.stop()
        }
    }
}
