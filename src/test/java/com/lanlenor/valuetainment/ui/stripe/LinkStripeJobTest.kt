package com.lanlenor.valuetainment.ui.stripe

import android.webkit.WebView
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.WebViewActivity
import com.lanlenor.valuetainment.base.dialog.ShowLoadingDialog
import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.ui.dashboardexpert.ExpertDashboardActivity
import com.lanlenor.valuetainment.ui.videoview.VideoViewActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.Backend
import standin.backend.BackendStandIn

/**
 * An expert whose payout account Stripe has not enabled yet is held on the Stripe screen; linking
 * opens Stripe's onboarding page, and once Stripe has enabled the account the expert dashboard opens.
 */
@RunWith(RobolectricTestRunner::class)
class LinkStripeJobTest {

    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    private fun assertOn(activity: Class<*>) {
        val screen = driver.screen()
        assertEquals(screen.render(), activity.name, screen.activity)
    }

    private fun openOnboardingPage() {
        driver.tap("btn_stripe_flow")
        assertOn(WebViewActivity::class.java)
        val page = shadowOf(driver.current!!.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        assertEquals(backend.baseUrl + "payout-account/e-ruth", page)
    }

    @Test
    fun linkThePayoutAccountThenReachTheExpertDashboard() {
        val ruth = backend.state.userByEmail("ruth@example.com")!!.expert!!
        driver.storeUser("ruth@example.com")
        driver.launch()
        assertOn(LinkStripeAccountActivity::class.java)
        // The video tutorial prepares: the loading dialog goes and the close button shows.
        driver.tap("Watch the video tutorial")
        assertOn(VideoViewActivity::class.java)
        assertFalse(driver.screen().render(), ShowLoadingDialog::class.java.name in driver.screen().fragments)
        assertTrue(driver.screen().render(), driver.current!!.findViewById<android.view.View>(R.id.btn_close).isShown)
        driver.back()

        openOnboardingPage()
        assertTrue("the stand-in made the payout account", ruth.stripeAccountSet)
        // Back from Stripe before finishing: still held here.
        driver.back()
        assertOn(LinkStripeAccountActivity::class.java)

        openOnboardingPage()
        // Stripe enables the account (what its onboarding reports to the backend).
        ruth.canReceiveStripeTransfers = true
        driver.back()
        assertOn(ExpertDashboardActivity::class.java)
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
