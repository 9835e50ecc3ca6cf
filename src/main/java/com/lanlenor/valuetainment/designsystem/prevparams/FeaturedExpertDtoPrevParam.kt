/*
 * Provides one featured expert sample for Compose previews, built with positional arguments.
 */
package com.lanlenor.valuetainment.designsystem.prevparams

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import kotlin.sequences.Sequence

class FeaturedExpertDtoPrevParam : PreviewParameterProvider<FeaturedExpertDto> {
    /**
     * Because the arguments are positional, each value binds to a FeaturedExpertDto constructor
     * parameter by order alone, so inserting or reordering parameters of the same type there would
     * shift values without a compile error. The category list holds seven entries with ids 1 to 7,
     * enough to preview a category list longer than a few items.
     */
    override val values: Sequence<FeaturedExpertDto> = sequenceOf(
        FeaturedExpertDto(
            "test",
            "verified",
            1000,
            "Alex",
            "Rivera",
            "",
            4.9F,
            100,
            "AlexRivera",
            "chatId",
            10,
            100,
            100,
            10,
            25,
            100,
            100,
            "I am an Android Developer",
            "Android Dev",
            false,
            null,
            "USA",
            "Oakrland Park",
            listOf(CategoryEntity(1, "Business", null, true), CategoryEntity(2, "Celebrity", null, true), CategoryEntity(3, "Coaching", null, true), CategoryEntity(4, "Counseling", null, true), CategoryEntity(5, "Accounting", null, true), CategoryEntity(6, "CyberSecurity", null, true), CategoryEntity(7, "Android", null, true)),
        ),
    )
}
