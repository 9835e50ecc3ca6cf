/*
 * Runs Robolectric journey tests of an expert answering questions: a text answer, a follow-up
 * discount, asking to make the Q&A public, a rotation during the discount sheet, deleting a failed
 * video upload, and opening the asker's profile. Where the seed has no suitable question, the ask
 * helper first posts one to the backend over OkHttp with the asker's token. The app is then driven
 * as the expert, and the backend's chats, discounts and public requests are asserted on. The
 * backend is shared across the class, so questions and discounts made by one test stay in place
 * for the others.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.data.chat.repository.MediaUploadsRepository
import com.lanlenor.valuetainment.feature.userdetail.UserDetailActivity
import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.start.EndInfiniteAnimations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import standin.backend.Backend
import standin.backend.BackendStandIn

/**
 * An expert answers a pending question from the chats tab: answer with text, offer a
 * follow-up discount with the answer, ask the asker to make the Q&A public, delete a failed
 * video answer, open the asker's profile.
 */
@RunWith(RobolectricTestRunner::class)
class ExpertChatJobTest {

    // The upload's spinner is an endless animation; it would never let the app settle.
    @get:Rule
    val endInfiniteAnimations = EndInfiniteAnimations()

    /**
     * Lazy, so the driver is built after startBackend has assigned backend.
     */
    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    /**
     * Signs in as the expert, opens the asker's chat from the chats tab, types the answer, and
     * then makes the discount choice, which has to come before the answer is sent.
     */
    private fun answerQuestionOf(asker: String, answer: String, giveDiscount: Boolean) {
        driver.storeUser("leo@example.com")
        driver.launch()
        driver.tap("menu_chat_expert")
        driver.tap(asker)
        driver.type("#1", answer)
        driver.tap("next")
        // Before the first answer the expert is offered to give a follow-up discount.
        driver.tap(if (giveDiscount) "btn_give_discount" else "btn_decline_discount")
    }

    @Test
    fun textAnswerIsPostedAndCompletesTheQuestion() {
        val answer = "A large-diaphragm condenser is the usual first choice for vocals."
        answerQuestionOf("Sam Ortiz", answer, giveDiscount = false)

        val screen = driver.screen()
        assertEquals(screen.render(), ExpertChatActivity::class.java.name, screen.activity)
        assertTrue(screen.render(), screen.shows(answer))
        // Exactly one chat may join this expert and asker.
        val chat = backend.state.chats.single { it.expertId == "e-leo" && it.individualId == "i-sam" }
        assertEquals(answer, chat.messages.last().text)
        assertEquals("Expert", chat.messages.last().senderType)
        // The question, which is the first message, is marked complete once the expert's answer is
        // the last message.
        assertEquals("complete", chat.messages.first().status)
        // toString on the JSON value keeps its quotes, so contains is used to match the chat id
        // inside it.
        assertTrue(backend.state.discounts.none { it.get("private_chat_id").toString().contains(chat.id) })
    }

    @Test
    fun answerWithAFollowUpDiscountCreatesTheDiscount() {
        // A fresh question is posted first, so there is a pending question for the answer to reply
        // to.
        ask("ivy@example.com", "e-leo", "Is a pop filter worth it for spoken word?")
        answerQuestionOf("Ivy Reed", "Yes, it tames plosives for very little money.", giveDiscount = true)

        val chat = backend.state.chats.single { it.expertId == "e-leo" && it.individualId == "i-ivy" }
        assertEquals("Expert", chat.messages.last().senderType)
        // single requires this to be the only discount in the shared backend; the text-answer test
        // declines the discount, so it creates none.
        val discount = backend.state.discounts.single()
        assertEquals("e-leo", discount.get("created_by_id").asString)
        assertEquals(chat.id, discount.get("private_chat_id").asString)
        assertEquals("follow_up_question", discount.get("discount_category").asString)
    }

    @Test
    fun afterAnsweringTheExpertAsksToMakeTheQnAPublic() {
        ask("maya@example.com", "e-leo", "How do I stop my guitar buzzing on the third fret?")
        answerQuestionOf("Maya Chen", "Raise the action slightly or have the frets levelled.", giveDiscount = false)
        // Maya's request is open: it expires in 24 hours.
        assertTrue(driver.screen().render(), driver.screen().shows("Reply before Maya's request expires"))
        driver.tap("Accept")

        val chat = backend.state.chats.single { it.expertId == "e-leo" && it.individualId == "i-maya" }
        // The request is matched to the chat by its private_chat_id and must point at the expert's
        // last message, which is the answer.
        val request = backend.state.publicRequests.single { it["private_chat_id"] == chat.id }
        assertEquals("pending", request["status"])
        assertEquals(chat.messages.last().id, request["message_answer_id"])
    }

    @Test
    fun aRotationWhileTheDiscountSheetIsOpenSendsNothing() {
        // A fresh question from another asker, so the check below cannot be confused by the chats
        // of earlier tests.
        ask("noa@example.com", "e-leo", "Which monitors suit a small room?")
        val answer = "Small nearfields, placed away from the walls."
        driver.storeUser("leo@example.com")
        driver.launch()
        driver.tap("menu_chat_expert")
        driver.tap("Noa Berg")
        driver.type("#1", answer)
        driver.tap("next")

        // The phone rotates while the follow-up discount sheet is open: no choice was made, nothing is sent.
        driver.recreate()
        // After the recreation no message may carry the answer text; the answer is only sent once
        // a discount choice is made.
        val chat = backend.state.chats.single { it.expertId == "e-leo" && it.individualId == "i-noa" }
        assertTrue(chat.messages.none { it.text == answer })
    }

    @Test
    fun aDeletedFailedUploadLeavesTheOpenChat() {
        // Results, uploads and permissions are all set before launch, because the video pick and
        // its upload depend on them.
        driver.apply { deliverResults = true; runUploads = true; allowPermissions() }
        driver.storeUser("maya@example.com")
        driver.launch()
        // "uploads:fail" makes the upload fail, so the answer ends up as a failed item;
        // "uploads:ok" further on lets uploads succeed again.
        driver.run("uploads:fail; tap:Close; tap:menu_chat_expert; tap:@1; tap:Tess Moreau; tap:Upload; pick:sample.mp4;" +
            " tap:Submit; tap:btn_decline_discount")
        // The item's own label (the notification says "Message failed to send").
        assertTrue(driver.screen().render(), "Failed to send" in driver.screen().texts)

        // The sheet's delete icon, then the confirmation's Delete.
        driver.run("uploads:ok; tap:Failed to send; tap:@5; tap:Delete")

        // Once the item is deleted, its "Failed to send" label must be gone from the screen.
        val screen = driver.screen()
        assertFalse(screen.render(), "Failed to send" in screen.texts)
        val chat = backend.state.chats.single { it.expertId == "e-maya" && it.individualId == "i-tess" }
        // Reads the repository from Koin on the IO dispatcher, blocking the test until it returns;
        // the deleted upload must leave no record for the chat.
        val uploads = runBlocking(Dispatchers.IO) { GlobalContext.get().get<MediaUploadsRepository>().getChatMediaUploads(chat.id) }
        assertTrue(uploads.toString(), uploads.isEmpty())
        // The last message is still the asker's, so the failed answer left nothing in the chat.
        assertEquals("Individual", chat.messages.last().senderType)
    }

    @Test
    fun theAskersNameOpensTheirProfile() {
        ask("sam@example.com", "e-leo", "Do I need a pop filter too?")
        driver.storeUser("leo@example.com")
        driver.launch()
        driver.tap("menu_chat_expert")
        driver.tap("Sam Ortiz")
        // The first tap opens the chat from the list; the second taps the name inside the chat,
        // which must open the asker's profile.
        driver.tap("Sam Ortiz")

        val screen = driver.screen()
        assertEquals(screen.render(), UserDetailActivity::class.java.name, screen.activity)
        assertTrue(screen.render(), screen.shows("Sam Ortiz"))
    }

    /** [email] asks the expert a question at the stand-in (a paid question, made beforehand). */
    private fun ask(email: String, expertId: String, question: String) {
        // The JSON is built with string templates, so the question text is inserted as written.
        val body = """{"private_chat":{"expert_id":"$expertId","message":"$question","answer_type":"text"}}"""
        val request = Request.Builder().url(backend.baseUrl + "api/v1/individual/private_chats")
            .header("Authorization", backend.state.signInToken(email)!!)
            .post(body.toRequestBody("application/json".toMediaType())).build()
        // use closes the response, and check throws with the status code if the backend refused
        // the question.
        OkHttpClient().newCall(request).execute().use { check(it.isSuccessful) { "Asking failed: ${it.code}" } }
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
