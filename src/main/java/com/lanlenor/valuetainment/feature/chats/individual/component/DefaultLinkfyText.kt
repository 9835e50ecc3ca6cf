/*
 * Shows chat message text in a classic TextView hosted in Compose, turning matches of the
 * Linkify.ALL patterns and phone numbers into system links and '@' mentions into taps that open an
 * expert profile. DefaultLinkifyText chooses between the raw string and the mention-spanned one
 * built by spannableString, styles the view, runs the linkify passes, then installs
 * LinkMovementMethod so spans receive taps. Mentions are linked only when a stored user with an
 * individual part can be read from preferences; a long press copies the raw text.
 */
package com.lanlenor.valuetainment.feature.chats.individual.component

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.util.Linkify
import android.util.Patterns
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.util.LinkifyCompat
import com.google.gson.GsonBuilder
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailActivity
import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailArgs

@Composable
fun DefaultLinkifyText(text: String?, modifier: Modifier = Modifier) {

    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current

    // Remembered so the factory hands back one instance, while update reapplies text, style and
    // links on each recomposition.
    val textView = remember { TextView(context) }

    AndroidView(
        modifier = modifier,
        factory = { textView },
        update = {
            it.text = if (text == null || !text.contains('@')) text else text.spannableString(context)
            it.setLinkTextColor(ContextCompat.getColor(context, R.color.blue_accent))
            it.setTextColor(ContextCompat.getColor(context, R.color.message_text_color))
            it.textSize = 17F
            runCatching {
                // getFont throws when the font cannot be loaded, and runCatching then leaves the
                // default typeface.
                it.typeface = ResourcesCompat.getFont(context, R.font.manrope_medium)
            }
            it.setOnLongClickListener {
                // Copies the raw string, not the spanned form; null text copies an empty string.
                clipboardManager.setText(AnnotatedString(text.orEmpty()))
                Toast.makeText(context, "Copied", Toast.LENGTH_LONG).show()
                // Returning true consumes the long press.
                true
            }

            LinkifyCompat.addLinks(it as TextView, Linkify.ALL)
            Linkify.addLinks(
                it,
                Patterns.PHONE,
                "tel:",
                Linkify.sPhoneNumberMatchFilter,
                Linkify.sPhoneNumberTransformFilter
            )
            it.movementMethod = LinkMovementMethod.getInstance()
        },
    )
}

/**
 * Only called with a non-null string containing '@', which the !! uses below rely on.
 */
private fun String?.spannableString(context: Context): SpannableString {
    val spannableString = SpannableString(this)

    // A space goes before each '@' not already after whitespace, so "hi@bob" becomes "hi @bob" and
    // splits into a piece starting with '@'. Only spaces are added, so every piece still appears
    // verbatim in the original string.
    val text = this?.replace("(?<!\\s)@".toRegex(), " @")?.replace("\\n".toRegex(), " ")

    // Pieces end at any character a slug cannot hold, so "@bob-lee," gives "@bob-lee". Empty
    // pieces are dropped by the '@' filter.
    val tokens = text?.split("[^\\w@-]".toRegex())?.filter { it.startsWith("@") }
    // Without prefs or a stored user with an individual part, no spans are added and the text
    // stays plain.
    val userIndividual = ApplicationClass.prefs?.let { prefs ->
        GsonBuilder().create().fromJson(prefs.getValueString("UserInfo"), UserEntity::class.java)
    }?.individual

    if (userIndividual != null && tokens != null) {
        // Searching past the last match gives repeated mentions their own spans: in "@a and @a"
        // the first is found at 0, the second at 7.
        var searchFrom = 0
        tokens.forEach { token ->
            val startIndex = this!!.indexOf(token, searchFrom)
            // A piece not found is skipped without moving searchFrom.
            if (startIndex != -1) {
                val endIndex = startIndex + token.length
                searchFrom = endIndex
                val clickableSpan = object : ClickableSpan() {

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Mentions use a fixed blue with no underline, apart from the view's link
                        // colour.
                        ds.color = Color(0xFF0085FF.toInt()).toArgb()
                        ds.isUnderlineText = false
                    }

                    override fun onClick(widget: View) {
                        // Open the profile of the mentioned user, without the leading '@'.
                        if (startIndex != -1 && endIndex != -1) {
                            // A lone "@" yields a one-character span whose slug here is empty.
                            val tokenExtracted = this@spannableString!!.substring(startIndex + 1, endIndex)
                            context.startActivity(ExpertDetailActivity.newInstance(context, ExpertDetailArgs(slug = tokenExtracted)))
                        }
                    }
                }

                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
                spannableString.setSpan(
                    clickableSpan,
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }
    }

    return spannableString
}
