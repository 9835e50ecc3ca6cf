/*
 * Activity and View helpers. Two long-duration Snackbars with dark text signal errors on light red
 * or success on light green. A third helper hides the soft keyboard for a view's window.
 */
@file:JvmName("ActivityExtKt")

package com.lanlenor.valuetainment.base.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.snackbar.Snackbar
import com.lanlenor.valuetainment.R

fun Activity.messageDialogError(parentView: View, error: String) {
    Snackbar.make(
        parentView,
        error,
        Snackbar.LENGTH_LONG
    ).apply {
        setBackgroundTint(getColor(R.color.light_red))
        setTextColor(getColor(R.color.brand_black))
        // Lets long error text wrap to as many as eight lines.
        setTextMaxLines(8)
    }.show()
}

fun Activity.messageDialogSuccess(parentView: View, message: String) {
    Snackbar.make(
        parentView,
        message,
        Snackbar.LENGTH_LONG
    ).apply {
        setBackgroundTint(getColor(R.color.light_green))
        setTextColor(getColor(R.color.brand_black))
    }.show()
}

fun View.hideKeyboard() {
    val inputManager = this.context
        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flag 0 asks for a plain hide, and the view's window token selects which window's input is
    // closed.
    inputManager.hideSoftInputFromWindow(this.windowToken, 0)
}
