/*
 * Runs Robolectric journey tests of an individual's one-to-one chat with an expert: opening it
 * from a profile link, the question form, paying for a question, a follow-up discount, playing a
 * video answer, rating an answer, accepting a public-Q&A request and following a mention. Steps
 * that an expert or another user takes beforehand are sent to the backend by post with that user's
 * token. The app is then driven as the individual. Where Google Pay's sheet cannot run, the tests
 * send the view model the Submit intent directly. The backend is shared across the class, so state
 * changed by one test stays for the next.
 */
package com.lanlenor.valuetainment.feature.chats.individual

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.google.gson.JsonParser
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailActivity
import com.lanlenor.valuetainment.start.AppDriver
import com.willy.ratingbar.ScaleRatingBar
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.backend.Backend
import standin.backend.BackendStandIn

/**
 * The 1:1 chat of an individual with an expert: message an expert from the profile, ask a
 * question and pay, play a video answer, accept making the Q&A public, rate an answer.
 */
@RunWith(RobolectricTestRunner::class)
class IndividualChatJobTest {

    /**
     * Lazy, so the driver is built after startBackend has assigned backend.
     */
    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    /**
     * Signs in as the seeded individual, launches on the expert's profile link built from slug,
     * and taps Message.
     */
    private fun openChatWith(slug: String) {
        driver.storeUser("ivy@example.com")
        driver.launch("https://app.expertsite.example/expert/$slug")
        driver.tap("Message")
    }

    @Test
    fun messageFromTheProfileOpensTheChatWithItsMessages() {
        openChatWith("ezra-stone")

        val screen = driver.screen()
        assertEquals(screen.render(), IndividualChatActivity::class.java.name, screen.activity)
        val chat = backend.state.chats.single { it.expertId == "e-ezra" && it.individualId == "i-ivy" }
        // The screen must show the text of the chat's last message, which is taken from the
        // backend's state.
        assertTrue(screen.render(), screen.shows(chat.messages.last().text))
    }

    @Test
    fun withoutAChatYetTheQuestionFormOpens() {
        openChatWith("ruth-adler")

        val screen = driver.screen()
        assertEquals(screen.render(), IndividualChatActivity::class.java.name, screen.activity)
        assertTrue(screen.render(), screen.shows("How it works"))
        // Opening the form alone must not create a chat at the backend.
        assertNull(backend.state.chats.firstOrNull { it.expertId == "e-ruth" && it.individualId == "i-ivy" })
    }

    @Test
    fun withoutGooglePayTheQuestionCannotBePaidAndIsNotSent() {
        openChatWith("leo-park")
        driver.type("#1", "Which headphones for mixing?")

        val screen = driver.screen()
        assertTrue(screen.render(), screen.shows("Price: 10"))
        val payButtons = ArrayList<View>()
        // The button is found by its content description; single() requires exactly one such view.
        driver.current!!.window.decorView.findViewsWithText(payButtons, "Google Pay", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        assertFalse("Google Pay is not ready here, so its button stays disabled", payButtons.single().isEnabled)
        assertNull(backend.state.chats.firstOrNull { it.expertId == "e-leo" && it.individualId == "i-ivy" })
    }

    /**
     * Google Pay's sheet needs Google Play services, which the host does not have; the test stands in
     * for a completed sheet by handing the view model the submit the activity sends on completion.
     */
    @Test
    fun questionPaidWithGooglePayIsPostedToTheExpert() {
        openChatWith("maya-chen")
        val activity = driver.current as IndividualChatActivity
        val question = "Should I ice my knee after a long run?"
        // Sends the Submit intent that the activity sends when the sheet completes, so the payment
        // path runs without Google Play services.
        activity.viewModel.onEventDispatcher(
            IndividualChatContract.Intent.Submit(question, "e-maya", "video", paymentId = "pm_test_completed_sheet")
        )
        // settle lets the submit reach the backend before the chat is looked up.
        driver.settle()

        val chat = backend.state.chats.single { it.expertId == "e-maya" && it.individualId == "i-ivy" }
        val asked = chat.messages.single()
        assertEquals(question, asked.text)
        assertEquals("video", asked.answerType)
        // The amount is the expert's video answer rate, because the answer type is "video".
        assertEquals("the video answer rate", 30, asked.amount)
        assertEquals("pending", asked.status)
        val screen = driver.screen()
        assertTrue(screen.render(), screen.shows(question))
    }

    @Test
    fun aFollowUpQuestionIsChargedWithTheExpertsDiscount() {
        // Maya offered Sam a 10% follow-up discount with her answer.
        post("maya@example.com", "api/v1/expert/discounts", """{"discount":{"discount_type":"percentage",
            "discount_value":10.0,"discount_category":"follow_up_question","max_usages":1,"rules":{"applicable_for":
            "follow_up_question","applicable_entity":"PrivateChat","applicable_entity_id":"chat-2"}}}""")
        driver.storeUser("sam@example.com")
        driver.launch("https://app.expertsite.example/expert/maya-chen")
        driver.tap("Message")
        val activity = driver.current as IndividualChatActivity
        activity.viewModel.onEventDispatcher(
            IndividualChatContract.Intent.Submit("And after two weeks?", "e-maya", "text", paymentId = "pm_test_completed_sheet")
        )
        driver.settle()

        val asked = backend.state.chats.single { it.id == "chat-2" }.messages.last()
        assertEquals("And after two weeks?", asked.text)
        // 13 is the charge expected once the 10% discount is applied to the text rate, and using
        // the discount turns its status to "used".
        assertEquals("the text rate less 10%", 13, asked.amount)
        assertEquals("used", backend.state.discounts.single().get("status").asString)
    }

    @Test
    fun aVideoAnswerOpensInTheVideoPlayerThePersonPicks() {
        // Leo answered Sam's question with a video: the file goes to its upload URL, then into the chat.
        val created = post("leo@example.com", "api/v3/expert/private_chats/chat-3/attachment",
            """{"attachment":{"file_name":"vocal-mics.mp4","file_type":"video/mp4","file_size":"9"}}""")
        val attachmentId = JsonParser.parseString(created).asJsonObject.getAsJsonObject("data").get("id").asString
        val upload = "${backend.baseUrl}uploads/$attachmentId"
        // The file bytes go to the upload URL for that id; check fails the test if the PUT is
        // refused.
        OkHttpClient().newCall(Request.Builder().url(upload).put("not-video".toByteArray().toRequestBody()).build())
            .execute().use { check(it.isSuccessful) }
        // A second request sends only the id, with PUT, after the upload has been done.
        post("leo@example.com", "api/v3/expert/private_chats/chat-3/attachment",
            """{"attachment":{"id":"$attachmentId"}}""", method = "PUT")

        driver.storeUser("sam@example.com")
        driver.launch("https://app.expertsite.example/expert/leo-park")
        driver.tap("Message")
        driver.tap("play")

        // The last intent that left the app must be a chooser wrapping a VIEW intent for the
        // upload URL, which lets the person pick a player.
        val chooser = driver.leftApp.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // getParcelableExtra without a class argument is deprecated on newer Android versions,
        // hence the suppression.
        @Suppress("DEPRECATION")
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(upload, view.dataString)
        assertEquals(attachmentId, backend.state.chats.single { it.id == "chat-3" }.messages.last().attachmentId)
    }

    @Test
    fun ratingAnAnswerSavesTheReview() {
        openChatWith("ezra-stone")
        driver.tap("Leave a review")
        // The review sheet is the latest dialog; its rating bar is set directly to 4 before the
        // description is typed.
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<ScaleRatingBar>(R.id.ratingLayout).rating = 4f
        driver.type("descriptionEt", "Straight to the point.")
        driver.tap("submitBtn")

        // The rating and feedback are stored on the individual's question in chat-1.
        val question = backend.state.chats.single { it.id == "chat-1" }.messages.first { it.senderType == "Individual" }
        assertEquals(4, question.rating)
        assertEquals("Straight to the point.", question.feedback)
        assertTrue("the sheet is closed", !sheet.isShowing)
    }

    @Test
    fun acceptingTheExpertsRequestMakesTheQnAPublic() {
        val answer = backend.state.chats.single { it.id == "chat-1" }.messages.last()
        // Ezra asks before Ivy opens the chat.
        post("ezra@example.com", "api/v1/expert/public_question_requests",
            """{"public_question_request":{"private_chat_id":"chat-1","message_answer_id":"${answer.id}"}}""")
        openChatWith("ezra-stone")
        // The card shows the time left to accept as hours:minutes:seconds.
        val screen = driver.screen()
        // The pattern accepts hours 70 or 71 followed by minutes and seconds from 00 to 59, so it
        // allows for the time that passes between the request and the check.
        assertTrue(screen.render(), screen.texts.any { Regex("7[01]:[0-5]\\d:[0-5]\\d").matches(it) })
        driver.tap("Accept")

        // Accepting marks the request as accepted, makes the answer public and adds a public Q&A
        // for it.
        val publicRequest = backend.state.publicRequests.single { it["private_chat_id"] == "chat-1" }
        assertEquals("accepted", publicRequest["status"])
        assertTrue(answer.public)
        assertTrue(backend.state.publicQnas.any { it.answerId == answer.id })
    }

    @Test
    fun aMentionBeforeACommaOpensTheProfileItNames() {
        val answer = backend.state.chats.single { it.id == "chat-1" }.messages.last()
        val text = answer.text
        // Changes the shared answer's text for this test only; the old text is put back after the
        // click.
        answer.text = "Ask @maya-chen, she treats runners."
        openChatWith("ezra-stone")
        val shown = ArrayList<View>()
        driver.current!!.window.decorView.findViewsWithText(shown, answer.text, View.FIND_VIEWS_WITH_TEXT)
        val message = shown.single() as TextView
        (message.text as Spanned).getSpans(4, 5, ClickableSpan::class.java).single().onClick(message)
        driver.settle()
        answer.text = text

        val screen = driver.screen()
        assertEquals(screen.render(), ExpertDetailActivity::class.java.name, screen.activity)
        assertTrue(screen.render(), screen.shows("Maya Chen"))
    }

    /** What [email] did beforehand in their own app, sent to the stand-in; the reply's body. */
    private fun post(email: String, path: String, body: String, method: String = "POST"): String {
        // Sends the body with the given method and the user's sign-in token; the !! requires a
        // token for this email.
        val request = Request.Builder().url(backend.baseUrl + path)
            .header("Authorization", backend.state.signInToken(email)!!)
            .method(method, body.toRequestBody("application/json".toMediaType())).build()
        // use closes the response; check throws with the path and status code if the call failed.
        return OkHttpClient().newCall(request).execute().use {
            check(it.isSuccessful) { "$path failed: ${it.code}" }
            // The body is read before the response closes and returned to callers, for example to
            // read an attachment id.
            it.body!!.string()
        }
    }

    companion object {
        /**
         * Shared by every test in the class; it is assigned before any test runs.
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
            BackendStandIn.stop()
        }
    }
}
