// Stand-in for an outside dot progress View that Maven Central does not serve: a row of dots, one
// of which grows and takes the accent colour in turn while the view is shown.
package com.github.silvestrpredko.dotprogressbar

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.abs
import kotlin.math.min

class DotProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The dot count, both colours and the 300 ms step are fixed here, and XML attributes are not
     * read, unlike the library's view, which takes the number of dots, its colours and its
     * duration from layout attributes.
     */
    private val dotCount = 5
    private val density = resources.displayMetrics.density
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val startColor = Color.rgb(0xBD, 0xBD, 0xBD)
    private val endColor = Color.rgb(0x1B, 0xCB, 0xAC)

    /** Position of the growing dot, 0 until [dotCount], fractional between two dots. */
    private var phase = 0f

    /** Set once construction ends; View's constructor may report visibility changes before that. */
    private var animator: ValueAnimator? = null

    init {
        animator = ValueAnimator.ofFloat(0f, dotCount.toFloat()).apply {
            duration = 300L * dotCount
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                phase = it.animatedValue as Float
                invalidate()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wantedWidth = (dotCount * 16 * density).toInt() + paddingLeft + paddingRight
        val wantedHeight = (16 * density).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(wantedWidth, widthMeasureSpec),
            resolveSize(wantedHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val contentWidth = (width - paddingLeft - paddingRight).toFloat()
        val contentHeight = (height - paddingTop - paddingBottom).toFloat()
        val cell = contentWidth / dotCount
        val maxRadius = min(cell, contentHeight) / 2f
        if (maxRadius <= 0f) return
        val minRadius = maxRadius * 0.5f
        val centerY = paddingTop + contentHeight / 2f
        for (i in 0 until dotCount) {
            val distance = abs(phase - i).let { min(it, dotCount - it) }
            val grow = (1f - distance).coerceIn(0f, 1f)
            dotPaint.color = blend(startColor, endColor, grow)
            canvas.drawCircle(
                paddingLeft + cell * i + cell / 2f,
                centerY,
                minRadius + (maxRadius - minRadius) * grow,
                dotPaint
            )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateAnimation()
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateAnimation()
    }

    /** Runs the animation only while the view is attached and shown. */
    private fun updateAnimation() {
        val animator = animator ?: return
        if (isAttachedToWindow && isShown) {
            if (!animator.isStarted) animator.start()
        } else {
            animator.cancel()
        }
    }

    private fun blend(from: Int, to: Int, fraction: Float): Int = Color.rgb(
        (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction).toInt(),
        (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction).toInt(),
        (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction).toInt()
    )
}
