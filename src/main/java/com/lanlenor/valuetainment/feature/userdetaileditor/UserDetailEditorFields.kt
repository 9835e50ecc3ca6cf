package com.lanlenor.valuetainment.feature.userdetaileditor

import android.util.Patterns
import androidx.annotation.DrawableRes
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons

/*
 * Pieces of the detail editor's form: the back icon, the fields' placeholders and leading icons,
 * and the link checks. An empty link is valid (links are optional); a filled one must be a web
 * URL, and a social link must point at its site.
 */

internal fun validWebsiteUrl(url: String): Boolean =
    url.isEmpty() || Patterns.WEB_URL.matcher(url).matches()

internal fun validLinkedInUrl(url: String): Boolean =
    url.isEmpty() || (Patterns.WEB_URL.matcher(url).matches() && url.contains("linkedin.com"))

internal fun validInstagramUrl(url: String): Boolean =
    url.isEmpty() || (Patterns.WEB_URL.matcher(url).matches() && url.contains("instagram.com"))

internal fun validTwitterUrl(url: String): Boolean =
    url.isEmpty() || (Patterns.WEB_URL.matcher(url).matches() && url.contains("x.com"))

@Composable
internal fun backIcon() {
    Icon(painter = painterResource(MinnectIcons.back), contentDescription = null)
}

@Composable
internal fun bylinePlaceholder() {
    Text(text = stringResource(R.string.byline))
}

@Composable
internal fun websitePlaceholder() {
    Text(text = "https://")
}

@Composable
internal fun linkedInPlaceholder() {
    Text(text = "https://www.linkedin.com/in/")
}

@Composable
internal fun instagramPlaceholder() {
    Text(text = "https://www.instagram.com/")
}

@Composable
internal fun twitterPlaceholder() {
    Text(text = "https://x.com/")
}

@Composable
internal fun websiteLeadingIcon() = LinkIcon(MinnectIcons.website)

@Composable
internal fun linkedInLeadingIcon() = LinkIcon(MinnectIcons.linkedIn)

@Composable
internal fun instagramLeadingIcon() = LinkIcon(MinnectIcons.instagram)

@Composable
internal fun twitterLeadingIcon() = LinkIcon(MinnectIcons.twitter)

/**
 * Tint Unspecified keeps the brand icon's own colours.
 */
@Composable
private fun LinkIcon(@DrawableRes icon: Int) {
    Icon(painter = painterResource(icon), contentDescription = null, tint = Color.Unspecified)
}
