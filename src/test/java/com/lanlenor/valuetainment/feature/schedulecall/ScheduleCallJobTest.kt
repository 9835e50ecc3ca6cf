package com.lanlenor.valuetainment.feature.schedulecall

import android.os.Looper
import com.lanlenor.valuetainment.base.OptionBottomSheetFragment
import com.lanlenor.valuetainment.base.SpinnerListTypes
import com.lanlenor.valuetainment.start.AppDriver
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import com.stripe.android.model.PaymentMethod
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.Backend
import standin.backend.BackendStandIn

/**
 * An individual schedules a call with an expert — picks a free day and time, gives a subject
 * and a description, pays — and the booked call is in the stand-in, waiting for the expert.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleCallJobTest {

    private fun settle(rounds: Int = 40) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }

    @Test
    fun scheduleACallWithAnExpert() {
        AppDriver(backend).storeUser("ivy@example.com")
        val individual = backend.state.userByEmail("ivy@example.com")!!.individual!!
        val expert = backend.state.experts.first { it.firstName == "Ezra" }
        val args = ScheduleCallArgs(
            expertId = expert.expert!!.id,
            firstName = expert.firstName,
            lastName = expert.lastName,
            videoCallRate = expert.expert!!.videoCallRate,
            expertAvatarUrl = "",
            rating = expert.expert!!.rating,
            expertStatus = expert.expert!!.status,
        )
        val activity = Robolectric.buildActivity(
            ScheduleCallActivity::class.java,
            ScheduleCallActivity.newInstance(RuntimeEnvironment.getApplication(), args),
        ).setup().get()
        settle()

        // The expert's free days came from the stand-in; the person picks the first one after today.
        val today = LocalDate.now(ZoneOffset.UTC).toString()
        val day = activity.selectableDays.sorted().firstOrNull { it > today }
        assertTrue("the expert has free days", day != null)
        activity.viewModel.validatingDay(args.expertId, activity.callDuration, day!!)
        settle()
        assertTrue("the day has time slots", activity.availableTimeMapped.isNotEmpty())
        // The individuals' scheduling and cancellation policies are shown.
        assertTrue(activity.binding.scheduleInfoTv.text.contains("The expert has 24 hours to accept a requested call"))
        assertTrue(activity.binding.cancellationPolicyInfoTv.text.contains("Cancel more than 24 hours before the call"))

        // The time sheet opens from the time row and the first slot is chosen in it.
        activity.binding.timeContainer.performClick()
        settle(5)
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<OptionBottomSheetFragment>().single()
        sheet.callBack!!.onObjectSelected(SpinnerListTypes.EXPERT_AVAILABLE_TIME, activity.availableTimeMapped.first())
        activity.binding.editTextSubject.setText("Pricing my first course")
        activity.binding.editTextDescription.setText("I would like advice on pricing an online course.")
        settle(5)
        assertTrue("the form is complete", activity.viewModel.enableButton.value)

        // Google Pay hands back a payment method (only a test can make it pay).
        activity.onGooglePayResult(
            GooglePayPaymentMethodLauncher.Result.Completed(
                PaymentMethod(id = "pm_test_d1", created = null, liveMode = false, code = "card", type = PaymentMethod.Type.Card)
            )
        )
        settle()

        val booked = backend.state.calls.single { it.individualId == individual.id && it.title == "Pricing my first course" }
        assertEquals(expert.expert!!.id, booked.expertId)
        assertEquals("requires_confirmation", booked.status)
        assertEquals(15, booked.durationMinutes)
        assertTrue(activity.isFinishing)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("resultSchedule", false))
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
