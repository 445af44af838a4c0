/*
 * A frame that stacks a horizontal progress bar, the action button and a centred spinner.
 * setTimerDuration must run before startTimer, because startTimer reads the bar's maximum from it.
 * startTimer then drains the bar about once a second and reports the end through its callback. The
 * running timer is kept so that a restart or detaching from the window cancels it.
 */
package no.dravanor.loyaltyapp.components.offers.tools.customViews

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import java.util.concurrent.TimeUnit

/**
 * The button that activates an offer. After a use it counts down the time the offer stays shown
 * as activated.
 */
class OfferDetailsProgressView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    enum class ViewState {
        USABLE, NOT_USABLE
    }

    private val button = Button(context)
    private val progress = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    private val loading = ProgressBar(context)
    /**
     * The full timer length in ms. It stays 0 until setTimerDuration runs, which leaves the bar's
     * maximum at 1.
     */
    private var timerMillis = 0L
    private var timer: CountDownTimer? = null

    init {
        // Added in this order so the button draws over the progress bar and the spinner over both.
        addView(progress, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(loading, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        progress.visibility = GONE
        loading.visibility = GONE
    }

    fun setButtonText(text: String) {
        button.text = text
    }

    fun setTimerDuration(duration: Int, unit: TimeUnit) {
        timerMillis = unit.toMillis(duration.toLong())
    }

    fun setClickListener(onClick: () -> Unit) {
        button.setOnClickListener { onClick() }
    }

    /**
     * Both this method and setViewState write button.isEnabled, so whichever of them ran last
     * decides whether the button can be clicked.
     */
    fun setLoadingInProgress(inProgress: Boolean) {
        loading.visibility = if (inProgress) VISIBLE else GONE
        button.isEnabled = !inProgress
    }

    fun setViewState(state: ViewState) {
        button.isEnabled = state == ViewState.USABLE
    }

    /**
     * Counts down what is left of the timer duration; onFinish runs when it reaches zero.
     */
    fun startTimer(remainingMillis: Long, onFinish: () -> Unit) {
        // Cancels any earlier countdown so that two timers never write to the same bar.
        timer?.cancel()
        progress.visibility = VISIBLE
        // The bar shows the remaining time over the full duration. With 30 minutes set (1,800,000
        // ms) and 600,000 ms left, it starts a third full; coerceAtLeast keeps the maximum at 1 or
        // more when no duration was set.
        progress.max = timerMillis.toInt().coerceAtLeast(1)
        progress.progress = remainingMillis.toInt()
        timer = object : CountDownTimer(remainingMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                progress.progress = millisUntilFinished.toInt()
            }

            override fun onFinish() {
                progress.visibility = GONE
                onFinish()
            }
        }.start()
    }

    /**
     * Stops the countdown so that no tick or finish callback runs after the view has left the
     * window.
     */
    override fun onDetachedFromWindow() {
        timer?.cancel()
        super.onDetachedFromWindow()
    }
}
