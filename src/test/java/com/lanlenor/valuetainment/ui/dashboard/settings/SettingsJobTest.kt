/*
 * Tests the individual's settings hub, with a backend shared by the whole class.
 * openSettingsFromHome reaches the hub through the home tab's Compose header by semantics, since
 * the button it needs has no text to tap by. Tests that delete an account each make their own user
 * with newIndividual, so deleting it leaves the seeded users alone. Each test signs a user in with
 * storeUser, launches the app and opens the hub. It then checks the backend's state, the stored
 * preferences and the screen.
 */
package com.lanlenor.valuetainment.ui.dashboard.settings

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CompoundButton
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.base.WebViewActivity
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity
import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.ui.dashboard.DashboardActivity
import com.lanlenor.valuetainment.ui.dashboardexpert.ExpertDashboardActivity
import com.lanlenor.valuetainment.ui.splashonboarding.OnboardingActivity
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
import org.robolectric.Shadows.shadowOf
import standin.backend.Backend
import standin.backend.BackendStandIn
import standin.backend.IndividualProfile
import standin.backend.User

/** Opens the settings hub from the home tab's header: the icon-only button beside the search field. */
internal fun AppDriver.openSettingsFromHome() {
    // Pre-order walk over a semantics node and all of its descendants.
    fun nodes(n: SemanticsNode): Sequence<SemanticsNode> = sequence { yield(n); n.children.forEach { yieldAll(nodes(it)) } }
    // The same walk over a view tree.
    fun views(v: View): Sequence<View> = sequence {
        yield(v); if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }
    // True when the node or any descendant has text or a content description; the wanted button
    // has neither.
    fun hasText(n: SemanticsNode) = nodes(n).any {
        it.config.getOrNull(SemanticsProperties.Text) != null || it.config.getOrNull(SemanticsProperties.ContentDescription) != null
    }
    // Compose content sits in views that are ViewRootForTest. Their unmerged semantics trees keep
    // every node separate.
    val roots = views(current!!.window.decorView).filter { it.isShown && it is ViewRootForTest }
        .map { (it as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode }
    // The search field is the first node that accepts SetText; first throws if no node does.
    val field = roots.flatMap { nodes(it) }.first { it.config.getOrNull(SemanticsActions.SetText) != null }
    // The scan starts at the field, then moves to each ancestor in turn, and checks that node's
    // children for a clickable button with no text anywhere below it. So the nearest such button
    // beside the field is the one chosen.
    val icon = generateSequence(field) { it.parent }.flatMap { it.children.asSequence() }.first {
        it.config.getOrNull(SemanticsProperties.Role) == Role.Button &&
            it.config.getOrNull(SemanticsActions.OnClick) != null && !hasText(it)
    }
    // Calls the click handler directly instead of faking a touch; settle lets the navigation
    // finish.
    icon.config[SemanticsActions.OnClick].action!!.invoke()
    settle()
    // check throws with the rendered screen if the hub's fragment did not appear.
    check(SettingsFragment::class.java.name in screen().fragments) { screen().render() }
}

/**
 * The settings hub of an individual: open it, switch to the expert profile, push notifications,
 * delete the account, support and the legal pages.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {

    /**
     * A new test instance per test gives each test its own driver over the shared backend.
     */
    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    private fun assertOn(activity: Class<*>) {
        val screen = driver.screen()
        assertEquals(screen.render(), activity.name, screen.activity)
    }

    @Test
    fun settingsShowTheAccountFromTheServer() {
        // Changed at the server since the user was stored on the phone: the hub shows the server's.
        driver.storeUser("ivy@example.com")
        // Changed after storeUser, so the copy stored on the phone keeps the old last name; only a
        // fresh load from the server shows the new one.
        backend.state.userByEmail("ivy@example.com")!!.lastName = "Reed-Hale"
        driver.launch()
        assertOn(DashboardActivity::class.java)
        driver.openSettingsFromHome()

        val screen = driver.screen()
        assertTrue(screen.render(), screen.shows("Ivy Reed-Hale"))
        assertTrue(screen.render(), screen.shows("ivy@example.com"))
        assertTrue(screen.render(), screen.shows("Version 2.8.6 (167)"))
        // Notifications start switched on for this seeded user.
        assertTrue(notificationSwitch().isChecked)
    }

    /**
     * Looked up in the current activity on every call, so it always finds the switch on whatever
     * screen is showing.
     */
    private fun notificationSwitch() = driver.current!!.findViewById<CompoundButton>(R.id.switch_notifications)

    /** A finger on the switch: pressed while it is clicked, as a touch does. */
    private fun pressNotificationSwitch() {
        val switch = notificationSwitch()
        switch.isPressed = true
        switch.performClick()
        switch.isPressed = false
        driver.settle()
    }

    @Test
    fun turnPushNotificationsOffAndOn() {
        val ivy = backend.state.userByEmail("ivy@example.com")!!
        driver.storeUser(ivy.email)
        driver.launch()
        driver.openSettingsFromHome()
        assertTrue(notificationSwitch().isChecked)

        pressNotificationSwitch()
        // Turning notifications off must reach the backend: the user's allowNotifications goes
        // false.
        assertFalse("the stand-in stopped pushing to Ivy", ivy.allowNotifications)
        assertFalse(notificationSwitch().isChecked)
        assertTrue("the switch is usable again", notificationSwitch().isEnabled)

        // A second press turns notifications back on, both on the server and on screen.
        pressNotificationSwitch()
        assertTrue(ivy.allowNotifications)
        assertTrue(notificationSwitch().isChecked)
    }

    @Test
    fun switchFromTheIndividualToTheExpertProfile() {
        // Ezra has both profiles; he last used the individual one.
        val ezra = backend.state.userByEmail("ezra@example.com")!!
        // Set on the server before storeUser, so the stored user and the first screen are the
        // individual's.
        ezra.role = "individual"
        driver.storeUser(ezra.email)
        driver.launch()
        assertOn(DashboardActivity::class.java)
        driver.openSettingsFromHome()

        driver.tap("Switch to expert profile")

        assertOn(ExpertDashboardActivity::class.java)
        assertEquals("expert", ezra.role)
        // The stored UserInfo JSON must carry the new role too, not only the backend.
        assertTrue(ApplicationClass.prefs!!.getValueString("UserInfo")!!.contains("\"role\":\"expert\""))
    }

    /** A confirmed individual made for one test: deleting the account removes it. */
    private fun newIndividual(name: String): User {
        // For a name x, this makes id u-x, a first name with its first letter upper-cased, and
        // profile id i-x. The password set here is the one the delete tests type.
        val user = User(
            id = "u-$name", email = "$name@example.com", password = "Leaving#2026", firstName = name.replaceFirstChar { it.uppercase() },
            lastName = "Lane", role = "individual", confirmed = true, individual = IndividualProfile("i-$name", "profile_set"), expert = null,
        )
        // Holds the lock of backend.state while adding, so the add cannot overlap other code that
        // takes the same lock.
        synchronized(backend.state) { backend.state.users += user }
        return user
    }

    private fun openDeleteAccountConfirmation(user: User) {
        driver.storeUser(user.email)
        driver.launch()
        driver.openSettingsFromHome()
        // The general account row leads to the profile form, where the delete link is.
        driver.tap("frameGeneralAccount")
        assertOn(ProfileFormActivity::class.java)
        driver.tap("text_view_delete_account")
        assertOn(DeleteAccountActivity::class.java)
        // Continue, then delete, which leaves the password prompt open for the test to fill in.
        driver.run("tap:btn_continue; tap:btn_delete_account")
    }

    @Test
    fun deleteTheAccountWithThePassword() {
        val lou = newIndividual("lou")
        openDeleteAccountConfirmation(lou)
        assertTrue(driver.screen().render(), driver.screen().shows("Enter your password to delete your account"))

        driver.run("type:edit_text_password=Leaving#2026; tap:btn_positive")

        assertNull("the stand-in deleted the account", backend.state.userByEmail(lou.email))
        // sessions maps tokens to user ids: no token may still point at the deleted user, and the
        // token stored on the phone must be gone.
        assertTrue(backend.state.sessions.values.none { it == lou.id })
        assertNull(ApplicationClass.prefs!!.getValueString("Authorization"))
        // Back at the start, with the onboarding shown again.
        assertOn(OnboardingActivity::class.java)
        assertTrue(driver.screen().render(), driver.screen().shows("Your account has been deleted"))
    }

    @Test
    fun deleteTheAccountAfterARotation() {
        val ada = newIndividual("ada")
        openDeleteAccountConfirmation(ada)

        // Recreates the activity as a rotation does. The steps after it start again from the
        // delete button, and the deletion must still go through.
        driver.recreate()
        driver.run("tap:btn_delete_account; type:edit_text_password=Leaving#2026; tap:btn_positive")

        assertNull("the stand-in deleted the account", backend.state.userByEmail(ada.email))
        assertOn(OnboardingActivity::class.java)
    }

    @Test
    fun aWrongPasswordKeepsTheAccount() {
        val kit = newIndividual("kit")
        openDeleteAccountConfirmation(kit)

        driver.run("type:edit_text_password=NotMine#2026; tap:btn_positive")

        // A wrong password keeps the user on the delete screen and shows a toast.
        assertOn(DeleteAccountActivity::class.java)
        assertEquals("Password is incorrect", driver.screen().toast)
        assertTrue(kit in backend.state.users)
        // The token stored on the phone is still a live session key, so the user stays signed in.
        assertTrue(ApplicationClass.prefs!!.getValueString("Authorization") in backend.state.sessions.keys)
    }

    @Test
    fun supportWritesAMailAndTheLegalPagesOpenInTheApp() {
        // A mail app on the phone.
        val mail = ComponentName("org.example.mail", "org.example.mail.ComposeActivity")
        // Registers an activity for ACTION_SENDTO with the mailto scheme in Robolectric's package
        // manager, so the app's mail intent has an activity to resolve to.
        shadowOf(driver.app.packageManager).apply {
            addActivityIfNotPresent(mail)
            addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("mailto")
            })
        }
        driver.storeUser("ivy@example.com")
        driver.launch()
        driver.openSettingsFromHome()

        driver.tap("frameSupport")
        // leftApp holds the intents that took the user out of the app; single fails unless exactly
        // one of them is a SENDTO.
        val mailIntent = driver.leftApp.single { it.action == Intent.ACTION_SENDTO }
        assertEquals("mailto", mailIntent.data?.scheme)
        assertTrue(mailIntent.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.contains("support@app.example"))

        driver.tap("framePrivacyPolicy")
        assertOn(WebViewActivity::class.java)
        assertTrue(driver.screen().render(), driver.screen().shows("Privacy policy"))
        val web = driver.current!!.findViewById<WebView>(R.id.web_view)
        // shadowOf(web).lastLoadedUrl gives the last URL the WebView was asked to load.
        assertEquals("https://app.example/privacy-policy/", shadowOf(web).lastLoadedUrl)

        // Going back returns to the hub before the second legal page is opened.
        driver.back()
        driver.tap("frameTermsAndConditions")
        assertOn(WebViewActivity::class.java)
        assertEquals("https://app.example/terms-conditions/",
            shadowOf(driver.current!!.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    companion object {
        /**
         * Shared across the class, which is why the deletion tests use users made by
         * newIndividual.
         */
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
