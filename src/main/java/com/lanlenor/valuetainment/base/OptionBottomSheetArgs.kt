/*
 * Groups a title, a wrapped option list and a nullable highlight setting into one value.
 */
package com.lanlenor.valuetainment.base

import com.lanlenor.valuetainment.base.model.HighlightSelectedOption
import com.lanlenor.valuetainment.base.model.WrapperSpinnerList

data class OptionBottomSheetArgs(
  val titleList: String,
  val options: WrapperSpinnerList,
  val highlightSelectedOption: HighlightSelectedOption?
)
