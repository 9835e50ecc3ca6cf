package com.lanlenor.valuetainment.designsystem.card

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertReviewResponse

/**
 * The sample review has a fractional rating, createdAt and reviewedAt strings in ISO 8601 UTC
 * form, and a named user.
 */
val reviewCardPreview: @Composable () -> Unit = {
    ReviewCard(
        reviewModel = ExpertReviewResponse.ReviewModel(
            feedback = "Mock review text",
            rating = 4.5,
            createdAt = "2024-05-30T12:51:25.214Z",
            reviewedAt = "2024-05-30T12:51:25.214Z",
            individual = ExpertReviewResponse.IndividualUser(
                firstName = "John", lastName = "Doe"
            ),
            answerType = "Text Answer"
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp)
    )
}
