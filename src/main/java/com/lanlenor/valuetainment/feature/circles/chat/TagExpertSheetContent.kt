package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.lanlenor.valuetainment.data.circles.model.CircleTagData
import com.lanlenor.valuetainment.feature.chats.individual.page.TagExpertPage

/**
 * Content of the expert tagging sheet.
 */
fun tagExpertSheetContent(
    list: List<CircleTagData>,
    showTaggingS: MutableState<Boolean>,
    updateInputMessage: (String) -> Unit
): @Composable() (() -> Unit) = {
    val onDismiss = remember(showTaggingS) { { showTaggingS.value = false } }
    val onSlug = remember(updateInputMessage) { { slug: String -> updateInputMessage(slug) } }
    TagExpertPage(
        list = list,
        hideTagScreen = onDismiss,
        model = null,
        getExpertDetail = onSlug
    )
}
