/*
 * Supplies two fixed three-entry reason lists, one for individual users and one for experts, which
 * the opt-in bottom sheet picks between by its expert flag. Each entry pairs an icon used as a
 * drawable resource with title and description strings that get formatted with the discount text.
 */
package com.lanlenor.valuetainment.feature.chats.individual.dialog

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons

object OptInPublicQAReasons {
    /**
     * The sheet renders entries top to bottom in this order: tag, shooting star, eye.
     */
    val individualReasons = listOf(
        OptInReason(
            icon = MinnectIcons.tag,
            title = R.string.opt_int_first_title,
            desc = R.string.opt_int_first_desc
        ),
        OptInReason(
            icon = MinnectIcons.shootingStar,
            title = R.string.opt_int_second_title,
            desc = R.string.opt_int_second_desc
        ),
        OptInReason(
            icon = MinnectIcons.eye,
            title = R.string.opt_int_third_title,
            desc = R.string.opt_int_third_desc
        )
    )

    /**
     * Reuses the same three icons in a different order, paired with expert-specific strings.
     */
    val expertReasons = listOf(
        OptInReason(
            icon = MinnectIcons.shootingStar,
            title = R.string.opt_int_first_title_expert,
            desc = R.string.opt_int_first_desc_expert
        ),
        OptInReason(
            icon = MinnectIcons.eye,
            title = R.string.opt_int_second_title_expert,
            desc = R.string.opt_int_second_desc_expert
        ),
        OptInReason(
            icon = MinnectIcons.tag,
            title = R.string.opt_int_third_title_expert,
            desc = R.string.opt_int_third_desc_expert
        )
    )
}
