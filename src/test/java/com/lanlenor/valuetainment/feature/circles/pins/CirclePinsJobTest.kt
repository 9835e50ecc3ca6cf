/*
 * Pins and unpins chat messages in a circle through the Compose chat screen, then checks the pin
 * fields written on the backend's message objects. Each flow stores the owner as the signed-in
 * user, launches the app, reaches the chat through openFoundersCircle and then uses longPress,
 * which finds the message by its text in the Compose semantics tree and fires its long-click
 * action directly. The backend lives for the whole class, so pin fields set in one test stay on
 * the shared message objects for the following tests unless a test resets them.
 */
package com.lanlenor.valuetainment.feature.circles.pins

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.lanlenor.valuetainment.feature.circles.CircleSteps
import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.start.EndInfiniteAnimations
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.Backend
import standin.backend.BackendStandIn
import java.time.Instant

/**
 * The owner of a circle pins a member's message for an hour, and unpins a pinned one; the stand-in keeps or drops the pin.
 * A pin for good shows no expiry to the other members.
 */
@RunWith(RobolectricTestRunner::class)
class CirclePinsJobTest {

    @get:Rule
    val endInfiniteAnimations = EndInfiniteAnimations()

    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    @Test
    fun pinAMessageForAnHour() {
        val founders = backend.state.circles.first { it.name == "Founders Circle" }
        val message = founders.messages.first { it.content == "Thanks! Is a 12-slide deck too long?" }
        // Pinning goes through the popup twice: first the Pin action, then the duration label.
        pinAsEzra(message.content!!, "1 hour")

        assertNotNull(message.pinnedAt)
        // An hour pin is stored as pinnedUntil = pinnedAt + 3,600 seconds; comparing epoch seconds
        // checks just that span.
        assertEquals(3_600L, message.pinnedUntil!!.epochSecond - message.pinnedAt!!.epochSecond)
        // The pin records the owner's chat-service id, not the account id.
        assertEquals(backend.state.userByEmail("ezra@example.com")!!.chatServiceId, message.pinnedBy)
        val screen = driver.screen()
        // At least two matches: the message in the list and its copy in the pinned card.
        assertTrue(screen.render(), screen.texts.count { it.contains(message.content!!) } >= 2)
        // The collapsed card shows its unpin button; opened, its three-dots button
        assertTrue(screen.render(), screen.shows("Unpin Icon"))
        // Tapping the pin icon opens the card, which swaps the unpin button for the three-dots
        // button.
        driver.tap("Pin Icon")
        assertTrue(driver.screen().render(), driver.screen().shows("Three Dots Icon"))
    }

    @Test
    fun aPermanentPinShowsNoExpiryToTheOtherMembers() {
        val founders = backend.state.circles.first { it.name == "Founders Circle" }
        val message = founders.messages.first { it.content == "Welcome! Post your pitch deck questions here." }
        pinAsEzra(message.content!!, "Permanent")
        // Switches to a non-owner member, so the check covers what other members see of a
        // permanent pin.
        driver.signInAs("ivy@example.com")
        openFoundersCircle()

        val screen = driver.screen()
        // Cleared only after the screen has been captured, so the assertions below still see the
        // pin.
        message.pinnedAt = null // the other tests' chats show no pin of this one
        assertTrue(screen.render(), screen.texts.count { it.contains(message.content!!) } >= 2)
        assertFalse(screen.render(), screen.shows("Pin expires"))
    }

    @Test
    fun unpinAPinnedMessage() {
        val founders = backend.state.circles.first { it.name == "Founders Circle" }
        val message = founders.messages.first { it.content == "Thanks! Is a 12-slide deck too long?" }
        val ezra = backend.state.userByEmail("ezra@example.com")!!
        // The pin is written straight onto the backend's message instead of through the UI, so
        // this test does not rely on pinning; these four fields are the ones an hour pin sets.
        message.pinnedAt = Instant.now()
        message.pinnedUntil = message.pinnedAt!!.plusSeconds(3_600L)
        message.pinnedBy = ezra.chatServiceId
        message.pinDuration = "1 hour"
        driver.storeUser(ezra.email)
        driver.launch()
        openFoundersCircle()
        longPress(message.content!!)
        CircleSteps.tapInPopup(driver, "Unpin")

        // Unpinning clears both timestamps on the shared message object.
        assertNull(message.pinnedAt)
        assertNull(message.pinnedUntil)
    }

    /** Ezra, the owner, opens Founders Circle and pins the message showing [text] for [duration]. */
    private fun pinAsEzra(text: String, duration: String) {
        // Stored before launch so the app starts already signed in as the owner.
        driver.storeUser("ezra@example.com")
        driver.launch()
        openFoundersCircle()
        longPress(text)
        CircleSteps.tapInPopup(driver, "Pin")
        CircleSteps.tapInPopup(driver, duration)
    }

    private fun openFoundersCircle() {
        driver.tap("ic_circles")
        driver.tap("Your circles")
        driver.tap("Founders Circle")
    }

    /** Long-presses the message showing [text] in the chat. */
    private fun longPress(text: String) {
        // Walks the view tree depth-first, parent before children, to reach every Compose host
        // view.
        fun views(v: View): Sequence<View> = sequence {
            yield(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
        }
        // Walks the semantics tree the same way, yielding each node before its children.
        fun nodes(n: SemanticsNode): Sequence<SemanticsNode> = sequence {
            yield(n)
            n.children.forEach { yieldAll(nodes(it)) }
        }
        // Only shown Compose roots are searched, and their unmerged trees are used, so the text
        // node is found on its own rather than folded into a parent.
        val matches = views(driver.current!!.window.decorView).filter { it.isShown && it is ViewRootForTest }
            .flatMap { nodes((it as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode) }
            .filter { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        // The text node may not carry the long-click action itself, so each match climbs its
        // parents to the nearest node that has one; firstNotNullOf throws if no match has such an
        // ancestor.
        val target = matches.firstNotNullOf { n -> generateSequence(n) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnLongClick) != null } }
        // Invokes the action directly instead of simulating a touch; settle then lets the
        // resulting popup appear.
        target.config[SemanticsActions.OnLongClick].action?.invoke()
        driver.settle()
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
