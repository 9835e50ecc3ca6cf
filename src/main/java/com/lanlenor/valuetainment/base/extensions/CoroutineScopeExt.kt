/*
 * Launches coroutines whose failures are logged and reported through a callback instead of being
 * propagated. viewModelTag supplies a class-name tag for those logs.
 */
package com.lanlenor.valuetainment.base.extensions

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

fun CoroutineScope.launchWithHandler(
    coroutineContext: CoroutineContext,
    tag: String,
    errorHandlerCallback: (() -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) {
    launch(coroutineContext) {
        try {
            block.invoke(this)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.tag(tag).d(e)
            errorHandlerCallback?.invoke()
        }
    }
}

fun ViewModel.viewModelTag(): String = this::class.java.simpleName
