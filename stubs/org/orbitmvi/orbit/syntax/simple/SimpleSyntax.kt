// Stand-in for the pre-9.0 "simple syntax" package of an MVI library; the served version (12.x) no longer has it.
// Names only: each forwards to the served org.orbitmvi.orbit.syntax API. Inside a ContainerHost or a
// Syntax receiver the served members win over these extensions, so the imports resolve and the calls
// reach Orbit itself.
@file:Suppress("EXTENSION_SHADOWED_BY_MEMBER")

package org.orbitmvi.orbit.syntax.simple

import kotlinx.coroutines.Job
import org.orbitmvi.orbit.OrbitContainerHost
import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax

typealias SimpleSyntax<S, SE> = Syntax<S, SE>

typealias SimpleContext<S> = IntentContext<S>

fun <S : Any, SE : Any> OrbitContainerHost<S, *, SE>.intent(
    registerIdling: Boolean = true,
    transformer: suspend SimpleSyntax<S, SE>.() -> Unit
): Job = this.intent(registerIdling, transformer)

suspend fun <S : Any, SE : Any> SimpleSyntax<S, SE>.reduce(reducer: SimpleContext<S>.() -> S): Unit =
    this.reduce(reducer)

suspend fun <S : Any, SE : Any> SimpleSyntax<S, SE>.postSideEffect(sideEffect: SE): Unit =
    this.postSideEffect(sideEffect)
