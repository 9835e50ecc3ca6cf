/*
 * A suspending conversion contract whose variance lets input and output types be substituted.
 */
package com.lanlenor.valuetainment.base

interface Mapper<in FROM, out TO> {
    suspend fun map(from: FROM): TO
}
