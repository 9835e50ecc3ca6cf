/*
 * Drives an expert's settings screen and the screens it opens, then checks both the UI and the
 * backend's user and expert objects that each save writes into. A backend is started before each
 * test and stopped after it, so state changed by one test never reaches the next. openSettings is
 * the common entry: it stores the user, launches, closes the opening advertisement when it is
 * present and clicks the Compose settings icon through its semantics. Most tests then run a driver
 * script of typing and tapping by view id and assert on the backend object that the save changed.
 */
package com.lanlenor.valuetainment.feature.expertsettings

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TimePicker
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.WebViewActivity
import com.lanlenor.valuetainment.base.dialog.AdvertisementDialog
import com.lanlenor.valuetainment.feature.bankaccount.BankAccountActivity
import com.lanlenor.valuetainment.feature.becomeexpert.ProfileFormActivity
import com.lanlenor.valuetainment.feature.editexpertprofile.EditExpertDetailsActivity
import com.lanlenor.valuetainment.feature.expertavailability.ExpertAvailabilityActivity
import com.lanlenor.valuetainment.feature.prices.ExpertsPricesActivity
import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.ui.dashboardexpert.ExpertDashboardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.Backend
import standin.backend.BackendStandIn

/**
 * The expert's settings hub and what it opens: open it (and share the profile link), edit the
 * account profile, edit the expert details, set the prices, set the weekly availability,
 * open the payout account.
 */
@RunWith(RobolectricTestRunner::class)
class ExpertSettingsJobTest {

    private lateinit var backend: Backend
    private val driver by lazy { AppDriver(backend) }

    /** Each test has a fresh stand-in, as they change Maya's profile. */
    @Before
    fun startBackend() {
        backend = BackendStandIn.start()
    }

    @After
    fun close() {
        // The driver is closed before the backend stops, so the app shuts down while its server is
        // still there.
        driver.close()
        BackendStandIn.stop()
    }

    /**
     * A getter rather than a stored value: it looks the user up in the current test's backend each
     * time and throws if the account is missing.
     */
    private val maya get() = backend.state.userByEmail("maya@example.com")!!

    private fun assertOn(activity: Class<*>) {
        val screen = driver.screen()
        assertEquals(screen.render(), activity.name, screen.activity)
    }

    /** Maya (or [email]) starts the app, closes the advertisement it opens with and taps the settings icon of her home. */
    private fun openSettings(email: String = maya.email) {
        driver.storeUser(email)
        driver.launch()
        // The advertisement is closed only when its fragment is on screen, since the launch does
        // not always show it.
        if (AdvertisementDialog::class.java.name in driver.screen().fragments) driver.tap("Close")
        // The settings icon is a Compose view inside this container; its first child is cast to
        // ViewRootForTest to reach its semantics tree.
        val icon = driver.current!!.findViewById<ViewGroup>(R.id.compose_view_settings).getChildAt(0) as ViewRootForTest
        // Breadth-first search: each level is the children of the previous one and the walk ends
        // at the first empty level; the first node with a click action is taken as the button.
        val button = generateSequence(listOf(icon.semanticsOwner.unmergedRootSemanticsNode)) { level ->
            level.flatMap { it.children }.takeIf { it.isNotEmpty() }
        }.flatten().first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // Runs the click action directly; the !! throws if the action has no lambda.
        button.config[SemanticsActions.OnClick].action!!.invoke()
        driver.settle()
        val screen = driver.screen()
        assertEquals(screen.render(), ExpertDashboardActivity::class.java.name, screen.activity)
        assertTrue(screen.render(), ExpertSettingsFragment::class.java.name in screen.fragments)
    }

    @Test
    fun settingsShowTheExpertAndShareHerProfileLink() {
        openSettings()
        val screen = driver.screen()
        assertTrue(screen.render(), screen.shows("Maya Chen"))
        assertTrue(screen.render(), screen.shows(maya.email))

        driver.tap("share_profile_iv")

        val shared = driver.leftApp.last()
        assertEquals(Intent.ACTION_CHOOSER, shared.action)
        @Suppress("DEPRECATION")
        val send = shared.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text is the profile link built from the expert's slug.
        assertEquals("https://app.consult.example/expert/${maya.expert!!.slug}", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun editTheAccountProfile() {
        // What she gave when she became an expert: the expert form asks for all of it again.
        maya.urlPicture = backend.baseUrl + "media/profile/u-maya.png"
        maya.gender = "female"
        maya.dateOfBirth = "1988-04-12"
        maya.zipCode = "98101"
        maya.phoneNumber = "2065550143"
        maya.countryCode = "1"
        driver.deliverResults = true
        openSettings()
        driver.tap("frameGeneralAccount")
        assertOn(ProfileFormActivity::class.java)

        // One driver script, run in order: both fields are typed by view id before the save button
        // is tapped.
        driver.run("type:edit_text_name=Maya-Lin; type:edit_text_city=Tacoma; tap:btn_save_profile")

        // Checked on the backend's user object, so this proves the form saved and not only that
        // the screen changed.
        assertEquals(driver.screen().render(), "Maya-Lin", maya.firstName)
        assertEquals("Tacoma", maya.city)
        assertOn(ExpertDashboardActivity::class.java)
        val screen = driver.screen()
        assertTrue(screen.render(), ExpertSettingsFragment::class.java.name in screen.fragments)
        assertTrue(screen.render(), screen.shows("Maya-Lin Chen"))
        assertTrue(screen.render(), screen.shows("Profile updated"))
    }

    @Test
    fun withoutAPictureTheProfileIsNotSavedAndTheFormSaysWhy() {
        openSettings()
        driver.tap("frameGeneralAccount")

        driver.run("type:edit_text_city=Tacoma; tap:btn_save_profile")

        assertOn(ProfileFormActivity::class.java)
        assertTrue(driver.screen().render(), driver.screen().shows("Experts need a profile image"))
        // No picture is set on the profile in this test, so the save is refused and the backend
        // city is left as it was.
        assertTrue(maya.city != "Tacoma")
    }

    @Test
    fun editTheExpertDetails() {
        openSettings()
        driver.tap("frameExpertDetails")
        assertOn(EditExpertDetailsActivity::class.java)
        assertTrue(driver.screen().render(), driver.screen().shows(maya.expert!!.biography!!))

        // The details ask for at least one question people often ask her.
        driver.run("type:edit_byline=Physiotherapist for runners; " +
            "type:edit_text_post_biography=Twelve years of rehab work with runners, climbers and cyclists.; " +
            "type:edit_ques1=How soon can I run after a knee injury?")
        driver.tap("btn_save_profile")

        assertEquals(driver.screen().render(), "Physiotherapist for runners", maya.expert!!.byline)
        assertEquals("Twelve years of rehab work with runners, climbers and cyclists.", maya.expert!!.biography)
        // faqs hold maps; only their questions are compared, so one filled question field gives a
        // one-item list.
        assertEquals(listOf("How soon can I run after a knee injury?"), maya.expert!!.faqs.map { it["question"] })
        val screen = driver.screen()
        assertEquals(screen.render(), ExpertDashboardActivity::class.java.name, screen.activity)
    }

    @Test
    fun chooseCategoriesAfterARotation() {
        openSettings()
        driver.run("tap:frameExpertDetails; tap:text_view_update_categories")

        // Recreates the activity as a configuration change would, so the categories flow is
        // checked after the recreation.
        driver.recreate()
        assertOn(EditExpertDetailsActivity::class.java)
        // The picker is reopened after the recreation, Business is picked and the choice is saved.
        driver.run("tap:text_view_update_categories; tap:Business; tap:button_save_all_categories")
        assertTrue(driver.screen().render(), driver.screen().shows("Business"))
    }

    @Test
    fun setMyPrices() {
        driver.deliverResults = true
        openSettings()
        driver.tap("pricesTv")
        assertOn(ExpertsPricesActivity::class.java)

        // Rates are typed with a dollar sign and end up as whole numbers, e.g. "$18" is saved as
        // textRate 18.
        driver.run("type:textAnswerRateEt=\$18; type:videoAnswerRateEt=\$35; type:videoCallRateEt=\$5; tap:btn_save_profile")

        val expert = maya.expert!!
        assertEquals(18, expert.textRate)
        assertEquals(35, expert.videoRate)
        assertEquals(5, expert.videoCallRate)
        assertOn(ExpertDashboardActivity::class.java)
        assertTrue(driver.screen().render(), driver.screen().shows("Profile updated"))
    }

    @Test
    fun setMyWeeklyAvailability() {
        driver.deliverResults = true
        openSettings()
        driver.tap("text_view_availability")
        assertOn(ExpertAvailabilityActivity::class.java)

        // Besides her weekdays, Saturdays from 10:00 to 14:00.
        driver.tap("saturday_switch")
        // The weekend block's time label opens the dialog holding the time picker.
        driver.current!!.findViewById<View>(R.id.include_availability_weekend_time_block)
            .findViewById<View>(R.id.text_view_time_label).performClick()
        driver.settle()
        // The picker's dialog is taken as the latest dialog shown.
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val picker = sheet.findViewById<TimePicker>(R.id.time_view_picker)
        // The picker first edits the start time; tapping end_container switches it to the end
        // time, so the order start, end_container, end, then btn_update is needed.
        picker.hour = 10
        picker.minute = 0
        sheet.findViewById<View>(R.id.end_container).performClick()
        picker.hour = 14
        picker.minute = 0
        sheet.findViewById<View>(R.id.btn_update).performClick()
        driver.settle()
        driver.tap("btn_save_changes")

        val saved = maya.expert!!.availability
        assertTrue(driver.screen().render(), saved != null)
        val weekend = saved!!.getAsJsonObject("weekend")
        // Only Saturday was switched on, so the weekend days list holds just "saturday";
        // startsWith still passes if the times carry a seconds part, as in "10:00:00".
        assertEquals(listOf("saturday"), weekend.getAsJsonArray("days").map { it.asString })
        assertTrue(weekend.toString(), weekend.get("time_start").asString.startsWith("10:00"))
        assertTrue(weekend.toString(), weekend.get("time_end").asString.startsWith("14:00"))
        // The weekday days already on her profile stay in the saved object, with Monday among
        // them.
        assertTrue(saved.toString(), saved.getAsJsonObject("weekdays").getAsJsonArray("days").map { it.asString }.contains("monday"))
        assertOn(ExpertDashboardActivity::class.java)
        assertTrue(driver.screen().render(), driver.screen().shows("Availability updated"))
    }

    @Test
    fun anExpertWithNoIndividualProfileReviewsHisNumber() {
        // The phone number and country code are set on the backend before launch so the two-factor
        // screen has a number to review.
        val leo = backend.state.userByEmail("leo@example.com")!!
        leo.phoneNumber = "3125550160"
        leo.countryCode = "1"
        openSettings(leo.email)
        driver.tap("frameTwoFactorAuth")

        driver.run("tap:Enable two-factor authentication; tap:text_view_review_phone; " +
            "type:edit_text_phone_number=3125550199; tap:btn_update")

        assertEquals("3125550199", leo.phoneNumber)
        // The SMS goes to the country code joined in front of the new number, "1" followed by the
        // ten typed digits.
        assertEquals("13125550199", backend.state.sentSms.last().first)
        // Only the last four digits of the new number are shown.
        assertTrue(driver.screen().render(), driver.screen().shows("••• ••• 0199"))
    }

    @Test
    fun openMyPayoutAccount() {
        openSettings()
        driver.tap("tv_bank_account")
        assertOn(BankAccountActivity::class.java)

        driver.tap("btn_view_stripe")

        assertOn(WebViewActivity::class.java)
        val web = driver.current!!.findViewById<WebView>(R.id.web_view)
        // The payout page address is built from the backend's base URL and the expert's id.
        assertEquals("${backend.baseUrl}payout-account/${maya.expert!!.id}", shadowOf(web).lastLoadedUrl)
    }
}
