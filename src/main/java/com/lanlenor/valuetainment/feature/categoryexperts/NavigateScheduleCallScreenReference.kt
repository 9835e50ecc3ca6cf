package com.lanlenor.valuetainment.feature.categoryexperts

import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to navigateScheduleCallScreen on the given activity. The name and JVM signature
 * must match that method exactly.
 */
@Suppress("FunctionName")
internal fun NavigateScheduleCallScreenReference(receiver: Any) =
    object : FunctionReferenceImpl(
        1,
        receiver,
        CategoryExpertsActivity::class.java,
        "navigateScheduleCallScreen",
        "navigateScheduleCallScreen(Lcom/lanlenor/valuetainment/data/home/dto/FeaturedExpertDto;)V",
        0,
    ), (FeaturedExpertDto) -> Unit {
        // Throws ClassCastException unless receiver is a CategoryExpertsActivity.
        override fun invoke(p0: FeaturedExpertDto) {
            (receiver as CategoryExpertsActivity).navigateScheduleCallScreen(p0)
        }
    }
