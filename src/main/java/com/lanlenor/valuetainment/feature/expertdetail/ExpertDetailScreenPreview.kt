/*
 * Renders ExpertDetailScreen for Compose previews using fixed sample data and empty callbacks, so
 * nothing in the preview reacts to clicks. A sample expert, a badge list and a list of circles are
 * built first, then handed to the screen together with fixed UI state values.
 */
package com.lanlenor.valuetainment.feature.expertdetail

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.lanlenor.valuetainment.data.chat.model.UiState
import com.lanlenor.valuetainment.data.circles.model.CirclesData
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity
import com.lanlenor.valuetainment.data.leagues.model.BadgeModel
import com.lanlenor.valuetainment.data.leagues.model.PlayerBadgeModel
import com.lanlenor.valuetainment.voice.LocalAudio
import com.lanlenor.valuetainment.voice.service.DownloadEvents
import java.math.BigInteger

/**
 * Every callback passed below is an empty lambda, so interactions in the preview have no effect.
 * The remembered maps keep their identity across recompositions of the preview.
 */
@ValuetainmentPreviews
@Composable
fun ExpertDetailScreenPreview() {
    // The four circles cover each combination of selected and unselected with a non-empty or empty
    // memberUrl. All of them share the same id, so the ids cannot tell the entries apart. The list
    // reaches the screen only through the circles argument.
    val list = listOf(
        CirclesData(
            id = "",
            name = "Business Planning Workshop...",
            memberUrl = "Does she have any connections that can help with my roofing business?",
            isSelected = true,
        ),
        CirclesData(
            id = "",
            name = "Business Planning Workshop...",
            memberUrl = "Does she have any connections that can help with my roofing business?",
            isSelected = false,
        ),
        CirclesData(
            id = "",
            name = "Business Planning Workshop...",
            memberUrl = "",
            isSelected = false,
        ),
        CirclesData(
            id = "",
            name = "Business Planning Workshop...",
            memberUrl = "",
            isSelected = true,
        )
    )

    // A single badge, built with ids ONE and TEN, which is passed positionally into the
    // ExpertEntity constructor below.
    val badges = listOf(
        PlayerBadgeModel(
            BigInteger.ONE,
            badge = BadgeModel(BigInteger.TEN, "Badge", "Description")
        )
    )

    // Sample expert used only to render the preview
    val mockExpertItem = ExpertEntity(
        "email@email", "Alex", "Sample", "1/25/2025", "123456875", "Miami", "56412", "flagUrl", "",
        true, true, "Male", "US", "pass", "pass", "Developer", "The best", true, true, true,
        null, null, "id", "The best", "I have none", "linkedIn", "", "ig", "x", 40, "verified",
        50, 50, emptyList(), true, true, null, null, 1234,
        null, null, null, null, null, null, null, null, null, null, null,
        badges,
        null, null, null, null, null, null,
        10, 500, 500, 50, false
    )


    // The screen gets mixed states: expert detail is Data, circles is Loading, public Q&A is
    // empty, and both dialog flags are false. Each audio map starts with exactly one entry: a
    // Default download event, a LocalAudio with zero longs and an empty list, or an empty preview
    // list.
    ExpertDetailScreen(
        modifier = Modifier.fillMaxSize(),
        onBackClick = { },
        onIntroVideoClick = { _, _ -> },
        onIntroThumbnailClick = { },
        playIntroVideoClick = { _, _ -> },
        onExpertResourceClick = { },
        onExpertQuickQuestionClick = { },
        onExpertFollowClick = { },
        onExpertFollowerLeagueClick = { },
        onExpertBadgeClick = { },
        onExpertPublicQnATitleClick = { },
        onExpertPublicQnAMenuClick = { },
        onExpertCircleSelector = { },
        onExpertCircleChatNow = { },
        expertDetailUiState = UiState.Data(mockExpertItem),
        publicQnAUiState = emptyList(),
        circlesUiState = UiState.Loading,
        showPublicQnADeleteDialog = false,
        onBottomBarScrollStateChange = { },
        onPublicQnADeleteCancelClick = { },
        onPublicQnADeleteConfirmClick = { },
        onCirclesDialogDismiss = { },
        onQuickQuestionExpertBannerClick = { },
        onQuickQuestionFollowingBannerClick = { },
        onCirclesDialogCheckMember = { },
        circlesDialogVisibilityState = false,
        selectedCircle = null,
        downloadingAudioInfo = remember { mutableStateMapOf(String() to DownloadEvents.Default) },
        downloadedAudios = remember { mutableStateMapOf(String() to LocalAudio(String(), Uri.parse(String()), String(), String(), 0L, 0L, emptyList())) },
        downloadedPreviewAudios = remember { mutableStateMapOf(String() to emptyList()) },
        currentAudioPosition = 0.0f,
        circles = list
    )

}
