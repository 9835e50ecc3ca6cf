/*
 * Helpers that build styled text and set it on a TextView: colour, bold and size spans over given
 * ranges, HTML, coloured substrings and a trailing inline icon. Most build a fresh spannable from
 * their input and replace the whole text, so calling them one after another keeps only the last
 * styling. setColorSpan starts from the current text instead.
 */
package com.lanlenor.valuetainment.base.extensions

import android.graphics.Typeface
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.core.text.CenteredImageSpan

import timber.log.Timber

fun TextView.spannableColor(
	value: String,
	start: Int,
	end: Int,
	color: Int = currentTextColor,
	isBold: Boolean? = false,
	relativeSize: Float = 1F
) {
	val spannable = SpannableString(value)
	// A null isBold counts as false.
	if (isBold == true) {
		spannable.setSpan(
			StyleSpan(Typeface.BOLD),
			start,
			end,
			Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
		)
	}
	// The size span alone is inclusive, so text later inserted at its edges also takes the size.
	spannable.setSpan(
		RelativeSizeSpan(relativeSize),
		start,
		end,
		Spannable.SPAN_INCLUSIVE_INCLUSIVE
	)
	spannable.setSpan(
		ForegroundColorSpan(color),
		start,
		end,
		Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
	)
	setText(spannable)
}

/**
 * Each Triple is start, end and colour, and the one bold flag applies to every section.
 */
fun TextView.spannableListColor(
	value: String,
	sections: List<Triple<Int, Int, Int>>,
	isBold: Boolean? = false,
) {
	val spannable = SpannableString(value)
	sections.forEach {
		if (isBold == true) {
			spannable.setSpan(
				StyleSpan(Typeface.BOLD),
				it.first,
				it.second,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
			)
		}
		spannable.setSpan(
			ForegroundColorSpan(it.third),
			it.first,
			it.second,
			Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
		)
	}
	setText(spannable)
}

fun TextView.htmlText(value: String) {
	text = Html.fromHtml(value, Html.FROM_HTML_MODE_COMPACT)
}

fun TextView.setColorSpan(spansList: List<String>, color: Int = R.color.text_color, typeface: Int = R.font.inter_regular) {
	val spannableString = SpannableString(this.text)
	spansList.forEach {
		// A span object can only be attached once, so each match gets its own
		val characterSpan = object : CharacterStyle() {
			// The colour and font resource ids are resolved at draw time, and any failure leaves
			// the paint unchanged.
			override fun updateDrawState(tp: TextPaint?) {
				runCatching {
					tp?.color = ContextCompat.getColor(this@setColorSpan.context, color)
					tp?.typeface = ResourcesCompat.getFont(this@setColorSpan.context, typeface)
				}
			}
		}
		// Only the first occurrence is styled. A missing substring gives -1, and setSpan then
		// throws, which is caught and logged below.
		val start = this.text.indexOf(it)
		val end = start + it.length
		try {
			spannableString.setSpan(
				characterSpan,
				start,
				end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
			)
		} catch (e: IndexOutOfBoundsException) {
			Timber.tag("TextView.setColorSpan").d("text not found in full text")
		}

	}
	setText(spannableString)
}

fun TextView.setTrailingIconText(
	text: String,
	@DrawableRes iconResId: Int
) {
	val contentBuilder = SpannableStringBuilder(text)
	// Two non-breaking spaces keep the icon on the same line as the text, and the span then
	// replaces the last of them.
	contentBuilder.append("\u00A0")
	contentBuilder.append("\u00A0")
	// If the drawable can't be loaded, the method returns before setText, so the view keeps its
	// old text.
	val d = ContextCompat.getDrawable(context, iconResId) ?: return
	d.setBounds(0, 0, lineHeight, lineHeight)
	contentBuilder.setSpan(
		CenteredImageSpan(d),
		contentBuilder.length - 1,
		contentBuilder.length,
		Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
	)
	setText(contentBuilder)
	// Runs after layout so the line data exists; any failure, such as a null layout, is swallowed.
	post {
		runCatching {
			val parentViewGroup = parent as? ViewGroup ?: return@post
			// Stops if something else has replaced the text since this call.
			if (this.text != contentBuilder) {
				return@post
			}
			val lastLineIndex = lineCount - 1
			val ellipsisCount = layout.getEllipsisCount(lastLineIndex)
			if (ellipsisCount > 0) {
				// On an ellipsized last line, this cuts the string at line end minus 7 and adds
				// "..." before calling itself again. A line ending at 50 keeps characters 0 to 43.
				val lastTwelveCharIndex = layout.getLineEnd(lastLineIndex) - 7
				setTrailingIconText(
					text.substring(0..lastTwelveCharIndex) + "...",
					iconResId
				)
			} else if ((this.text.length - layout.getLineStart(lastLineIndex)) <= 2) {
				// When the last line holds only the icon and its space, the last word moves down
				// with it. Text without a space is left as is.
				val lastSpaceIndex = text.lastIndexOf(" ")
				if (lastSpaceIndex == -1) {
					return@post
				}
				val beforeLastWord = text.substring(0..<lastSpaceIndex)
				val lastWord = text.substring(lastSpaceIndex + 1)
				setTrailingIconText(
					"$beforeLastWord\n$lastWord",
					iconResId
				)
			}
		}
	}
}
