/*
 * Robolectric tests that run the whole app through an AppDriver against a backend started once per
 * class, and check the notices laid over any screen: the advertisement dialog, the ended-session
 * dialog and the offline dialog. Each test seeds a signed-in user with storeUser before launch.
 * Launch opens an advertisement, so most tests tap "Close" first; the dialog under test can then
 * be found on its own. Backend state is shared by every test in the class, so changes such as a
 * removed session stay for later tests. Screens are read through screen(), whose render() text
 * serves as each assertion's failure message.
 */
package com.lanlenor.valuetainment.base

import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.lanlenor.valuetainment.base.dialog.AdvertisementDialog
import com.lanlenor.valuetainment.base.dialog.UnauthorizedDialog
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.feature.login.LoginActivity
import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.ui.dashboard.DashboardActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import standin.backend.Backend
import standin.backend.BackendStandIn

/**
 * What every screen may show over itself: the advertisements the stand-in runs (once each),
 * the session that ended on the server (logged in on another device) and the offline notice.
 */
@RunWith(RobolectricTestRunner::class)
class AppNoticesJobTest {

    /**
     * Lazy, so the driver is built only after the class-level backend field has been set. JUnit
     * makes a new instance per test, so each test gets its own driver.
     */
    private val driver by lazy { AppDriver(backend) }

    /**
     * Runs after every test; if a test never used the driver, reading it here builds one just to
     * close it.
     */
    @After
    fun close() = driver.close()

    @Test
    fun advertisementShowsOnceEach() {
        // minBy throws on an empty list, so the backend must seed at least one advertisement; the
        // one with the smallest priority value is the one expected on screen.
        val ad = backend.state.advertisements.minBy { it.priority }
        driver.storeUser("ivy@example.com")
        driver.launch()

        var screen = driver.screen()
        // render() is the assertion message, so a failure prints what the screen held.
        assertTrue(screen.render(), AdvertisementDialog::class.java.name in screen.fragments)
        assertTrue(screen.render(), screen.shows(ad.header) && screen.shows(ad.content))
        // The shown advertisement is remembered as seen.
        assertTrue(GlobalContext.get().get<MinnectPreferences>().getAdIds().contains(ad.id))

        // Closing removes the dialog but leaves the id recorded in MinnectPreferences, which is
        // what keeps the second launch from showing it.
        driver.tap("Close")
        assertFalse(AdvertisementDialog::class.java.name in driver.screen().fragments)
        // The next screen asks the stand-in again and gets the same advertisement: it is not shown twice.
        driver.launch()
        screen = driver.screen()
        assertEquals(screen.render(), DashboardActivity::class.java.name, screen.activity)
        assertFalse(screen.render(), AdvertisementDialog::class.java.name in screen.fragments)
        // Checks for the text too, not just the fragment, so the advertisement cannot come back in
        // another container.
        assertFalse(screen.render(), screen.shows(ad.header))
    }

    @Test
    fun advertisementStaysOpenAfterARotation() {
        val ad = backend.state.advertisements.minBy { it.priority }
        driver.storeUser("ivy@example.com")
        driver.launch()

        // recreate rebuilds the activity as a rotation would; the dialog must come back with the
        // same content and still close.
        driver.recreate()
        val screen = driver.screen()
        assertTrue(screen.render(), screen.shows(ad.header))
        driver.tap("Close")
        assertFalse(AdvertisementDialog::class.java.name in driver.screen().fragments)
    }

    @Test
    fun sessionEndedElsewhereAsksToLogInAgain() {
        driver.storeUser("ivy@example.com")
        driver.launch()
        driver.tap("Close")
        // prefs is nullable on ApplicationClass; after launch the test expects it set, and !!
        // stops the test at once if it is not.
        val prefs = ApplicationClass.prefs!!
        // Signed in on another device: the stand-in no longer knows this phone's session.
        assertNotNull(backend.state.sessions.remove(prefs.getValueString("Authorization")))

        // The chat tab's request now carries a session the backend no longer has, which must bring
        // up UnauthorizedDialog.
        driver.tap("menu_chat")
        var screen = driver.screen()
        assertTrue(screen.render(), UnauthorizedDialog::class.java.name in screen.fragments)
        assertTrue(screen.render(), screen.shows("Continue as a guest"))
        assertTrue(screen.render(), screen.shows("Your session has ended"))

        driver.tap("btn_login")
        screen = driver.screen()
        assertEquals(screen.render(), LoginActivity::class.java.name, screen.activity)
        // Going to login must also clear the stored token and user, so nothing of the old session
        // is left.
        assertNull(prefs.getValueString("Authorization"))
        assertNull(prefs.getValueString("UserInfo"))
    }

    @Test
    fun sessionEndedNoticeStillLogsInAfterARotation() {
        driver.storeUser("ivy@example.com")
        driver.launch()
        driver.tap("Close")
        assertNotNull(backend.state.sessions.remove(ApplicationClass.prefs!!.getValueString("Authorization")))
        driver.tap("menu_chat")
        assertTrue(driver.screen().render(), UnauthorizedDialog::class.java.name in driver.screen().fragments)

        // The dialog's login button must still work in the rebuilt activity.
        driver.recreate()
        assertTrue(driver.screen().render(), driver.screen().shows("Your session has ended"))
        driver.tap("btn_login")
        assertEquals(driver.screen().render(), LoginActivity::class.java.name, driver.screen().activity)
    }

    @Test
    fun offlineNoticeUntilTheNetworkIsBack() {
        val connectivity = shadowOf(driver.app.getSystemService(ConnectivityManager::class.java))
        // No active network before launch, so the app starts offline.
        connectivity.setActiveNetworkInfo(null)
        driver.storeUser("ivy@example.com")
        driver.launch()
        driver.tap("Close")

        assertTrue(driver.screen().render(), InternetStatusDialog::class.java.name in driver.screen().fragments)
        assertTrue(driver.screen().render(), driver.screen().shows("No internet connection"))
        // Trying again while still offline keeps the notice.
        driver.tap("btn_try_again")
        assertTrue(driver.screen().render(), InternetStatusDialog::class.java.name in driver.screen().fragments)

        // The phone is online again: the system reports the network, and the notice goes.
        connectivity.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
            )
        )
        // Changing the network info alone notifies no one; calling onAvailable on each registered
        // callback delivers the event, and settle runs the queued main-thread work.
        connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        driver.settle()
        assertFalse(driver.screen().render(), InternetStatusDialog::class.java.name in driver.screen().fragments)
    }

    @Test
    fun theOfflineNoticeLeavesNoNetworkCallbackBehind() {
        driver.storeUser("ivy@example.com")
        driver.launch()
        driver.tap("Close")
        val connectivity = shadowOf(driver.app.getSystemService(ConnectivityManager::class.java))
        // Count taken before going offline; an equal count after coming back means the notice
        // unregistered every callback it registered.
        val callbacks = connectivity.networkCallbacks.size

        driver.network(false)
        assertTrue(driver.screen().render(), InternetStatusDialog::class.java.name in driver.screen().fragments)
        driver.network(true)
        assertEquals(callbacks, connectivity.networkCallbacks.size)
    }

    companion object {
        /**
         * lateinit: set in startBackend before any test reads it.
         */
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
            // Stopped once after the last test of the class.
            BackendStandIn.stop()
        }
    }
}
