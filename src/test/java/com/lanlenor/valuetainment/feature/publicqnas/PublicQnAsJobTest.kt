package com.lanlenor.valuetainment.feature.publicqnas

import android.content.Context
import com.lanlenor.valuetainment.start.AppDriver
import java.time.Instant
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.Backend
import standin.backend.BackendStandIn
import standin.backend.PublicQna

/**
 * An individual opens an expert's public questions and answers from the profile (the full bio)
 * and reads them; an answer read for a while counts as viewed. A tall screen shows the whole profile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class PublicQnAsJobTest {

    private val driver by lazy { AppDriver(backend) }

    @After
    fun close() = driver.close()

    @Test
    fun publicAnswersOfTheExpertOpenFromTheProfile() {
        val ezra = backend.state.expertProfile("e-ezra")!!.expert!!
        val qna = backend.state.publicQnas.single { it.expertId == ezra.id }
        driver.storeUser("ivy@example.com")
        driver.launch("https://app.expertsite.example/expert/${ezra.slug}")
        val viewsOnProfile = qna.views
        driver.tap(ezra.biography!!)
        // An answer counts as viewed once it has stayed on screen for three seconds (a coroutine delay,
        // timed by the clock, not the main looper).
        Thread.sleep(3_500)
        driver.settle()

        val screen = driver.screen()
        assertEquals(screen.render(), PublicQnAsActivity::class.java.name, screen.activity)
        assertTrue(screen.render(), screen.shows(qna.question))
        // The answer is cut to its first line until expanded.
        assertTrue(screen.render(), screen.shows(qna.answer.take(40)))
        assertTrue("the answer shown counts as viewed", qna.views > viewsOnProfile)
    }

    @Test
    fun aGuestPlaysAVoiceAnswerThatHasNoChat() {
        val leo = backend.state.expertProfile("e-leo")!!.expert!!
        val voice = backend.state.attachments.values.first { it.fileName == "lullaby-tips.aac" }
        backend.state.publicQnas += PublicQna("qna-voice", leo.id, "How do I warm up my voice?", "", Instant.now(),
            chatId = null, answerId = "answer-voice", attachmentId = voice.id)
        driver.markOnboardingShown()
        driver.launch("https://app.expertsite.example/expert/${leo.slug}")
        driver.tap(leo.biography!!)
        // The answer's play button: a guest's tap downloads the answer though it belongs to no chat.
        driver.tap("@1")

        val local = driver.app.getDir("audio", Context.MODE_PRIVATE).listFiles().orEmpty().single()
        assertArrayEquals(voice.content, local.readBytes())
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
