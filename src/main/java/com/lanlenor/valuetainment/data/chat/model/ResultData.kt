/*
 * An outcome is either Success holding data or Fail holding a UiText message.
 */
package com.lanlenor.valuetainment.data.chat.model

sealed class ResultData<out T> {
    class Success<T>(val data: T) : ResultData<T>()
    /**
     * Because T is declared out, Fail as ResultData<Nothing> can stand in for any ResultData<T>.
     */
    class Fail(val message: UiText) : ResultData<Nothing>()

    companion object
}
