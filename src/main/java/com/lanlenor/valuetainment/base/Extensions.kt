/*
 * Collects extension helpers for views, dialogs and Gson. They are members of an object, so
 * callers must import them from Extensions to use them.
 */
package com.lanlenor.valuetainment.base

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.Rect
import android.text.InputFilter
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object Extensions {

    fun EditText.setMaxLength(maxLength: Int) {
        // Replaces every existing input filter rather than adding to them.
        filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    fun TextView.setDrawableStart(drawable: Int) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0)
    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type. A List<Foo> then parses into
     * Foo elements instead of untyped maps.
     */
    internal inline fun <reified T> Gson.fromJsonString(json: String): T =
        this.fromJson(json, object : TypeToken<T>() {}.type)

    /**
     * Example: 90 on a 1080-pixel-wide display gives a width of 972 pixels, and the height wraps
     * its content. The width comes from the whole display, and nothing happens if the dialog does
     * not exist yet.
     */
    fun DialogFragment.setWidthPercent(percentage: Int) {
        val percent = percentage.toFloat() / 100
        val dm = Resources.getSystem().displayMetrics
        val rect = dm.run { Rect(0, 0, widthPixels, heightPixels) }
        val percentWidth = rect.width() * percent
        dialog?.window?.setLayout(percentWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun ImageView.setTint(@ColorInt colorInt: Int?) {
        // Null removes any tint. Otherwise the colour is drawn with SRC_ATOP over the image's
        // opaque pixels.
        if (colorInt == null) {
            ImageViewCompat.setImageTintList(this, null)
        } else {
            ImageViewCompat.setImageTintMode(this, PorterDuff.Mode.SRC_ATOP)
            ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(colorInt))
        }
    }
}
