/*
 * Reports whether an expert's status equals exactly "verified"; null or any other spelling gives
 * false.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

fun ExpertEntity.isVerified() = status == "verified"
