/*
 * Runs Robolectric journey tests over the profile form: finishing the profile at first log-in,
 * editing the general profile from settings, the photo and birth-date pickers, rejecting a blank
 * name, and becoming an expert. Each test either seeds a User into backend.state or reuses a
 * seeded one, drives the app through AppDriver, and then asserts on the screen and on that same
 * User object. The backend also changes that object in place after a save. One backend is shared
 * by the whole class, so users added by one test stay visible to later ones. The driver is built
 * lazily with deliverResults switched on.
 */
package com.lanlenor.valuetainment.feature.becomeexpert

import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.base.dialog.ShowLoadingDialog
import com.lanlenor.valuetainment.feature.login.LoginActivity
import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.ui.dashboard.DashboardActivity
import com.lanlenor.valuetainment.ui.dashboard.settings.SettingsFragment
import com.lanlenor.valuetainment.ui.dashboard.settings.openSettingsFromHome
import com.lanlenor.valuetainment.ui.expertintro.BecameAnExpertIntroActivity
import com.lanlenor.valuetainment.ui.splashonboarding.OnboardingActivity
import com.lanlenor.valuetainment.ui.stripe.LinkStripeAccountActivity
import com.lanlenor.valuetainment.ui.twofactorauthentication.TwoFactorAuthenticationActivity
import com.lanlenor.valuetainment.ui.videoview.VideoViewActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import standin.backend.Backend
import standin.backend.BackendStandIn
import standin.backend.IndividualProfile
import standin.backend.User

/** Complete the individual profile after sign-up; become an expert; edit my general profile from settings. */
@RunWith(RobolectricTestRunner::class)
class ProfileFormJobTest {

    /**
     * deliverResults is set once, when the lazy driver is first built, so every test in the class
     * runs with it on.
     */
    private val driver by lazy { AppDriver(backend).apply { deliverResults = true } }

    @After
    fun close() = driver.close()

    /**
     * Puts the rendered screen in the failure message, so a wrong screen shows what was on display
     * instead.
     */
    private fun assertOn(activity: Class<*>) {
        val screen = driver.screen()
        assertEquals(screen.render(), activity.name, screen.activity)
    }

    /** [name], signed up and confirmed with the profile not filled in yet, logs in and is asked for it. */
    private fun logInNew(name: String): User {
        // The user is confirmed but its individual profile is still "registered", which the tests
        // expect to send the log-in straight to ProfileFormActivity.
        val user = User(
            id = "u-$name", email = "$name@example.com", password = "Curious#2026", firstName = "Nora", lastName = "Quinn",
            role = "individual", confirmed = true, individual = IndividualProfile("i-$name", "registered"), expert = null,
        )
        // The user is added while holding the lock on the state object, the same lock used when
        // the expert candidate is seeded further down.
        synchronized(backend.state) { backend.state.users += user }

        driver.launch()
        // Onboarding may be the first screen after launch, and "Log in" is only tapped in that
        // case; otherwise the login screen must already be showing.
        if (driver.screen().activity == OnboardingActivity::class.java.name) driver.tap("Log in")
        assertOn(LoginActivity::class.java)
        // A run string holds several steps separated by semicolons, each written as verb:target;
        // here it types into the two fields and then taps sign in.
        driver.run("type:edit_text_email=${user.email}; type:edit_text_password=Curious#2026; tap:btn_sign_in")
        assertOn(ProfileFormActivity::class.java)
        return user
    }

    @Test
    fun completeTheProfileAtTheFirstLogIn() {
        val nora = logInNew("nora")
        driver.run("type:edit_text_last_name=Quinn-Ames; type:edit_text_city=Portland; type:edit_text_zip_code=97201; tap:btn_save_profile")

        assertOn(DashboardActivity::class.java)
        // The checks read the User that was added to the state, so they see the backend's in-place
        // updates: the status moves to "profile_set" and the typed fields are stored.
        assertEquals("profile_set", nora.individual!!.status)
        assertEquals("Quinn-Ames", nora.lastName)
        assertEquals("Portland", nora.city)
        assertEquals("97201", nora.zipCode)
    }

    @Test
    fun aNewProfileWithAPhoneGoesOnToTwoFactorSetUp() {
        val noel = logInNew("noel")
        // Only a phone number is typed before saving; the test expects that number to lead on to
        // the two-factor set-up screen instead of the dashboard.
        driver.run("type:edit_text_phone_number=5550177; tap:btn_save_profile")

        assertEquals("5550177", noel.phoneNumber)
        assertOn(TwoFactorAuthenticationActivity::class.java)
        assertTrue(driver.screen().render(), driver.screen().shows("Enable two-factor authentication"))
    }

    @Test
    fun editTheGeneralProfileFromSettings() {
        // The !! requires the seeded backend to hold this email; without it the test fails here
        // with a NullPointerException.
        val ivy = backend.state.userByEmail("ivy@example.com")!!
        driver.storeUser(ivy.email)
        driver.launch()
        driver.openSettingsFromHome()
        driver.tap("frameGeneralAccount")
        assertOn(ProfileFormActivity::class.java)
        assertTrue(driver.screen().render(), driver.screen().shows("Austin"))
        // Her saved country, named once the country list has arrived.
        assertTrue(driver.screen().render(), driver.screen().shows("United States"))
        // Together with the two checks above, this makes sure the screen shows the saved general
        // profile and not some other settings page.
        assertFalse(driver.screen().render(), driver.screen().shows("Frequently asked questions"))

        driver.run("type:edit_text_name=Ivy-Rose; type:edit_text_city=Houston; tap:btn_save_profile")

        assertOn(DashboardActivity::class.java)
        // After saving, the dashboard must come back with SettingsFragment among its fragments,
        // not just the default tab.
        assertTrue(SettingsFragment::class.java.name in driver.screen().fragments)
        assertEquals("Ivy-Rose", ivy.firstName)
        assertEquals("Houston", ivy.city)
        val screen = driver.screen()
        assertTrue(screen.render(), screen.shows("Ivy-Rose Reed"))
        assertTrue(screen.render(), screen.shows("Profile updated"))
        // The locally stored UserInfo string must also carry the new city. The !! fails the test
        // if either the prefs or the value is missing.
        assertTrue(ApplicationClass.prefs!!.getValueString("UserInfo")!!.contains("Houston"))
    }

    @Test
    fun aProfilePhotoFromTheCamera() {
        val ivy = backend.state.userByEmail("ivy@example.com")!!
        // Permissions are granted before launch, so the camera option is not stopped by a
        // permission prompt.
        driver.allowPermissions()
        driver.storeUser(ivy.email)
        driver.launch()
        driver.openSettingsFromHome()
        driver.run("tap:frameGeneralAccount; tap:btn_change_image; tap:Take a photo; pick:sample.png; tap:Save")
        // orEmpty turns a null picture URL into an ordinary assertion failure instead of an
        // exception; the URL must sit under the backend's profile media path followed by the user
        // id.
        assertTrue(driver.screen().render(), ivy.urlPicture.orEmpty().startsWith("${backend.baseUrl}media/profile/u-ivy-"))
    }

    @Test
    fun theBirthDatePickedAfterARotationReachesTheForm() {
        driver.storeUser("ivy@example.com")
        driver.launch()
        driver.openSettingsFromHome()
        driver.run("tap:frameGeneralAccount; tap:view_open_calendar")

        // Recreating the activity stands in for a rotation while the date picker is open.
        driver.recreate()
        // The picker that lost its listener is gone; a new one hands the date to the form.
        assertNull((driver.current as ProfileFormActivity).supportFragmentManager.findFragmentByTag("datePicker"))
        driver.run("tap:view_open_calendar; type:date=1990-05-14; tap:OK")
        // The date typed as 1990-05-14 must show as "5 / 14 / 1990": month first with no leading
        // zero, then day, then year, separated by spaced slashes.
        assertTrue(driver.screen().render(), driver.screen().shows("5 / 14 / 1990"))
    }

    @Test
    fun aBlankNameIsNotSent() {
        val ivy = backend.state.userByEmail("ivy@example.com")!!
        val nameBefore = ivy.firstName
        driver.storeUser(ivy.email)
        driver.launch()
        driver.openSettingsFromHome()
        driver.tap("frameGeneralAccount")

        // The name is a single space, so the form has to treat whitespace-only input as blank.
        driver.run("type:edit_text_name= ; tap:btn_save_profile")

        assertOn(ProfileFormActivity::class.java)
        assertEquals(nameBefore, ivy.firstName)
        // isShown is true only when the error view and all its ancestors are visible, so an error
        // that is laid out but hidden does not pass.
        assertTrue(driver.screen().render(), driver.current!!.findViewById<android.view.View>(com.lanlenor.valuetainment.R.id.name_error_text).isShown)
    }

    @Test
    fun becomeAnExpertFromSettings() {
        // An individual whose general profile is complete, with a picture (the form asks experts for one).
        val olive = User(
            id = "u-olive", email = "olive@example.com", password = "Curious#2026", firstName = "Olive", lastName = "Grant",
            role = "individual", confirmed = true, individual = IndividualProfile("i-olive", "profile_set"), expert = null,
        ).apply {
            // These fields fill every part of the general profile, with a picture, so that the
            // expert form sees a complete profile.
            gender = "female"; dateOfBirth = "1992-04-12"; city = "Austin"; country = "US"; zipCode = "73301"
            phoneNumber = "5550188"; countryCode = "1"; urlPicture = backend.baseUrl + "media/profile/olive.png"
        }
        synchronized(backend.state) { backend.state.users += olive }
        driver.storeUser(olive.email)
        driver.launch()
        driver.openSettingsFromHome()
        driver.tap("frameBecameAsExpert")
        assertOn(BecameAnExpertIntroActivity::class.java)
        // The video tutorial prepares: the loading dialog goes and the close button shows.
        driver.tap("Watch the video tutorial")
        assertOn(VideoViewActivity::class.java)
        // The loading dialog is a fragment; once the video is ready, it must no longer be in the
        // fragment list.
        assertFalse(driver.screen().render(), ShowLoadingDialog::class.java.name in driver.screen().fragments)
        assertTrue(driver.screen().render(), driver.current!!.findViewById<android.view.View>(com.lanlenor.valuetainment.R.id.btn_close).isShown)
        // Back returns to the intro screen, where the become-an-expert button is tapped.
        driver.back()
        driver.tap("btn_became_as_expert")
        assertOn(ProfileFormActivity::class.java)

        // Business is the only category chosen; the later check expects categoryIds to be
        // listOf(1), so Business must have id 1 in the seed.
        driver.run("tap:text_view_update_categories; tap:Business; tap:button_save_all_categories")
        driver.run(
            "type:edit_byline=Product manager turned founder; " +
                "type:edit_text_post_biography=Eight years shipping consumer apps, now helping first-time founders.; " +
                "type:edit_ques1=Founders before their first hire; type:edit_ques2=Roadmaps and user interviews; " +
                "tap:btn_save_profile"
        )

        // The expert profile is read from the same User object, which the backend fills when the
        // form is saved.
        val expert = olive.expert
        assertTrue(driver.screen().render(), expert != null)
        assertEquals("expert", olive.role)
        assertEquals("Product manager turned founder", expert!!.byline)
        assertEquals(listOf(1), expert.categoryIds)
        // The country code "1" is stored separately, and the phone number must stay "5550188" with
        // no prefix.
        assertEquals("the number is kept without its code", "5550188", olive.phoneNumber)
        // Not paid out by Stripe yet: the expert is asked to link a payout account.
        assertOn(LinkStripeAccountActivity::class.java)
    }

    /** The price bounds arriving clear the price checks for a new pass; they pass no price that was never checked. */
    @Test
    fun ratesArrivingPassNoUncheckedPrice() {
        driver.storeUser("ivy@example.com")
        // Gets the ProfileViewModel straight from Koin's global context without launching any
        // screen; settle lets its pending loading finish before the checks.
        val form = GlobalContext.get().get<ProfileViewModel>()
        driver.settle()

        // The price bounds must have arrived before the checks below mean anything.
        assertTrue(form.expertRates.value != null)
        // A null value passes through ?: true, so each check holds when the check has not run at
        // all or when it reports an error. It fails only when a price counts as valid without ever
        // being checked.
        assertTrue(form.validTextAnswerValue.value?.isError ?: true)
        assertTrue(form.validVideoAnswerValue.value?.isError ?: true)
        assertTrue(form.validVideoCallValue.value?.isError ?: true)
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
