/*
 * Opens a circle's info page as a member, follows the member-count link and checks that each
 * member of the backend's circle appears on the list by first name. Both the tapped label and the
 * expected names come from the same backend data, so a change to the seeded members changes the
 * tap target and the expectations together.
 */
package com.lanlenor.valuetainment.feature.circles.members

import com.lanlenor.valuetainment.feature.circles.CircleSteps
import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.start.EndInfiniteAnimations
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.Backend
import standin.backend.BackendStandIn

/** A member of a circle opens its info page and the list of its members. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp") // a tall phone: every member is on screen
class CircleMembersJobTest {

    @get:Rule
    val endInfiniteAnimations = EndInfiniteAnimations()

    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    @Test
    fun seeTheMembersOfMyCircle() {
        val founders = backend.state.circles.first { it.name == "Founders Circle" }
        CircleSteps.openInfo(driver, "ivy@example.com", founders.name)
        // The label is derived from the member list, e.g. a circle with 3 member ids gives the tap
        // target "3 members".
        driver.tap("${founders.members.size} members")

        val screen = driver.screen()
        // Each member id is resolved to its user; first throws if an id has no user, so a dangling
        // id fails here instead of shrinking the list.
        val members = founders.members.map { id -> backend.state.users.first { it.id == id } }
        // Guards against a seed with zero or one member, where the per-member loop would prove
        // little.
        assertTrue(members.size >= 2)
        assertTrue(screen.render(), screen.texts.contains("Circle member"))
        members.forEach { m ->
            assertTrue(screen.render(), screen.texts.any { it.contains(m.firstName) })
        }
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
