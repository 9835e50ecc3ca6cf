/*
 * Walks a signed-out launch from onboarding through login to the forgot-password form. It checks
 * that the reset request reaches the backend, which is started once for the class and holds the
 * reset tokens the assertions read. The result is checked on both sides: a token now exists for
 * the address, and the form has given way to a confirmation naming it.
 */
package com.lanlenor.valuetainment.ui.resetpassword

import android.view.View
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.feature.login.LoginActivity
import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.ui.splashonboarding.OnboardingActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.Backend
import standin.backend.BackendStandIn

/** From the onboarding, log in → forgot password → email → the stand-in sends the reset mail. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordJobTest {

    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    private fun assertOn(activity: Class<*>) {
        val screen = driver.screen()
        assertEquals(screen.render(), activity.name, screen.activity)
    }

    @Test
    fun forgotPasswordSendsTheResetMail() {
        // No user is stored, so the launch lands on onboarding.
        driver.launch()
        assertOn(OnboardingActivity::class.java)
        driver.tap("Log in")
        assertOn(LoginActivity::class.java)
        driver.tap("text_view_forgot_password")
        assertOn(ForgotPasswordActivity::class.java)
        // No reset has been requested yet, so the later non-null check can only pass if the form
        // sent the request.
        assertNull(backend.state.resetTokenFor("ivy@example.com"))

        // Types the address into the email field and taps send, in one script.
        driver.run("type:edit_text_email=ivy@example.com; tap:btn_send")

        assertNotNull("the stand-in got the reset request", backend.state.resetTokenFor("ivy@example.com"))
        val screen = driver.screen()
        // The form gives way to the confirmation with the address the mail went to.
        assertTrue(screen.render(), screen.shows("ivy@example.com"))
        // The confirmation layout must be visible, not just present in the hierarchy.
        assertTrue(screen.render(), driver.current!!.findViewById<View>(R.id.confirmation_layout).isShown)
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
