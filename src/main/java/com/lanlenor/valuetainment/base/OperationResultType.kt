/*
 * Names the two outcome kinds, each paired with a lowercase string label.
 */
package com.lanlenor.valuetainment.base

enum class OperationResultType(val type: String) {
  SUCCESS("success"),
  ERROR("error")
}
