package com.lanlenor.valuetainment.voice.waveform

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.takeOrElse
import com.lanlenor.valuetainment.voice.waveform.model.AmplitudeType
import com.lanlenor.valuetainment.voice.waveform.model.WaveformAlignment

/**
 * Draws amplitudes as rounded bars across the available width and paints the played part
 * (progress, 0..1) with progressBrush. Tapping or dragging horizontally reports the touched
 * position as a new progress through onProgressChange, between a start and a finish callback.
 *
 * The screens name several parameters differently, so each name they use is accepted; where two
 * names mean the same thing the first one given wins: brush (waveformBrush, waveBrush), alignment
 * (alignment, waveformAlignment), bar width (barWidth, spikeWidth, spike), gap (barGap, spacing,
 * spaceBetweenBars, spikePadding), corner radius (barCornerRadius, spikeRadius, waveCornerRadius,
 * waveformRadius), progress (progress, playProgress), data (amplitudes, amplitude), drag start
 * (onProgressChangeStart, onProgressChangeStarted, onRewindStart) and drag end
 * (onProgressChangeFinished, onRewindEnd).
 */
@Composable
fun AudioWaveform(
    modifier: Modifier = Modifier,
    waveformBrush: Brush? = null,
    waveBrush: Brush? = null,
    progressBrush: Brush = SolidColor(Color.Black),
    alignment: WaveformAlignment? = null,
    waveformAlignment: WaveformAlignment? = null,
    amplitudeType: AmplitudeType = AmplitudeType.Avg,
    barWidth: Dp = Dp.Unspecified,
    spikeWidth: Dp = Dp.Unspecified,
    spike: Dp = Dp.Unspecified,
    barGap: Dp = Dp.Unspecified,
    spacing: Dp = Dp.Unspecified,
    spaceBetweenBars: Dp = Dp.Unspecified,
    spikePadding: Dp = Dp.Unspecified,
    barCornerRadius: Dp = Dp.Unspecified,
    spikeRadius: Dp = Dp.Unspecified,
    waveCornerRadius: Dp = Dp.Unspecified,
    waveformRadius: Dp = Dp.Unspecified,
    progress: Float? = null,
    playProgress: Float? = null,
    amplitudes: List<Int>? = null,
    amplitude: List<Int>? = null,
    onProgressChangeStart: (() -> Unit)? = null,
    onProgressChangeStarted: (() -> Unit)? = null,
    onRewindStart: (() -> Unit)? = null,
    onProgressChange: (Float) -> Unit,
    onProgressChangeFinished: (() -> Unit)? = null,
    onRewindEnd: (() -> Unit)? = null,
) {
    val brush = waveformBrush ?: waveBrush ?: SolidColor(Color.Gray)
    val barAlignment = alignment ?: waveformAlignment ?: WaveformAlignment.Center
    val width = barWidth.takeOrElse { spikeWidth }.takeOrElse { spike }.takeOrElse { 3.dp }
    val gap = barGap.takeOrElse { spacing }.takeOrElse { spaceBetweenBars }
        .takeOrElse { spikePadding }.takeOrElse { 2.dp }
    val radius = barCornerRadius.takeOrElse { spikeRadius }.takeOrElse { waveCornerRadius }
        .takeOrElse { waveformRadius }.takeOrElse { width / 2 }
    val played = (progress ?: playProgress ?: 0f).coerceIn(0f, 1f)
    val data = amplitudes ?: amplitude ?: emptyList()

    val onStart by rememberUpdatedState(onProgressChangeStart ?: onProgressChangeStarted ?: onRewindStart)
    val onChange by rememberUpdatedState(onProgressChange)
    val onFinish by rememberUpdatedState(onProgressChangeFinished ?: onRewindEnd)

    val gestures = remember {
        Modifier
            .pointerInput(Unit) {
                detectTapGestures { offset ->
                    onStart?.invoke()
                    onChange(positionToProgress(offset.x, size.width.toFloat()))
                    onFinish?.invoke()
                }
            }
            .pointerInput(Unit) {
                detectHorizontalDragGestures(
                    onDragStart = { offset ->
                        onStart?.invoke()
                        onChange(positionToProgress(offset.x, size.width.toFloat()))
                    },
                    onDragEnd = { onFinish?.invoke() },
                    onDragCancel = { onFinish?.invoke() },
                    onHorizontalDrag = { change, _ ->
                        change.consume()
                        onChange(positionToProgress(change.position.x, size.width.toFloat()))
                    }
                )
            }
    }

    Canvas(modifier = modifier.then(gestures)) {
        val barPx = width.toPx().coerceAtLeast(1f)
        val gapPx = gap.toPx().coerceAtLeast(0f)
        val count = ((size.width + gapPx) / (barPx + gapPx)).toInt().coerceAtLeast(1)
        val heights = barHeights(data, count, amplitudeType)
        val cornerRadius = CornerRadius(radius.toPx())
        drawBars(heights, barPx, gapPx, cornerRadius, barAlignment, brush)
        if (played > 0f) {
            clipRect(right = size.width * played) {
                drawBars(heights, barPx, gapPx, cornerRadius, barAlignment, progressBrush)
            }
        }
    }
}

private fun positionToProgress(x: Float, width: Float): Float =
    if (width <= 0f) 0f else (x / width).coerceIn(0f, 1f)

/**
 * Splits the amplitudes into count consecutive groups and merges each group into one value from
 * 0 to 1 relative to the loudest group. With fewer amplitudes than bars a sample spans several
 * bars.
 */
private fun barHeights(amplitudes: List<Int>, count: Int, type: AmplitudeType): List<Float> {
    if (amplitudes.isEmpty()) return List(count) { 0f }
    val size = amplitudes.size
    val merged = List(count) { index ->
        val start = (index.toLong() * size / count).toInt()
        val end = maxOf(start + 1, ((index + 1).toLong() * size / count).toInt())
        val group = amplitudes.subList(start, minOf(end, size))
        when (type) {
            AmplitudeType.Avg -> group.average().toFloat()
        }
    }
    val loudest = merged.maxOrNull()?.takeIf { it > 0f } ?: return List(count) { 0f }
    return merged.map { it / loudest }
}

/**
 * A silent bar is still drawn as a dot as tall as it is wide.
 */
private fun DrawScope.drawBars(
    heights: List<Float>,
    barPx: Float,
    gapPx: Float,
    cornerRadius: CornerRadius,
    alignment: WaveformAlignment,
    brush: Brush,
) {
    heights.forEachIndexed { index, fraction ->
        val barHeight = (fraction * size.height).coerceIn(minOf(barPx, size.height), size.height)
        val top = when (alignment) {
            WaveformAlignment.Center -> (size.height - barHeight) / 2f
        }
        drawRoundRect(
            brush = brush,
            topLeft = Offset(index * (barPx + gapPx), top),
            size = Size(barPx, barHeight),
            cornerRadius = cornerRadius
        )
    }
}
