/*
 * Shows and edits an expert's three prices: text or audio answer, video answer and video call.
 * Each price sits in a field that starts with "$". The prices arrive as a JSON intent extra built
 * by newInstance and are handed to the view model. Every edit is parsed to an Int and sent to that
 * field's validate method. The view model's state then flows back through renderUi, which rewrites
 * all three fields, the error texts, the save button and the progress bar. Side effects either
 * show an error dialog or finish the screen with RESULT_OK.
 */
package com.lanlenor.valuetainment.feature.prices

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.databinding.ActivityExpertsPricesBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.orbitmvi.orbit.viewmodel.observe

class ExpertsPricesActivity : BaseActivity() {

    private val viewModel: ExpertPricesViewModel by viewModel()
    /**
     * Set in onCreate only after the extra parses; initUi, initMvi and renderUi all read it, so
     * they must not run before it is assigned.
     */
    lateinit var binding: ActivityExpertsPricesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra throws at the !! and bad JSON throws in fromJson; runCatching turns
        // either failure into null, and onCreate then returns with no layout, no binding and no
        // observers set.
        val expertPricesArgs: ExpertPricesArgs =
            runCatching {
                Gson().fromJson<ExpertPricesArgs>(
                    intent.getStringExtra(ARGS)!!,
                    object : TypeToken<ExpertPricesArgs>() {}.type
                )
            }.getOrNull()
                ?: return

        viewModel.saveCurrentRates(expertPricesArgs)

        // Inflation must come before initUi and initMvi, because both touch the lateinit binding,
        // and reading it earlier throws UninitializedPropertyAccessException.
        binding = ActivityExpertsPricesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initUi()
        initMvi()
        // Runs last, so the state observer is attached before the starting prices are handed to
        // the view model.
        setInitialData(expertPricesArgs)
    }

    override fun onResume() {
        super.onResume()
        (get<AnalyticsService>()).sendEvent(AnalyticsService.Events.ScreenView)
    }

    private fun initUi() {

        with(binding) {
            imageViewBack.setOnClickListener { finish() }
            btnSaveProfile.setOnClickListener { viewModel.saveBtnClick() }

            textAudioAnswer.apply {
                textAnswerRateEt.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                    // A cleared field gets "$" written back with the cursor after it; that setText
                    // runs this watcher again, which then sees one character and goes on.
                    override fun afterTextChanged(p0: Editable?) {

                        // Keep the "$" prefix when the field is cleared
                        if (textAnswerRateEt.text?.length == 0) {
                            val defChar = "$"
                            textAnswerRateEt.setText(defChar)
                            textAnswerRateEt.setSelection(1)
                        }

                        // The prefix is stripped and the rest parsed; anything that is not an Int
                        // becomes 0. So "$12" gives 12, while a lone "$" gives an empty string,
                        // which fails and gives 0. Digits beyond Int range also give 0.
                        val textAnswerRate = runCatching {
                            textAnswerRateEt.text?.removePrefix("$").toString().toInt()
                        }.getOrDefault(0)

                        viewModel.validateTextAnswerPrice(textAnswerRate)
                    }
                })
            }

            videoAnswer.apply {

                videoAnswerRateEt.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                    // Works like the text-answer watcher above, including the "$" restore, but
                    // reports to validateVideoAnswerPrice.
                    override fun afterTextChanged(p0: Editable?) {
                        if (videoAnswerRateEt.text?.length == 0) {
                            val defChar = "$"
                            videoAnswerRateEt.setText(defChar)
                            videoAnswerRateEt.setSelection(1)
                        }

                        val videoAnswerRate = runCatching {
                            videoAnswerRateEt.text?.removePrefix("$").toString().toInt()
                        }.getOrDefault(0)

                        viewModel.validateVideoAnswerPrice(videoAnswerRate)
                    }
                })
            }

            videoCallAnswer.apply {

                videoCallRateEt.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                    // Works like the text-answer watcher above, but reports to
                    // validateVideoCallPrice.
                    override fun afterTextChanged(p0: Editable?) {
                        if (videoCallRateEt.text?.length == 0) {
                            val defChar = "$"
                            videoCallRateEt.setText(defChar)
                            videoCallRateEt.setSelection(1)
                        }

                        val videoCallRate = runCatching {
                            videoCallRateEt.text?.removePrefix("$").toString().toInt()
                        }.getOrDefault(0)

                        viewModel.validateVideoCallPrice(videoCallRate)
                    }
                })
            }
        }
    }

    private fun initMvi() {
        viewModel.observe(
            lifecycleOwner = this,
            state = ::renderUi,
            sideEffect = ::sideEffect
        )
    }

    private fun renderUi(state: ExpertPricesContract.State) {
        // The fallbacks of 1 and 99999 are used while expertMinMaxRates is null, and only feed the
        // error messages below; the checks themselves come from the state's isValid flags.
        val minTextRate = state.expertMinMaxRates?.minTextRate ?: 1
        val maxTextRate = state.expertMinMaxRates?.maxTextRate ?: 99999
        val minVideoRate = state.expertMinMaxRates?.minVideoRate ?: 1
        val maxVideoRate = state.expertMinMaxRates?.maxVideoRate ?: 99999
        val minCallRate = state.expertMinMaxRates?.minCallRate ?: 1
        val maxCallRate = state.expertMinMaxRates?.maxCallRate ?: 99999
        // The progress bar stays visible while either the save request or the min/max load is
        // running.
        val isLoading = state.isSaveLoading || state.isMinMaxLoading

        with(binding) {
            btnSaveProfile.isEnabled = state.isSaveBtnEnabled()
            // The error texts are filled in on every render, whether or not they are shown; the
            // three price helpers below only toggle their visibility.
            videoCallAnswer.textViewError.text =
                getString(R.string.error_out_of_min_max_rate, minCallRate.toString(), maxCallRate.toString())
            videoAnswer.textViewError.text =
                getString(R.string.error_out_of_min_max_rate, minVideoRate.toString(), maxVideoRate.toString())
            textAudioAnswer.textViewError.text =
                getString(R.string.error_out_of_min_max_rate, minTextRate.toString(), maxTextRate.toString())

            textAnswerPrice(state.isValidTextPrice)
            videoCallPrice(state.isValidCallPrice)
            videoAnswerPrice(state.isValidVideoPrice)

            // The cursor is read before setText, because setText resets it. It is then clamped to
            // the new length. For example, a cursor at 4 in "$123" with a new state price of 5
            // gives "$5", so the cursor moves to 2. This setText also fires the field's watcher,
            // which sends the same number back to the view model.
            val selectionPos1 = textAudioAnswer.textAnswerRateEt.selectionStart
            textAudioAnswer.textAnswerRateEt.setText("$${state.textAnsPrice}")
            textAudioAnswer.textAnswerRateEt.setSelection(
                selectionPos1.coerceAtMost(textAudioAnswer.textAnswerRateEt.length())
            )

            val selectionPos2 = videoAnswer.videoAnswerRateEt.selectionStart
            videoAnswer.videoAnswerRateEt.setText("$${state.videoAnsPrice}")
            videoAnswer.videoAnswerRateEt.setSelection(
                selectionPos2.coerceAtMost(videoAnswer.videoAnswerRateEt.length())
            )

            val selectionPos3 = videoCallAnswer.videoCallRateEt.selectionStart
            videoCallAnswer.videoCallRateEt.setText("$${state.videoCallPrice}")
            videoCallAnswer.videoCallRateEt.setSelection(
                selectionPos3.coerceAtMost(videoCallAnswer.videoCallRateEt.length())
            )

            if (isLoading) {
                linearProgress.show()
            } else {
                linearProgress.hide()
            }
        }
    }

    /**
     * Both error kinds show the same dialog; a null message is shown as an empty string.
     */
    private fun sideEffect(sideEffect: ExpertPricesContract.SideEffect) {
        when (sideEffect) {
            is ExpertPricesContract.SideEffect.ErrorExpertRates -> messageDialogError(
                binding.root,
                sideEffect.message.orEmpty()
            )

            is ExpertPricesContract.SideEffect.ErrorSaveRates -> messageDialogError(
                binding.root,
                sideEffect.message.orEmpty()
            )

            ExpertPricesContract.SideEffect.SuccessUpdateRates -> {
                // The result is set before finish so a caller that started this screen for a
                // result receives RESULT_OK.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /**
     * A valid price restores the normal background and hides the error line; an invalid one swaps
     * in the error background and shows the min/max message set in renderUi.
     */
    private fun textAnswerPrice(isValid: Boolean) {
        if (isValid) {
            binding.textAudioAnswer.apply {
                textAnswerRateEt.background =
                    ContextCompat.getDrawable(this@ExpertsPricesActivity, R.drawable.edit_text_prices)
                textViewError.visibility = View.GONE
            }
        } else {
            with(binding.textAudioAnswer) {
                textAnswerRateEt.background =
                    ContextCompat.getDrawable(this@ExpertsPricesActivity, R.drawable.edit_text_error_background)
                textViewError.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Same styling switch as textAnswerPrice, applied to the video call field.
     */
    private fun videoCallPrice(isValid: Boolean) {
        if (isValid) {
            binding.videoCallAnswer.apply {
                videoCallRateEt.background =
                    ContextCompat.getDrawable(this@ExpertsPricesActivity, R.drawable.edit_text_prices)
                textViewError.visibility = View.GONE
            }
        } else {
            with(binding.videoCallAnswer) {
                videoCallRateEt.background =
                    ContextCompat.getDrawable(this@ExpertsPricesActivity, R.drawable.edit_text_error_background)
                textViewError.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Same styling switch as textAnswerPrice, applied to the video answer field.
     */
    private fun videoAnswerPrice(isValid: Boolean) {

        if (isValid) {
            binding.videoAnswer.apply {
                videoAnswerRateEt.background =
                    ContextCompat.getDrawable(this@ExpertsPricesActivity, R.drawable.edit_text_prices)
                textViewError.visibility = View.GONE
            }
        } else {
            with(binding.videoAnswer) {
                videoAnswerRateEt.background =
                    ContextCompat.getDrawable(this@ExpertsPricesActivity, R.drawable.edit_text_error_background)
                textViewError.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Passes the prices read from the intent extra. The min/max limits and the save flow stay in
     * the view model.
     */
    private fun setInitialData(data: ExpertPricesArgs) {
        viewModel.setInitialPrices(
            textAnsPrice = data.currentTextAnsPrice,
            videoAnsPrice = data.currentVideoAnsPrice,
            callPrice = data.currentCallPrice
        )
    }

    // Clears focus from an EditText when the user taps outside of it
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {

        // Only a finger-down is checked. The focused EditText's visible rect is compared with the
        // raw touch point, and focus is cleared only when the touch falls outside it. The event is
        // always passed on to super, so the touched view still gets it.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    v.clearFocus()
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    companion object {

        /**
         * The key under which newInstance writes the JSON and onCreate reads it back; both sides
         * must use this constant.
         */
        private const val ARGS = "ExpertPricesArgs"

        /**
         * Gson serializes the args to a JSON string, and onCreate parses it back into
         * ExpertPricesArgs with a matching TypeToken.
         */
        fun newInstance(context: Context, args: ExpertPricesArgs): Intent {
            return Intent(context, ExpertsPricesActivity::class.java).apply {
                putExtra(ARGS, Gson().toJson(args))
            }
        }
    }

}
