package com.lanlenor.valuetainment.feature.categoryexperts

import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto


/**
 * Bound reference to navigateScheduleCallScreen on the given activity.
 */
@Suppress("FunctionName")
internal fun NavigateScheduleCallScreenReference(receiver: Any): (FeaturedExpertDto) -> Unit =
    // Bound references with the same receiver compare equal; throws ClassCastException unless
    // receiver is a CategoryExpertsActivity.
    (receiver as CategoryExpertsActivity)::navigateScheduleCallScreen
