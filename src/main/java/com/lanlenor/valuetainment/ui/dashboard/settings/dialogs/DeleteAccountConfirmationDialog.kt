/*
 * Shows a bottom sheet that collects a password and passes it to the caller's positive callback,
 * or reports going back through the negative callback. The secondary constructor stores the
 * callbacks and onCreate checks them. onCreateView inflates the binding before onViewCreated wires
 * the listeners, and the confirm button turns on only when the password is longer than five
 * characters.
 */
package com.lanlenor.valuetainment.ui.dashboard.settings.dialogs

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanlenor.valuetainment.base.extensions.hideKeyboard
import com.lanlenor.valuetainment.databinding.DialogDeleteAccountConfirmationBinding

/**
 * Bottom sheet that asks for the password before account deletion. Both callbacks receive this
 * dialog, so the caller decides when to dismiss it. They are held only in memory, so a dialog the
 * system recreates (after a rotation) has none and dismisses itself.
 */
class DeleteAccountConfirmationDialog() : BottomSheetDialogFragment() {

    private var onPositive: ((DialogFragment, password: String) -> Unit)? = null
    private var onNegative: ((DialogFragment) -> Unit)? = null

    constructor(
        onPositive: (DialogFragment, password: String) -> Unit,
        onNegative: (DialogFragment) -> Unit
    ) : this() {
        this.onPositive = onPositive
        this.onNegative = onNegative
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only onPositive is checked, so a dialog built with a positive callback but no negative
        // one stays open.
        if (onPositive == null) dismissAllowingStateLoss()
    }

    val rooView: ConstraintLayout get() = binding.root
    /**
     * Set in onCreateView; reading rooView before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogDeleteAccountConfirmationBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogDeleteAccountConfirmationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListeners()
    }

    private fun setupListeners() = binding.run {
        btnPositive.setOnClickListener {
            // The password is read at click time, and the keyboard is hidden only after the
            // callback returns.
            onPositive?.invoke(this@DeleteAccountConfirmationDialog, editTextPassword.text.toString())
            editTextPassword.hideKeyboard()
        }
        bntBack.setOnClickListener {
            onNegative?.invoke(this@DeleteAccountConfirmationDialog)
        }
        editTextPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                // A five-character entry such as "abcde" leaves the button disabled, while a sixth
                // character enables it; before the first edit the layout sets its state.
                btnPositive.isEnabled = editTextPassword.text.toString().length > 5
            }
        })
    }
}
