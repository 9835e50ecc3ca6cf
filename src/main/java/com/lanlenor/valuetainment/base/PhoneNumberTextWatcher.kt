/*
 * Groups the digits typed into an EditText as three, three and the rest, separated by spaces, and
 * passes each edit to the callback. A delete key press sets a flag that makes the next
 * afterTextChanged skip regrouping, so spaces are not put back while deleting.
 */
package com.lanlenor.valuetainment.base

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.EditText

class PhoneNumberTextWatcher(
   private val edTxt: EditText, private val callback: (CharSequence) -> Unit): TextWatcher {

    companion object {
        private val TAG = "PhoneNumberTextWatcher"
    }

    init {
        // Returning false lets the EditText still handle the key, so the deletion goes ahead.
        edTxt.setOnKeyListener { _, keycode, _ ->
            if (keycode == KeyEvent.KEYCODE_DEL) {
                isDelete = true
            }
            false
        }
    }

    private var isDelete: Boolean = false

        override fun afterTextChanged(s: Editable) {
            // The flag covers one change only; clearing it here resumes formatting on the next
            // edit.
            if (isDelete) {
                isDelete = false
                return
            }

            if (s.toString().isNotEmpty()) {
                // Spaces are stripped first, so text that is already formatted is regrouped from
                // its digits alone.
                s.toString().replace(" ", "").also { txt ->
                    var sub1 = if (txt.length >= 3) txt.substring(0, 3) else
                        if (txt.length < 3) txt.substring(0, txt.length) else ""

                    var sub2 = ""
                    var sub3 = ""

                    if (txt.length >= 6) {
                        sub2 = txt.substring(3, 6)
                        sub3 = txt.substring(6, txt.length)
                    } else if (txt.length > 3 && txt.length < 6) {
                        sub2 = txt.substring(3, txt.length)
                    }

                    val sb = StringBuffer()

                    if (sub1.isNotEmpty()) {
                        sb.append(sub1)

                        // A group is followed by a space only when it is full: "12345" becomes
                        // "123 45", "123" becomes "123 " and "1234567" becomes "123 456 7".
                        if (sub1.length == 3)
                            sb.append(" ")
                    }

                    if (sub2.isNotEmpty()) {
                        sb.append(sub2)

                        if (sub2.length == 3)
                            sb.append(" ")
                    }

                    if (sub3.isNotEmpty()) {
                        sb.append(sub3)
                    }

                    // Detach while rewriting the text so the change does not re-trigger this watcher
                    edTxt.removeTextChangedListener(this)
                    edTxt.setText(sb.toString())
                    edTxt.setSelection(edTxt.text.toString().length)
                    edTxt.addTextChangedListener(this)
                }
            } else {
                edTxt.removeTextChangedListener(this)
                edTxt.setText("")
                edTxt.addTextChangedListener(this)
            }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    /**
     * Runs before afterTextChanged and not during the detached rewrite, so the callback never sees
     * this edit's regrouped text.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            callback.invoke(s)
    }
}
