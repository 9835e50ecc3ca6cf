package com.lanlenor.valuetainment.base

import android.app.Notification
import android.app.NotificationManager
import android.graphics.Color
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.dialog.AdvertisementDialog
import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.ui.dashboardexpert.home.HomeExpertFragment
import com.onesignal.OneSignal
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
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
 * Pushes as OneSignal hands them to the app's notification service extension (the driver's push step): a call
 * push refreshes the expert's home, a visible push is shown with the app's look, a silent one is passed on as the
 * "AppNotification" broadcast. The home registers the phone under OneSignal's push token.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationsJobTest {

    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    private fun mayasHome() {
        driver.storeUser("maya@example.com")
        driver.launch()
        if (AdvertisementDialog::class.java.name in driver.screen().fragments) driver.tap("Close")
    }

    @Test
    fun aCallPushRefreshesTheExpertsHome() {
        val call = backend.state.calls.single { it.title == "Knee pain after running" }
        mayasHome()
        val maya = backend.state.userByEmail("maya@example.com")!!
        // The home registered this phone under OneSignal's push token (empty here: no push service).
        val device = maya.devices.single()
        assertEquals("Android", device.get("os").asString)
        assertEquals(OneSignal.User.pushSubscription.token, device.get("token").asString)
        assertTrue(driver.screen().render(), driver.screen().shows(call.title))

        // Ivy cancels the call on her phone; until the backend's "ExpertCall" push arrives, Maya's home shows it as it was.
        from("ivy@example.com", "PUT", "api/v1/individual/expert_calls/${call.id}/cancel",
            """{"expert_call":{"cancellation_reason":"I have to travel"}}""")
        driver.settle()
        assertEquals("cancelled", call.status)
        assertFalse(driver.screen().shows("Ivy canceled the call"))

        driver.push("""{"data":{"notification":{"silent":true,"data":{"event":"ExpertCall","expert_call_id":"${call.id}"}}}}""")

        val screen = driver.screen()
        assertTrue(screen.render(), HomeExpertFragment::class.java.name in screen.fragments)
        assertTrue(screen.render(), screen.shows("Ivy canceled the call") && screen.shows("I have to travel"))
        // A silent push is not shown.
        assertTrue(screen.render(), screen.texts.none { it.startsWith("[notification:") })
    }

    @Test
    fun aVisiblePushIsShownWithTheAppsLookAndASilentOneIsPassedOn() {
        mayasHome()

        driver.push("""{"headings":{"en":"New question"},"contents":{"en":"Ivy Reed asked you a question"},""" +
            """"data":{"notification":{"silent":false,"data":{"private_chat_id":"chat-1"}}}}""")

        // Shown as OneSignal shows it, through the app's extender.
        assertTrue(driver.screen().render(), driver.screen().shows("[notification: New question · Ivy Reed asked you a question]"))
        val shown = shadowOf(driver.app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(R.drawable.ic_stat_onesignal_default, shown.smallIcon.resId)
        assertEquals(Color.RED, shown.color)
        assertTrue(shown.extras.getBoolean(Notification.EXTRA_COLORIZED))
        assertEquals(30_000L, shown.timeoutAfter)
        assertTrue(shadowOf(driver.app).broadcastIntents.none { it.action == "AppNotification" })

        val data = JSONObject("""{"notification":{"silent":true,"data":{"expert_call_id":"call-9","time_addition_status":"pending"}}}""")
        driver.push("""{"data":$data}""")

        assertEquals(1, shadowOf(driver.app.getSystemService(NotificationManager::class.java)).allNotifications.size)
        val passedOn = shadowOf(driver.app).broadcastIntents.single { it.action == "AppNotification" }
        assertEquals(data.toString(), JSONObject(passedOn.getStringExtra("data")!!).toString())
    }

    /** A request [email]'s phone sends to the backend stand-in. */
    private fun from(email: String, method: String, path: String, json: String) {
        val request = Request.Builder().url(backend.baseUrl + path)
            .header("Authorization", backend.state.signInToken(email)!!)
            .method(method, json.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { check(it.isSuccessful) { "$path: ${it.code} ${it.body?.string()}" } }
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
            BackendStandIn.stop()
        }
    }
}
