package com.lanlenor.valuetainment.feature.circles.create_your_own_circle

/**
 * Default no-op selection callback of CreateYourOwnCircleScreenContent; all six arguments are ignored.
 */
internal val noOpContentCreateCircle: (String, String, String, String, String, List<String>) -> Unit =
    { _, _, _, _, _, _ -> }
