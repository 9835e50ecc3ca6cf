package com.lanlenor.valuetainment.feature.circles.chat.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Each value below is cast to Function2<Composer, Int, Unit>, so the unchecked-cast warning is
 * silenced for the whole object.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsMessagePinningKt {
    /**
     * Each value is built once when the object first loads and is then shared by every use.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-580183285, false, ComposableSingletonsMessagePinningKt1) as Function2<Composer, Int, Unit>
    
    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1966928162, false, ComposableSingletonsMessagePinningKt3) as Function2<Composer, Int, Unit>
    
    internal val lambda_3: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-442570827, false, ComposableSingletonsMessagePinningKt4) as Function2<Composer, Int, Unit>
    
    internal val lambda_4: Function2<Composer, Int, Unit> =
        composableLambdaInstance(556459865, false, ComposableSingletonsMessagePinningKt5) as Function2<Composer, Int, Unit>
    
    internal val lambda_5: Function2<Composer, Int, Unit> =
        composableLambdaInstance(331493352, false, ComposableSingletonsMessagePinningKt6) as Function2<Composer, Int, Unit>
    
    internal val lambda_6: Function2<Composer, Int, Unit> =
        composableLambdaInstance(2078643178, false, ComposableSingletonsMessagePinningKt7) as Function2<Composer, Int, Unit>
    
    internal val lambda_7: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-2103753341, false, ComposableSingletonsMessagePinningKt8) as Function2<Composer, Int, Unit>
    
    internal val lambda_8: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-494554657, false, ComposableSingletonsMessagePinningKt9) as Function2<Composer, Int, Unit>
    
    internal val lambda_9: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1173075265, false, ComposableSingletonsMessagePinningKt10) as Function2<Composer, Int, Unit>
    
    /**
     * This one wraps Kt2, so the lambda number does not match the wrapped block's suffix.
     */
    internal val lambda_10: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1776023512, false, ComposableSingletonsMessagePinningKt2) as Function2<Composer, Int, Unit>
}
