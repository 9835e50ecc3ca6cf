package com.lanlenor.valuetainment.feature.chats.individual.dialog

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons

/**
 * Fixed sets of three reasons; the bottom sheet shows one set, chosen by its expert flag, in list
 * order.
 */
object OptInPublicQAReasons {
    val individualReasons = listOf(
        OptInReason(
            iconRes = MinnectIcons.tag,
            titleRes = R.string.opt_int_first_title,
            descriptionRes = R.string.opt_int_first_desc
        ),
        OptInReason(
            iconRes = MinnectIcons.shootingStar,
            titleRes = R.string.opt_int_second_title,
            descriptionRes = R.string.opt_int_second_desc
        ),
        OptInReason(
            iconRes = MinnectIcons.eye,
            titleRes = R.string.opt_int_third_title,
            descriptionRes = R.string.opt_int_third_desc
        )
    )

    /**
     * Same three icons as the individual set but in a different order, each paired with
     * expert-specific strings.
     */
    val expertReasons = listOf(
        OptInReason(
            iconRes = MinnectIcons.shootingStar,
            titleRes = R.string.opt_int_first_title_expert,
            descriptionRes = R.string.opt_int_first_desc_expert
        ),
        OptInReason(
            iconRes = MinnectIcons.eye,
            titleRes = R.string.opt_int_second_title_expert,
            descriptionRes = R.string.opt_int_second_desc_expert
        ),
        OptInReason(
            iconRes = MinnectIcons.tag,
            titleRes = R.string.opt_int_third_title_expert,
            descriptionRes = R.string.opt_int_third_desc_expert
        )
    )
}
