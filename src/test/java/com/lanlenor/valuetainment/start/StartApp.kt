package com.lanlenor.valuetainment.start

import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.Backend
import standin.backend.BackendStandIn
import java.io.File

/**
 * The start command: brings the backend stand-in up, launches the app as Android would and prints
 * the screen it reached and the texts on it.
 *
 *     ./build.sh -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
 *         [-Dstart.user=EMAIL] [-Dstart.link=URL] [-Dstart.steps="STEP;STEP;..."]
 *
 * start.user: a user of the stand-in, signed in and stored on the phone before the launch.
 * start.link: an app link to open instead of the launcher (e.g. https://app.consult.example/expert/ezra-stone).
 * start.steps: what to do once started, see [AppDriver.run] (type:ID=TEXT; tap:ID or text; back; wait:MS;
 * confirm-email:EMAIL). The screen after each step is printed; the last one is also written to
 * app/target/start-screen.txt.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    // A screen may show an endless animation (a spinner, the badge celebration); it would never let the app settle.
    @get:Rule
    val endInfiniteAnimations = EndInfiniteAnimations()

    @Test
    fun start() {
        val driver = AppDriver(backend)
        val out = StringBuilder()
        try {
            System.getProperty("start.user")?.takeIf { it.isNotBlank() }?.let { driver.storeUser(it) }
            driver.launch(System.getProperty("start.link")?.takeIf { it.isNotBlank() })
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
