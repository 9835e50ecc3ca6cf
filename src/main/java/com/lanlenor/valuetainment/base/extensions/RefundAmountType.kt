/*
 * Three refund levels, full, half or none, with no attached data.
 */
package com.lanlenor.valuetainment.base.extensions

enum class RefundAmountType {
    IN_FULL,
    HALF,
    NO_REFUNDS
}
