/*
 * Creates a checkable Material chip labelled with the category. Every check change is passed to
 * the caller's callback with the chip and its new state.
 */
package no.dravanor.loyaltyapp.components.shops.views

import android.content.Context
import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/** Makes the checkable chip of a shop category. */
class CategoryChipAdapter(private val context: Context) {

    fun createChip(group: ChipGroup, category: String, onChecked: (CompoundButton, Boolean) -> Unit): Chip {
        val chip = Chip(context)
        chip.text = category
        chip.isCheckable = true
        chip.setOnCheckedChangeListener { button, isChecked -> onChecked(button, isChecked) }
        return chip
    }
}
