/*
 * Exercises the quick-question flows against one backend shared by every test in the class.
 * Questions are seeded straight into backend state, and the app is opened on its quick-questions
 * screen through intents. Each test checks both what the screen shows and what the backend
 * recorded. Because state carries across tests, each test uses its own question text, and lookups
 * by text with single() depend on that. One test skips the screens and drives the ask and answer
 * view models from the Koin container, checking when their submit, send and draft states are
 * enabled.
 */
package com.lanlenor.valuetainment.ui.quickquestions

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonParser
import com.lanlenor.valuetainment.base.gson
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity
import com.lanlenor.valuetainment.data.quickQuestions.model.QuickQuestionsEntity
import com.lanlenor.valuetainment.data.stripe.model.CreditCardEntity
import com.lanlenor.valuetainment.start.AppDriver
import com.lanlenor.valuetainment.ui.dashboard.calendar.feedback.WriteFeedbackActivity
import com.lanlenor.valuetainment.ui.dashboardexpert.quickquestions.QuickQuestionsExpertFragment
import com.lanlenor.valuetainment.ui.quickquestions.answer.AnswerQuickQuestionContract
import com.lanlenor.valuetainment.ui.quickquestions.answer.AnswerQuickQuestionViewModel
import com.lanlenor.valuetainment.ui.quickquestions.ask.AskQuickQuestionContract
import com.lanlenor.valuetainment.ui.quickquestions.ask.AskQuickQuestionViewModel
import com.lanlenor.valuetainment.ui.quickquestions.ask.components.AnswerRate
import java.time.Instant
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import standin.backend.Backend
import standin.backend.BackendStandIn
import standin.backend.QuickQuestion

/**
 * An individual asks an expert a quick question, lists hers by filter, the expert answers
 * one from her list, and the individual rates the answer; each lands in the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class QuickQuestionsJobTest {

    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    /**
     * Both helpers fail with a null-pointer error when the address is unknown or the user lacks
     * that role.
     */
    private fun individual(email: String) = backend.state.userByEmail(email)!!.individual!!

    private fun expertId(email: String) = backend.state.userByEmail(email)!!.expert!!.id

    /** A question [email] asked the expert [expertEmail], answered when [answer] is given. */
    private fun asked(email: String, expertEmail: String, question: String, answer: String? = null, answerType: String = "text") =
        QuickQuestion(backend.state.nextId("qq"), individual(email).id, expertId(expertEmail), null, question,
            answerType, 25, Instant.now()).also {
            // With an answer the question is saved as completed; without one it keeps the
            // constructor's status and lists as pending in the filter test.
            if (answer != null) { it.answer = answer; it.status = "completed" }
            // Added to shared state at once, so the app sees it on its next load and later tests
            // in the class see it too.
            backend.state.quickQuestions += it
        }

    /** The expert's profile as the stand-in gives it to the app. */
    private fun expertJson(email: String): String {
        // Fetched without an Authorization header; the data.expert object is re-serialized so the
        // screen gets the expert in the JSON shape this endpoint returns.
        val request = Request.Builder().url(backend.baseUrl + "api/v3/experts/" + expertId(email)).build()
        val body = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        return JsonParser.parseString(body).asJsonObject.getAsJsonObject("data").getAsJsonObject("expert").toString()
    }

    private fun open(intent: Intent = Intent(driver.app, QuickQuestionsActivity::class.java)) {
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK; settling
        // lets it create and load before the screen is read.
        driver.app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        driver.settle()
    }

    @Test
    fun askAnExpertAQuickQuestion() {
        driver.storeUser("ivy@example.com")
        // Only a test saves a card for her.
        individual("ivy@example.com").creditCards += mapOf("id" to "pm_test_m1", "brand" to "visa", "last_digits" to 4242)
        // The expert arrives as an intent extra, so the screen opens straight on the form for that
        // expert.
        open(Intent(driver.app, QuickQuestionsActivity::class.java)
            .putExtra(QuickQuestionsActivity.EXPERT_KEY, expertJson("ezra@example.com")))

        driver.type("#1", "Raising a seed round")
        driver.type("#2", "How many investors should I pitch at once?")
        // Choosing the video answer sets the price; both the button label and the stored rate show
        // it as 40.
        driver.tap("Video answer")
        assertTrue(driver.screen().render(), driver.screen().shows("•••• 4242"))
        driver.tap("Submit question (\$40)")
        driver.tap("Confirm")

        // single() fails if no question, or more than one, carries this title, which would catch a
        // double submission.
        val question = backend.state.quickQuestions.single { it.question == "Raising a seed round" }
        assertEquals(individual("ivy@example.com").id, question.individualId)
        assertEquals(expertId("ezra@example.com"), question.expertId)
        assertEquals("video", question.answerType)
        assertEquals(40, question.rate)
        val screen = driver.screen()
        assertEquals(screen.render(), QuickQuestionsActivity::class.java.name, screen.activity)
        // After submission the form is gone and the new question is listed on the same activity.
        assertFalse(screen.render(), screen.shows("Submit question"))
        assertTrue(screen.render(), screen.shows("Raising a seed round"))
    }

    @Test
    fun pendingAndCompletedFiltersListMyQuestions() {
        // Three seeds: a pending one of hers, an answered one of hers, and one asked by another
        // individual, which no filter may list.
        asked("ivy@example.com", "maya@example.com", "Stretching before a race")
        asked("ivy@example.com", "leo@example.com", "Which audio interface", answer = "A two-input one is enough.")
        asked("sam@example.com", "maya@example.com", "Someone else's question")
        driver.storeUser("ivy@example.com")
        open()

        // The default list is the pending one.
        var screen = driver.screen()
        assertTrue(screen.render(), screen.shows("Stretching before a race"))
        assertFalse(screen.render(), screen.shows("Which audio interface"))
        assertFalse(screen.render(), screen.shows("Someone else's question"))

        driver.tap("btn_completed_questions")
        screen = driver.screen()
        assertTrue(screen.render(), screen.shows("Which audio interface"))
        assertFalse(screen.render(), screen.shows("Stretching before a race"))

        // A pending question, opened, waits for its answer.
        driver.tap("btn_pending_questions")
        driver.tap("Stretching before a race")
        assertTrue(driver.screen().render(), driver.screen().shows("Maya Chen has not answered yet"))
        // It was asked without a description: none shows, not the word "null".
        assertFalse(driver.screen().render(), driver.screen().shows("null"))
    }

    @Test
    fun expertAnswersAQuestionFromHerList() {
        // The returned object is the one held in backend state, so the answer the app sends can be
        // checked on it directly.
        val question = asked("ivy@example.com", "maya@example.com", "Knee pain after long runs")
        driver.storeUser("maya@example.com")
        // Her list is a fragment the app does not host yet; a bare activity holds it here.
        open(Intent(driver.app, AppCompatActivity::class.java))
        (driver.current as AppCompatActivity).supportFragmentManager.beginTransaction()
            .add(android.R.id.content, QuickQuestionsExpertFragment.newInstance()).commitNow()
        // commitNow adds the fragment synchronously; settling lets it load the expert's list
        // before the tap.
        driver.settle()

        driver.tap("Knee pain after long runs")
        assertEquals(QuickQuestionsActivity::class.java.name, driver.screen().activity)
        driver.type("#1", "Rest two days, then shorten your runs and ice afterwards.")
        driver.tap("Send")

        assertEquals("Rest two days, then shorten your runs and ice afterwards.", question.answer)
        assertEquals("completed", question.status)
        // Back on the list, the answered question has left the pending view and appears only under
        // completed.
        driver.back()
        assertFalse(driver.screen().render(), driver.screen().shows("Knee pain after long runs"))
        driver.tap("btn_completed_questions")
        assertTrue(driver.screen().render(), driver.screen().shows("Knee pain after long runs"))
    }

    @Test
    fun expertAnswersAVideoQuestionWithAVideoFromTheGallery() {
        val question = asked("ivy@example.com", "maya@example.com", "Is my stride too long?", answerType = "video")
        driver.allowPermissions()
        driver.deliverResults = true
        driver.storeUser("maya@example.com")
        // The detail extra carries the seeded question's id, so the answer the screen uploads is
        // tied to that stored question.
        open(Intent(driver.app, QuickQuestionsActivity::class.java).putExtra(QuickQuestionsActivity.DETAIL_KEY,
            QuickQuestionsEntity(id = question.id, question = question.question, answer_type = "video", time_left = "71h")))

        // One script: choose a video answer, open the gallery, pick the bundled sample clip, send.
        driver.run("tap:Video; tap:Gallery; pick:sample.mp4; tap:Send")

        assertEquals("completed", question.status)
        val video = backend.state.attachments[question.attachmentId]!!
        assertEquals("in_bucket", video.status)
        // The uploaded content must match the test resource's byte count, showing the whole file
        // reached the backend.
        assertEquals(javaClass.classLoader.getResource("start/sample.mp4")!!.readBytes().size, video.content!!.size)
    }

    @Test
    fun rateAnAnsweredQuestion() {
        // One she asked Ezra through the form, with its description, and he answered (the stand-in's seed).
        val question = backend.state.quickQuestions.single { it.question == "When should I hire a CFO?" }
        // The question comes from the backend's seed, not from this test; single() fails if any
        // test in the class adds one with the same text.
        driver.storeUser("ivy@example.com")
        open()
        driver.tap("btn_completed_questions")
        driver.tap(question.question)
        val opened = driver.screen()
        assertTrue(opened.render(), opened.shows(question.answer!!))
        assertTrue(opened.render(), opened.shows("We are ten people and raising a seed round next quarter."))

        // Answering Yes records the question as helpful and opens the feedback screen.
        driver.tap("Yes")
        assertEquals(true, question.wasHelpful)
        assertEquals(WriteFeedbackActivity::class.java.name, driver.screen().activity)
        driver.type("descriptionEt", "Clear and quick, thanks.")
        driver.tap("submitBtn")

        // No star is touched on this path, yet the stored rating is 5.
        assertEquals(5, question.rating)
        assertEquals("Clear and quick, thanks.", question.feedback)
        val screen = driver.screen()
        assertEquals(screen.render(), QuickQuestionsActivity::class.java.name, screen.activity)
        assertEquals("Thanks for your feedback", screen.toast)
    }

    @Test
    fun aRatingNeedsItsStars() {
        val question = asked("ivy@example.com", "ezra@example.com", "Vesting cliffs",
            answer = "One year is the norm.")
        driver.storeUser("ivy@example.com")
        open()
        driver.tap("btn_completed_questions")
        driver.tap("Vesting cliffs")
        driver.tap("No")
        assertEquals(WriteFeedbackActivity::class.java.name, driver.screen().activity)

        // The driver refuses a tap on a disabled view with an exception whose message says so; if
        // the tap went through, exceptionOrNull gives null and the !! fails the test.
        assertTrue(runCatching { driver.tap("submitBtn") }.exceptionOrNull()!!.message!!.contains("disabled"))
        assertNull(question.rating)
        // A touch on the rating bar enables submit, which then stores a positive rating.
        driver.run("touch:ratingLayout=0.9; tap:submitBtn")
        assertTrue(question.rating!! > 0)
    }

    @Test
    fun askSubmitNeedsEveryFieldAndACardAndAnswerSendFollowsTheAnswerType() {
        driver.storeUser("sam@example.com")
        // storeUser has already created the driver and so the app; GlobalContext.get throws when
        // no Koin application has started.
        val koin = GlobalContext.get()
        val ask = koin.get<AskQuickQuestionViewModel>()
        fun askState() = ask.container.stateFlow.value
        ask.setExpert(gson.fromJson(expertJson("ruth@example.com"), ExpertEntity::class.java))
        ask.updateTitle("Bedtime for a toddler")
        ask.updateDescription("She won't sleep before ten.")
        ask.onEventDispatcher(AskQuickQuestionContract.Intent.SelectRate(AnswerRate.TEXT))
        // The test settles after each change before reading the state flow's current value, so
        // pending updates are applied first.
        driver.settle()
        // Sam has no saved card, so nothing can be submitted.
        assertEquals(null, askState().payment)
        assertFalse(askState().isEnabledSubmit)
        // A card chosen on the payment methods screen comes back last.
        ask.updatePayment(CreditCardEntity("pm_test_rule", "visa", 4242, null))
        driver.settle()
        assertTrue(askState().isEnabledSubmit)
        ask.updateDescription("")
        driver.settle()
        assertFalse(askState().isEnabledSubmit)

        // An expert's text sends a text question; a video question only drafts it until the video is there.
        val answer = koin.get<AnswerQuickQuestionViewModel>()
        fun answerState() = answer.container.stateFlow.value
        answer.setQuestion(QuickQuestionsEntity(id = "qq-video", answer_type = "video", time_left = "5h"), null)
        answer.onEventDispatcher(AnswerQuickQuestionContract.Intent.UpdateAnswer("See the video"))
        driver.settle()
        assertTrue(answerState().isEnabledDraft)
        // For a video question, typed text alone enables the draft but not send.
        assertFalse(answerState().isEnabledSend)
        answer.setQuestion(QuickQuestionsEntity(id = "qq-text", answer_type = "text", time_left = "5h"), null)
        answer.onEventDispatcher(AnswerQuickQuestionContract.Intent.UpdateAnswer("Ten minutes of reading"))
        driver.settle()
        // The same kind of text on a text question is enough to send.
        assertTrue(answerState().isEnabledSend)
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
