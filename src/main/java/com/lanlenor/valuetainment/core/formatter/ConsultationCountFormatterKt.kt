/*
 * Abbreviates an Int with a K, M or G suffix.
 */
@file:JvmName("ConsultationCountFormatterKt")

package com.lanlenor.valuetainment.core.formatter

import kotlin.math.ln
import kotlin.math.pow

internal fun Int.countToString(): String = if (this < 1000) "$this" else {
    // exp is the power of 1000, so 25000 gives exp 1 and "25.0K".
    val exp = (ln(this.toDouble()) / ln(1000.0)).toInt()
    String.format("%.1f%c", this / 1000.0.pow(exp.toDouble()), "KMGTPE"[(exp - 1)])
}
