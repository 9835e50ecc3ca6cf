package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

/**
 * Default no-op action callback of CreateYourOwnCircleScreenContent.
 */
internal val noOpContentRetrieveSubscriptionPlanInformation: () -> Unit = {}
