package com.lanlenor.valuetainment.start

import android.view.View
import com.google.gson.JsonParser
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity
import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailActivity
import com.lanlenor.valuetainment.feature.individualhome.IndividualHomeFragment
import com.lanlenor.valuetainment.feature.login.LoginActivity
import com.lanlenor.valuetainment.feature.signup.SignUpActivity
import com.lanlenor.valuetainment.ui.dashboard.DashboardActivity
import com.lanlenor.valuetainment.ui.emailverification.EmailVerificationActivity
import com.lanlenor.valuetainment.ui.splashonboarding.OnboardingActivity
import com.lanlenor.valuetainment.ui.splashonboarding.SplashActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.Backend
import standin.backend.BackendStandIn

/**
 * The first jobs, from the launcher on, against the backend stand-in: launch and route,
 * onboarding to log-in, log in, sign up, verify the email (the link in the mail the
 * stand-in sent), then log in and reach the dashboard.
 */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    /**
     * Built on first use, so it is made only after startBackend has set backend. JUnit makes a new
     * test instance for each test, so no driver is shared between tests.
     */
    private val driver by lazy { AppDriver(backend) }

    /**
     * Runs after every test; if the test never used the driver, reading it here builds one just to
     * close it.
     */
    @After
    fun close() = driver.close()

    /**
     * The screen's render is the failure message, so a wrong activity prints what was on screen
     * instead of only two class names.
     */
    private fun assertOn(activity: Class<*>) {
        val screen = driver.screen()
        assertEquals(screen.render(), activity.name, screen.activity)
    }

    /** From the start to the log-in screen: through the onboarding, or as a guest through a gated tab. */
    private fun startAndOpenLogIn() {
        driver.launch()
        // Where the launch lands depends on stored state. A first run shows the onboarding; a
        // guest who has seen it reaches the dashboard, where the chat tab asks to log in. Any
        // other screen matches no branch and fails the check below with its render.
        when (driver.screen().activity) {
            OnboardingActivity::class.java.name -> driver.tap("Log in")
            DashboardActivity::class.java.name -> driver.tap("menu_chat")
        }
        assertOn(LoginActivity::class.java)
    }

    private fun startAndOpenSignUp() {
        startAndOpenLogIn()
        // The driver's tap takes a view ID name as well as a visible text.
        driver.tap("text_view_new_account_action")
        assertOn(SignUpActivity::class.java)
    }

    @Test
    fun firstRunShowsOnboarding() {
        driver.launch()
        assertOn(OnboardingActivity::class.java)
    }

    @Test
    fun storedIndividualOpensDashboardHomeWithTheFeed() {
        driver.storeUser("ivy@example.com")
        driver.launch()
        assertOn(DashboardActivity::class.java)
        // A featured expert of the stand-in's home feed.
        assertTrue(driver.screen().render(), driver.screen().shows("Ezra Stone"))
    }

    @Test
    fun anExpertLinkOpensTheExpertWithHomeUnderIt() {
        driver.storeUser("ivy@example.com")
        driver.launch("https://app.consult.example/expert/ezra-stone")
        assertOn(ExpertDetailActivity::class.java)
        driver.back()
        assertOn(DashboardActivity::class.java)
        assertTrue(driver.screen().render(), IndividualHomeFragment::class.java.name in driver.screen().fragments)
    }

    @Test
    fun backFromTheHomeUnderALinkedExpertLeavesTheApp() {
        driver.storeUser("ivy@example.com")
        driver.launch("https://app.consult.example/expert/ezra-stone")
        driver.back()
        driver.back()
        // After two backs, first off the linked expert and then off the home under it, the driver
        // holds no activity. The message shows what is still open if one remains.
        assertNull(driver.current?.javaClass?.name, driver.current)
    }

    @Test
    fun aLinkForAStoredUserOfAnUnknownRoleStillLeavesTheSplash() {
        driver.storeUser("ivy@example.com")
        val prefs = ApplicationClass.prefs!!
        // Replaces the stored user's role with one the launch does not route. The test checks only
        // that the app moves past the splash, not which screen it reaches.
        val user = JsonParser.parseString(prefs.getValueString("UserInfo")).asJsonObject.apply { addProperty("role", "guest") }
        prefs.save("UserInfo", user.toString())
        driver.launch("https://app.consult.example/expert/ezra-stone")
        assertNotEquals(driver.screen().render(), SplashActivity::class.java.name, driver.screen().activity)
    }

    @Test
    fun guestOpensDashboardWhereChatsAskToLogIn() {
        driver.markOnboardingShown()
        driver.launch()
        assertOn(DashboardActivity::class.java)
        driver.tap("menu_chat")
        assertOn(LoginActivity::class.java)
    }

    @Test
    fun onboardingSignInOpensLogIn() {
        driver.launch()
        driver.tap("Log in")
        assertOn(LoginActivity::class.java)
        // The log-in screen shows its link and button texts.
        val screen = driver.screen()
        listOf("[Forgot password?]", "[Log in]", "[Sign up]").forEach { assertTrue(screen.render(), screen.shows(it)) }
    }

    @Test
    fun logInWithEmailAndPasswordOpensDashboard() {
        startAndOpenLogIn()
        // Several steps go in one string separated by semicolons, the same syntax as start.steps.
        driver.run("type:edit_text_email=ivy@example.com; type:edit_text_password=Valuable#2026; tap:btn_sign_in")
        assertOn(DashboardActivity::class.java)
        // A stored Authorization value marks a successful log-in. The wrong-password test checks
        // that it stays null.
        assertNotNull(ApplicationClass.prefs?.getValueString("Authorization"))
    }

    @Test
    fun wrongPasswordShowsTheError() {
        startAndOpenLogIn()
        driver.run("type:edit_text_email=ivy@example.com; type:edit_text_password=wrong-pass-1; tap:btn_sign_in")
        assertOn(LoginActivity::class.java)
        assertTrue(driver.screen().render(), driver.screen().shows("Invalid Email or password."))
        assertNull(ApplicationClass.prefs?.getValueString("Authorization"))
    }

    @Test
    fun signUpVerifyEmailThenLogIn() {
        val email = "nora.${System.nanoTime()}@example.com"
        val password = "Curious#2026"
        startAndOpenSignUp()
        driver.run(
            "type:edit_text_name=Nora; type:edit_text_last_name=Quinn; " +
                "type:edit_text_email=$email; type:edit_text_password=$password; " +
                "type:edit_text_confirm_password=$password; tap:checkbox_accept_terms; tap:btn_sign_up"
        )
        assertOn(EmailVerificationActivity::class.java)
        val user = backend.state.userByEmail(email)
        assertNotNull("the stand-in has the new user", user)
        assertTrue(!user!!.confirmed)

        // Ask for the mail again, then open the link in it.
        val firstCode = backend.state.confirmationCodeFor(email)
        driver.tap("Resend email")
        assertNotEquals(firstCode, backend.state.confirmationCodeFor(email))
        driver.confirmEmail(email)
        assertTrue(user.confirmed)

        // After verification the screen offers Log in, which leads back to the log-in form.
        driver.run("tap:Log in; type:edit_text_email=$email; type:edit_text_password=$password; tap:btn_sign_in")
        // A new individual is asked for a profile first; skipping it opens the dashboard.
        assertOn(ProfileFormActivity::class.java)
        driver.tap("btn_skip")
        assertOn(DashboardActivity::class.java)
    }

    @Test
    fun signUpWithATakenEmailOpensPasswordRecovery() {
        startAndOpenSignUp()
        driver.run(
            "type:edit_text_name=Ivy; type:edit_text_last_name=Reed; " +
                "type:edit_text_email=ivy@example.com; type:edit_text_password=Another#2026; " +
                "type:edit_text_confirm_password=Another#2026; tap:checkbox_accept_terms; tap:btn_sign_up"
        )
        assertEquals(
            driver.screen().render(),
            "com.lanlenor.valuetainment.ui.resetpassword.ForgotPasswordActivity",
            driver.screen().activity,
        )
        // Exactly one account still has this email, so the failed sign-up added no second one.
        assertEquals(1, backend.state.users.count { it.email == "ivy@example.com" })
    }

    @Test
    fun signUpIsEnabledOnlyOnceTheTermsAreAccepted() {
        startAndOpenSignUp()
        driver.run("type:edit_text_name=Nora; type:edit_text_last_name=Quinn; type:edit_text_email=nora@example.com")
        // Name, last name and email are filled but no password is typed. The button turns on at
        // the terms tap alone, so acceptance is what gates it here.
        assertTrue(!driver.current!!.findViewById<View>(R.id.btn_sign_up).isEnabled)
        driver.tap("checkbox_accept_terms")
        assertTrue(driver.current!!.findViewById<View>(R.id.btn_sign_up).isEnabled)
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
            // Runs once, after the last test of the class.
            BackendStandIn.stop()
        }
    }
}
