package com.lanlenor.valuetainment.feature.circles.circleinfo

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.webkit.WebView
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.WebViewActivity
import com.lanlenor.valuetainment.feature.circles.CircleSteps
import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.start.EndInfiniteAnimations
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.Backend
import standin.backend.BackendStandIn
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * A paying member of a circle on its info page: shares the circle's link, looks at her
 * plan, writes to support and reads the terms and the privacy policy.
 */
@RunWith(RobolectricTestRunner::class)
class CircleInfoJobTest {

    @get:Rule
    val endInfiniteAnimations = EndInfiniteAnimations()

    private val driver by lazy { AppDriver(backend) }

    private val founders get() = backend.state.circles.first { it.name == "Founders Circle" }

    @After
    fun close() = driver.close()

    /** Ivy, a member of the paid Founders Circle, paid for its monthly plan earlier (the stand-in's seed). */
    private fun ivyOnFoundersInfo() = CircleSteps.openInfo(driver, "ivy@example.com", founders.name)

    @Test
    fun shareTheCirclesLink() {
        // A member with a plan (Ivy), then the circle's owner (Ezra, who has no subscription of it).
        for (email in listOf("ivy@example.com", "ezra@example.com")) {
            CircleSteps.openInfo(driver, email, founders.name)
            driver.tap("Menu Options")
            CircleSteps.tapInPopup(driver, "Share Circle")

            val chooser = driver.leftApp.last()
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            @Suppress("DEPRECATION")
            val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            assertEquals(email, "${backend.baseUrl}circles/${founders.externalId}", send.getStringExtra(Intent.EXTRA_TEXT))
            driver.close()
        }
    }

    @Test
    fun seeMyPlanAndItsNextBillingDate() {
        ivyOnFoundersInfo()
        driver.tap("Manage subscription")

        val screen = driver.screen()
        val plan = founders.subscriptions[backend.state.userByEmail("ivy@example.com")!!.id]!!.getAsJsonObject("subscription_plan")
        assertTrue(screen.render(), screen.texts.contains("Monthly Plan"))
        assertTrue(screen.render(), screen.texts.any { it.trim() == "$" + plan.get("price").asInt })
        assertTrue(screen.render(), screen.texts.contains("USD / Month"))
        assertTrue(screen.render(), screen.texts.any { it.matches(Regex("Next billing date: \\w+ \\d+(st|nd|rd|th), \\d{4}")) })
        assertTrue(screen.render(), screen.texts.contains("Cancel my plan"))
    }

    @Test
    fun aCancelledPlanOffersItsRenewalAndNothingIsCharged() {
        // Sam cancelled his monthly plan of Founders Circle a few days ago (the stand-in's seed).
        val sam = backend.state.userByEmail("sam@example.com")!!
        val ended = ZonedDateTime.parse(founders.subscriptions[sam.id]!!.get("cancel_date").asString)
        CircleSteps.openInfo(driver, sam.email, founders.name)
        driver.tap("Manage subscription")

        val manage = driver.screen()
        assertTrue(manage.render(), manage.texts.contains("You've cancelled your subscription"))
        assertTrue(manage.render(), manage.texts.any { it.matches(Regex("Your subscription ended on " +
            ended.format(DateTimeFormatter.ofPattern("MMMM d", Locale.ENGLISH)) + "(st|nd|rd|th), ${ended.year}")) })
        assertFalse(manage.render(), manage.texts.contains("Cancel my plan"))

        // Renewing offers the circle's plans again, up to the payment, which Google Pay can't take here.
        driver.tap("Renew")
        driver.tap("Select monthly")
        val recap = driver.screen()
        assertTrue(recap.render(), recap.texts.contains("\$${founders.price} USD"))
        assertEquals("canceled", founders.subscriptions[sam.id]!!.get("status").asString)

        // Paid through Google Pay (only a test can stand in for it), the plan is renewed; the stand-in never takes the payment.
        CircleSteps.payWithGooglePay(driver)
        assertEquals("incomplete", founders.subscriptions[sam.id]!!.get("status").asString)
    }

    @Test
    fun writeToSupportAndReadTheTermsAndThePrivacyPolicy() {
        // A mail app on the phone.
        val mail = ComponentName("org.example.mail", "org.example.mail.ComposeActivity")
        shadowOf(driver.app.packageManager).apply {
            addActivityIfNotPresent(mail)
            addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("mailto")
            })
        }
        ivyOnFoundersInfo()
        driver.tap("Support")
        assertTrue(driver.screen().render(), driver.screen().shows("Contact Support"))

        driver.tap("support@company.example")
        val mailIntent = driver.leftApp.single { it.action == Intent.ACTION_SENDTO }
        assertEquals("mailto", mailIntent.data?.scheme)

        driver.tap("Privacy Policy")
        assertEquals(WebViewActivity::class.java.name, driver.screen().activity)
        val privacy = driver.current!!.findViewById<WebView>(R.id.web_view)
        assertEquals("https://company.example/privacy-policy/", shadowOf(privacy).lastLoadedUrl)

        driver.back()
        driver.tap("Terms of Service")
        assertEquals(WebViewActivity::class.java.name, driver.screen().activity)
        val terms = driver.current!!.findViewById<WebView>(R.id.web_view)
        assertEquals("https://company.example/terms-conditions/", shadowOf(terms).lastLoadedUrl)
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
