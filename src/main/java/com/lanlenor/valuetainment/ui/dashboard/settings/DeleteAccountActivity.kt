/*
 * Shows the first step of account deletion: a message with one highlighted phrase and three
 * buttons. Back and Cancel close the screen, and Continue opens DeleteAccountTermsFragment as a
 * dialog on top of it. The binding is inflated in onCreate before either setup method runs,
 * because both read the lateinit binding.
 */
package com.lanlenor.valuetainment.ui.dashboard.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.base.extensions.setColorSpan
import com.lanlenor.valuetainment.databinding.ActivityDeleteAccountBinding
import kotlin.collections.listOf

class DeleteAccountActivity : BaseActivity() {

    private lateinit var binding: ActivityDeleteAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeleteAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupListeners()
        setupSpannableColors()
    }

    private fun setupListeners() {
        binding.apply {
            btnBack.setOnClickListener {
                finish()
            }

            btnCancel.setOnClickListener {
                finish()
            }

            btnContinue.setOnClickListener {
                // A new fragment is built on each tap. Its tag is still null here because it has
                // not been added yet, so it is shown without a tag.
                val fragment = DeleteAccountTermsFragment()
                fragment.show(supportFragmentManager, fragment.tag)
            }
        }
    }

    private fun setupSpannableColors() {
        val firstHighlight = getString(R.string.delete_account_message_highlight_1)

        val messageHighlights: List<String> = listOf(firstHighlight)

        binding.textViewMessage.setColorSpan(
            messageHighlights, R.color.black, R.font.manrope_bold
        )
    }

    companion object {
        fun newInstance(context: Context): Intent {
            return Intent(context, DeleteAccountActivity::class.java)
        }
    }

}
