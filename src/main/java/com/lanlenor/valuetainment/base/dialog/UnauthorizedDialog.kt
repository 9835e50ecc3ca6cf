/*
 * A dialog that the user cannot close by tapping outside or pressing back, showing a login button
 * and a guest button and passing each tap to a callback set from outside. onCreate locks
 * cancelling, onCreateDialog builds a transparent window with no title, and onViewCreated wires
 * the two buttons.
 */
package com.lanlenor.valuetainment.base.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.lanlenor.valuetainment.R

class UnauthorizedDialog: DialogFragment() {

    /**
     * Assigned by showUnauthorizedDialog before the dialog is created. A dialog the system
     * recreates (after a rotation) has neither, so it dismisses itself; the activity shows a new
     * one while the session is still ended.
     */
    lateinit var onLoginCallback: () -> Unit
    lateinit var onGuestCallback: () -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before the superclass runs, so the fragment is not cancelable from the start.
        isCancelable = false
        super.onCreate(savedInstanceState)
        // Only the login callback is checked, because showUnauthorizedDialog assigns both
        // together.
        if (!::onLoginCallback.isInitialized) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_unauthorized, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.btn_login).setOnClickListener {
            // The wrapped callbacks dismiss the dialog before running the caller's action.
            onLoginCallback.invoke()
        }
        view.findViewById<Button>(R.id.btn_guest).setOnClickListener {
            onGuestCallback.invoke()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(context!!, theme).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Android requires window features to be requested before any content is set.
            window?.requestFeature(android.view.Window.FEATURE_NO_TITLE)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // Returning true consumes every key event, including back.
            setOnKeyListener { _, _, _ -> true }
        }
    }

}
