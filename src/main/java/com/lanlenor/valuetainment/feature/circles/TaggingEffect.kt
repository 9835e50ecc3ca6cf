/*
 * Hands the current message text to the tagging helper, along with callbacks that set the
 * tag-screen visibility and fetch tagging results from the chat view model.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState
import com.lanlenor.valuetainment.designsystem.tagging.tagging
import com.lanlenor.valuetainment.feature.circles.chat.CircleChatViewModel

internal class TaggingEffect(
    private val showTaggingScreen: MutableState<Boolean>,
    private val composeViewModel: CircleChatViewModel,
    private val message: MutableState<String>
) {
    fun run() {
        // The pattern is anchored with $, so it matches only an @ word at the very end of the
        // text, such as "@ann_1" in "hi @ann_1".
        tagging(
            tagPattern = Regex("@[A-Za-z0-9_]+$"),
            showTagExpertPage = {
                showTaggingScreen.value = it
            },
            getTaggedExperts = {
                composeViewModel.getTaggingResults(it)
            },
            message.value
        )
    }
}
