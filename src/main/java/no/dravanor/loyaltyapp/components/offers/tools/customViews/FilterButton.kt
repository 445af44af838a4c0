/*
 * A horizontal row of two text views: the filter label, then a cross that stays hidden until the
 * button is marked selected. Each child has its own click callback, so a tap on the label and a
 * tap on the cross reach different handlers.
 */
package no.dravanor.loyaltyapp.components.offers.tools.customViews

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import no.dravanor.loyaltyapp.varyada.R

/**
 * The offers' filter button; while filters are set (selected), it also shows a cross that removes
 * them.
 */
class FilterButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val label = TextView(context).apply { setText(R.string.offers_filter) }
    private val remove = TextView(context).apply {
        text = "\u2715"
        visibility = GONE
    }

    init {
        // Converts 8 dp to pixels, for example 16 px on each side of both texts at a density of
        // 2.0.
        val padding = (8 * resources.displayMetrics.density).toInt()
        label.setPadding(padding, padding, padding, padding)
        remove.setPadding(padding, padding, padding, padding)
        addView(label)
        addView(remove)
    }

    fun setOnFilterClick(onClick: () -> Unit) {
        label.setOnClickListener { onClick() }
    }

    fun setOnRemoveFiltersClick(onClick: () -> Unit) {
        remove.setOnClickListener { onClick() }
    }

    /**
     * setSelected(false) hides the cross again, so its click handler can only fire while the
     * button is selected.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        remove.visibility = if (selected) VISIBLE else GONE
    }
}
