package com.lanlenor.valuetainment.ui.twofactorauthentication

import android.view.View
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.feature.login.LoginActivity
import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.ui.dashboard.settings.openSettingsFromHome
import com.lanlenor.valuetainment.ui.dashboard.DashboardActivity
import com.lanlenor.valuetainment.ui.splashonboarding.OnboardingActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import standin.backend.Backend
import standin.backend.BackendStandIn

/** sam@example.com has two-factor sign-in; he logs in with the SMS code or with his recovery code. */
@RunWith(RobolectricTestRunner::class)
class TwoFactorJobTest {

    /**
     * Built on first use inside a test, after startBackend has set the backend; JUnit makes a new
     * test instance for each test, so each test gets its own driver, which close ends.
     */
    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    private fun assertOn(activity: Class<*>) {
        val screen = driver.screen()
        // The rendered screen is the failure message, so a wrong activity shows what was on screen
        // instead.
        assertEquals(screen.render(), activity.name, screen.activity)
    }

    /** Sam as seeded: two-factor on, with a recovery code (another test of this class may have turned it off). */
    private fun samWithTwoFactor() = backend.state.userByEmail("sam@example.com")!!.apply {
        twoFactorEnabled = true
        // A code left by an earlier test is kept, so tests read backupCode afterwards rather than
        // assuming this value.
        if (backupCode == null) backupCode = "sam-recovery-0001"
    }

    private fun logInAsSam() {
        samWithTwoFactor()
        driver.launch()
        // Launch may land on onboarding first; the Log in tap happens only in that case.
        if (driver.screen().activity == OnboardingActivity::class.java.name) driver.tap("Log in")
        assertOn(LoginActivity::class.java)
        // run takes semicolon-separated steps: "type:view=text" fills a view, "tap:view" taps one.
        driver.run("type:edit_text_email=sam@example.com; type:edit_text_password=Valuable#2026; tap:btn_sign_in")
        assertOn(TwoFactorAuthenticationActivity::class.java)
    }

    private fun typeCode(code: String) {
        // One digit per field, editTextNumberOne to editTextNumberSix; the code must have at least
        // six characters or code[i] throws.
        listOf("One", "Two", "Three", "Four", "Five", "Six").forEachIndexed { i, n ->
            driver.type("editTextNumber$n", code[i].toString())
        }
    }

    /**
     * Sessions map a token to a user id, so this gives the set of tokens belonging to userId.
     */
    private fun sessionOf(userId: String) = backend.state.sessions.filterValues { it == userId }.keys

    @Test
    fun logInWithTheSmsCode() {
        logInAsSam()
        val code = backend.state.twoFactorCodeFor("sam@example.com")
        assertNotNull("the stand-in sent a code", code)
        // The sheet names the last digits of Sam's number, which settings shows in full as "+1
        // 5550142".
        assertTrue(driver.screen().render(), driver.screen().shows("0142"))

        typeCode(code!!)
        driver.tap("btn_confirm")

        assertOn(DashboardActivity::class.java)
        val token = ApplicationClass.prefs!!.getValueString("Authorization")
        assertTrue("the stored token is Sam's session", token in sessionOf("u-sam"))
        assertNull("the code was used up", backend.state.twoFactorCodeFor("sam@example.com"))
    }

    @Test
    fun logInWithTheRecoveryCodeAfterAWrongOne() {
        val recovery = samWithTwoFactor().backupCode!!
        logInAsSam()
        driver.run("tap:frameUseRecoveryCode; type:editTextRecoveryCode=not-the-code; tap:btn_continue")
        assertOn(TwoFactorAuthenticationActivity::class.java)
        assertEquals("Invalid recovery code", driver.screen().toast)

        driver.run("type:editTextRecoveryCode=$recovery; tap:btn_continue")

        assertOn(DashboardActivity::class.java)
        assertTrue(ApplicationClass.prefs!!.getValueString("Authorization") in sessionOf("u-sam"))
        assertNotEquals("a recovery code works once", recovery, backend.state.userByEmail("sam@example.com")!!.backupCode)
    }

    @Test
    fun aWrongCodeKeepsTheSheetAndShowsTheError() {
        val sessionsBefore = sessionOf("u-sam")
        logInAsSam()
        val code = backend.state.twoFactorCodeFor("sam@example.com")!!
        // Each digit is shifted up by one, with 9 wrapping to 0 ("123459" becomes "234560"), so
        // every position differs and the code is surely wrong.
        val wrong = code.map { '0' + ((it - '0' + 1) % 10) }.joinToString("")
        assertFalse("no error before a code is sent", "Error" in driver.screen().texts)
        typeCode(wrong)
        driver.tap("btn_confirm")

        assertOn(TwoFactorAuthenticationActivity::class.java)
        val sheet = (driver.current as TwoFactorAuthenticationActivity).supportFragmentManager.fragments
            .filterIsInstance<TwoFactorAuthVerificationCodeFragment>().single()
        assertEquals(View.VISIBLE, sheet.requireView().findViewById<View>(R.id.error_text).visibility)
        assertTrue(driver.screen().render(), "Error" in driver.screen().texts)
        // Taken before logInAsSam, so equality shows that neither the password step nor the wrong
        // code added a session.
        assertEquals("no new session", sessionsBefore, sessionOf("u-sam"))
        assertNull(ApplicationClass.prefs!!.getValueString("Authorization"))
    }

    private fun openTwoFactorSettings(email: String) {
        driver.storeUser(email)
        driver.launch()
        assertOn(DashboardActivity::class.java)
        driver.openSettingsFromHome()
        driver.tap("frameTwoFactorAuth")
        assertOn(TwoFactorAuthenticationActivity::class.java)
    }

    @Test
    fun disableTwoFactorFromSettings() {
        val sam = samWithTwoFactor()
        openTwoFactorSettings(sam.email)
        assertTrue(driver.screen().render(), "+1 5550142" in driver.screen().texts)

        driver.tap("Disable two-factor authentication")

        assertFalse("the stand-in no longer asks Sam for a code", sam.twoFactorEnabled)
        assertTrue(driver.screen().render(), driver.screen().shows("Enable two-factor authentication"))
    }

    @Test
    fun enableTwoFactorWithTheSmsCodeShowsTheRecoveryCode() {
        val ivy = backend.state.userByEmail("ivy@example.com")!!
        ivy.phoneNumber = "5550199"
        ivy.countryCode = "1"
        openTwoFactorSettings(ivy.email)

        driver.tap("Enable two-factor authentication")
        // She reviews her number and changes it to a United Kingdom one: the code goes to the new one.
        driver.run("tap:text_view_review_phone; tap:text_view_country_code_view; tap:+44    United Kingdom")
        assertTrue(driver.screen().render(), "+44" in driver.screen().texts)
        driver.run("type:edit_text_phone_number=5550123; tap:btn_update")
        assertEquals("5550123", ivy.phoneNumber)
        val code = backend.state.twoFactorCodeFor(ivy.email)
        assertEquals("445550123" to code, backend.state.sentSms.last())
        typeCode(code!!)
        driver.tap("btn_confirm")

        assertTrue("two-factor is on at the stand-in", ivy.twoFactorEnabled)
        // Field texts read "[field] value" with a " (hint ...)" suffix; cutting the suffix leaves
        // a form that can be compared with the recovery code.
        assertTrue(driver.screen().render(), "[field] ${ivy.backupCode}" in driver.screen().texts.map { it.substringBefore(" (hint") })
        driver.tap("btn_continue")
        assertOn(DashboardActivity::class.java)
    }

    @Test
    fun aWrongCodeWhileEnablingLeavesTwoFactorOffOnThePhone() {
        // Sam starts with two-factor off, so the settings screen offers enabling it.
        val sam = samWithTwoFactor().apply { twoFactorEnabled = false }
        openTwoFactorSettings(sam.email)
        driver.tap("Enable two-factor authentication")
        val code = backend.state.twoFactorCodeFor(sam.email)!!
        typeCode(code.map { '0' + ((it - '0' + 1) % 10) }.joinToString(""))
        driver.tap("btn_confirm")

        assertFalse(sam.twoFactorEnabled)
        // assertNotEquals with true passes whether the stored flag is false or userInfo is null.
        assertNotEquals(true, GlobalContext.get().get<MinnectPreferences>().userInfo?.twoFactorEnabled)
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
