/*
 * Drives the app through a sign-out against a backend started once for the class. A user is stored
 * and the app launched onto the dashboard. The settings icon is found and clicked through Compose
 * semantics, and two scripted taps sign the user out. The test then checks three things: the
 * screen is back on login, the backend no longer holds the session token, and the app's stored
 * Authorization value is gone.
 */
package com.lanlenor.valuetainment.ui.dashboard.settings

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.feature.login.LoginActivity
import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.ui.dashboard.DashboardActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.Backend
import standin.backend.BackendStandIn

/** A stored individual opens settings from the home tab's settings icon and signs out. */
@RunWith(RobolectricTestRunner::class)
class SignOutJobTest {

    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    private fun assertOn(activity: Class<*>) {
        val screen = driver.screen()
        // The rendered screen is the failure message, so a mismatch prints what was actually
        // shown.
        assertEquals(screen.render(), activity.name, screen.activity)
    }

    /** The home header's settings icon: the icon-only button beside the search field. */
    private fun tapHomeSettingsIcon() {
        fun nodes(n: SemanticsNode): Sequence<SemanticsNode> = sequence { yield(n); n.children.forEach { yieldAll(nodes(it)) } }
        fun views(v: View): Sequence<View> = sequence {
            yield(v); if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
        }
        // True if the node or anything beneath it has text or a content description; the icon
        // sought is the button for which this is false.
        fun hasText(n: SemanticsNode) = nodes(n).any {
            it.config.getOrNull(SemanticsProperties.Text) != null || it.config.getOrNull(SemanticsProperties.ContentDescription) != null
        }
        // Only shown views that are Compose roots expose a semantics tree; the unmerged root keeps
        // each child node's own role and actions.
        val roots = views(driver.current!!.window.decorView).filter { it.isShown && it is ViewRootForTest }
            .map { (it as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode }
        val field = roots.flatMap { nodes(it) }.first { it.config.getOrNull(SemanticsActions.SetText) != null }
        // Starts at the field itself and climbs through its ancestors, checking each level's
        // children in turn, so the nearest text-free clickable button wins; first() throws if none
        // exists.
        val icon = generateSequence(field) { it.parent }.flatMap { it.children.asSequence() }.first {
            it.config.getOrNull(SemanticsProperties.Role) == Role.Button &&
                it.config.getOrNull(SemanticsActions.OnClick) != null && !hasText(it)
        }
        // Calls the click action directly instead of dispatching a touch, then settles so the
        // resulting navigation finishes first.
        icon.config[SemanticsActions.OnClick].action!!.invoke()
        driver.settle()
    }

    @Test
    fun signOutFromSettingsEndsTheSession() {
        driver.storeUser("ivy@example.com")
        // Read before launch so the final check can see this exact token dropped from the
        // backend's sessions; the !! fails here if storing wrote none.
        val token = ApplicationClass.prefs!!.getValueString("Authorization")!!
        driver.launch()
        assertOn(DashboardActivity::class.java)

        tapHomeSettingsIcon()
        assertTrue(driver.screen().render(), SettingsFragment::class.java.name in driver.screen().fragments)

        driver.run("tap:text_view_sign_out; tap:updateBtn")

        assertOn(LoginActivity::class.java)
        assertFalse("the stand-in revoked the token", backend.state.sessions.containsKey(token))
        assertNull(ApplicationClass.prefs!!.getValueString("Authorization"))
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
