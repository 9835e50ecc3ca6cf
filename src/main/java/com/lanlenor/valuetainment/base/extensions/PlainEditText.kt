/*
 * An edit text that routes a context-menu paste to paste-as-plain-text, so pasted content arrives
 * without styling, while other menu actions behave as usual.
 */
package com.lanlenor.valuetainment.base.extensions

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

class PlainEditText(context: Context, set: AttributeSet) : AppCompatEditText(context, set) {
    override fun onTextContextMenuItem(id: Int): Boolean {
        if (id == android.R.id.paste) {
            return super.onTextContextMenuItem(android.R.id.pasteAsPlainText)
        }
        return super.onTextContextMenuItem(id)
    }
}
