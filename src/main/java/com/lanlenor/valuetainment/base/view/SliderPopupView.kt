package com.lanlenor.valuetainment.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.motion.widget.MotionLayout
import com.lanlenor.valuetainment.R

/**
 * Visible state comes from isHidden and isClosed together, so show/hide and open/close can be
 * called in any order.
 */
class SliderPopupView : MotionLayout {
    private lateinit var btnLearnMore: FrameLayout
    private lateinit var btnToggleHidden: FrameLayout
    private lateinit var container: MotionLayout
    private lateinit var card: CardView
    private lateinit var icDoubleArrows: ImageView

    var openClicked: (() -> Unit)? = null
    var learnMoreClicked: (() -> Unit)? = null
    var closeClicked: (() -> Unit)? = null
    private val inflater: LayoutInflater

    /**
     * If set to true, this view is closed (collapsed); if false, it is open and the container
     * gets [containerClick] as its click listener. See [animateState].
     */
    private var isClosed = false

    /**
     * If this is set to true, the MotionLayout is animated to the hidden state.
     */
    private var isHidden = true

    private enum class AnimationState {
        OPEN, CLOSED, HIDDEN,
    }

    /**
     * Current animation state. Checked in [animateState] to skip the transition if the state
     * has not changed.
     */
    private var animationState: AnimationState = AnimationState.HIDDEN

    /**
     * Invoked when user clicks on the whole view when it is open.
     */
    private val containerClick = OnClickListener {
        closeClicked?.invoke()
        close()
    }

    constructor(context: Context) : super(context) {
        inflater = LayoutInflater.from(context)
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflater = LayoutInflater.from(context)
        init()
    }

    private fun init() {
        // With attachToRoot true, the inflated views become children of this view, so findViewById
        // below finds them.
        inflater.inflate(R.layout.slider_popup_view, this, true)

        btnLearnMore = findViewById(R.id.btnLearnMore)
        btnToggleHidden = findViewById(R.id.btnToggleHidden)
        container = findViewById(R.id.container)
        card = findViewById(R.id.card)
        icDoubleArrows = findViewById(R.id.icDoubleArrows)

        btnLearnMore.setOnClickListener {
            learnMoreClicked?.invoke()
            close()
        }

        btnToggleHidden.setOnClickListener {
            if (isClosed) {
                openClicked?.invoke()
                open()
            } else {
                closeClicked?.invoke()
                close()
            }
        }


        // Duration 0 snaps to hidden without animating, matching the initial animationState of
        // HIDDEN.
        container.transitionToState(R.id.hidden, 0)
    }


    fun open() {
        isClosed = false
        animateState()
    }

    fun close() {
        isClosed = true
        animateState()
    }

    fun show() {
        isHidden = false
        animateState()
    }

    fun hide() {
        isHidden = true
        animateState()
    }

    /**
     * Computes the target state from [isHidden] and [isClosed] and transitions the container
     * to the matching MotionLayout state.
     */
    private fun animateState() {
        // Hidden wins over closed: open() or close() while hidden only records isClosed, and it
        // takes effect on show().
        val state = when {
            isHidden -> AnimationState.HIDDEN
            isClosed -> AnimationState.CLOSED
            else -> AnimationState.OPEN
        }

        // Repeat calls for the same state exit here, so no transition restarts and the listener is
        // not reset.
        if (state == animationState) return
        animationState = state

        if (state == AnimationState.OPEN) {
            icDoubleArrows.scaleX = 1f
            container.setOnClickListener(containerClick)
        } else {
            // -1 mirrors the arrows horizontally, pointing them the other way from the open state.
            icDoubleArrows.scaleX = -1f
            container.setOnClickListener(null)
            // setOnClickListener makes the view clickable even with a null listener, so this is
            // reset to stop the container taking touches.
            container.isClickable = false
        }

        val targetId = when (animationState) {
            AnimationState.OPEN -> R.id.open
            AnimationState.CLOSED -> R.id.closed
            AnimationState.HIDDEN -> R.id.hidden
        }

        container.transitionToState(targetId)
    }
}
