/*
 * Extends Mapper with a suspending reverse conversion, from TO back to FROM.
 */
package com.lanlenor.valuetainment.base

interface BackwardMapper<FROM, TO> : Mapper<FROM, TO> {
    suspend fun toDto(from: TO): FROM
}
