package com.lanlenor.valuetainment.start

import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.backend.Backend
import standin.backend.BackendStandIn
import java.io.File

/**
 * The start command: brings the backend stand-in up, launches the app as Android would and prints
 * the screen it reached and the texts on it.
 *
 *     ./build.sh -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
 *         [-Dstart.user=EMAIL] [-Dstart.guest=true] [-Dstart.link=URL] [-Dstart.activity=CLASS -Dstart.extra.KEY=VALUE]
 *         [-Dstart.screen=QUALIFIERS] [-Dstart.steps="STEP;STEP;..."]
 *
 * start.user: a user of the stand-in, signed in and stored on the phone before the launch.
 * start.guest: a guest who has seen the onboarding.
 * start.link: an app link to open instead of the launcher (e.g. https://app.consult.example/expert/ezra-stone).
 * start.activity: a declared activity to launch by class, with the extras start.extra.KEY (see [AppDriver.launchActivity]).
 * start.screen: Robolectric qualifiers of the phone's screen (by default a tall phone, w411dp-h891dp).
 * The phone's user allows every permission; activity results are handed back; endless animations end at once.
 * start.steps: what to do once started, see [AppDriver.run] (type:ID=TEXT; tap:ID or text; back; wait:MS;
 * confirm-email:EMAIL). The screen after each step is printed; the last one is also written to
 * app/target/start-screen.txt.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp", shadows = [MicrophoneShadow::class])
class StartApp {

    // A screen may show an endless animation (a spinner, the badge celebration); it would never let the app settle.
    @get:Rule
    val endInfiniteAnimations = EndInfiniteAnimations()

    @Test
    fun start() {
        val driver = AppDriver(backend).apply { deliverResults = true; runUploads = true }
        val out = StringBuilder()
        fun option(name: String) = System.getProperty("start.$name")?.takeIf { it.isNotBlank() }
        try {
            option("screen")?.let { RuntimeEnvironment.setQualifiers(it) }
            driver.allowPermissions()
            if (option("guest") == "true") driver.markOnboardingShown()
            option("user")?.let { driver.storeUser(it) }
            val extras = System.getProperties().stringPropertyNames().filter { it.startsWith("start.extra.") }
                .associate { it.removePrefix("start.extra.") to System.getProperty(it) }
            option("activity")?.let { driver.launchActivity(it, extras) } ?: driver.launch(option("link"))
            out.append(driver.screen().render())
            System.getProperty("start.steps")?.split(';')?.map { it.trim() }?.filter { it.isNotEmpty() }
                ?.forEach { step ->
                    driver.run(step)
                    out.appendLine().appendLine("After $step").append(driver.screen().render())
                }
        } catch (failure: Throwable) {
            out.appendLine().appendLine("Stopped: $failure")
            runCatching { out.append(driver.screen().render()) }
            throw failure
        } finally {
            print(out)
            File(System.getProperty("start.output", "target/start-screen.txt")).apply {
                parentFile?.mkdirs()
                writeText(out.toString())
            }
            driver.close()
        }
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
