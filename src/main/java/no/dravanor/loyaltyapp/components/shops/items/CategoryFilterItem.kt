/*
 * Models the filter row above a shop list and binds it to its view: a favourites button, a toggle
 * that fades a chip panel in and out, one chip per available category and a clear button. The item
 * owns the mutable set of selected categories. The view holder checks chips from that set and
 * changes it only through setCategorySelected and clearSelectedCategories, which pass each real
 * change to the CategoryFilterListener as a list copy. The favourites button changes no item
 * state; it only asks the listener for the opposite of the state it shows.
 */
package no.dravanor.loyaltyapp.components.shops.items

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ToggleButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import no.dravanor.loyaltyapp.components.shops.ShopConfig
import no.dravanor.loyaltyapp.components.shops.ShopViewIds
import no.dravanor.loyaltyapp.components.shops.views.CategoryChipAdapter

internal class CategoryFilterItem(
    val availableCategories: Set<String>,
    val selectedCategories: MutableSet<String>,
    val showFavouriteButtons: Boolean,
    val showCategoryFilter: Boolean,
    isFavouriteFilterActive: Boolean,
    val categoryFilterListener: CategoryFilterListener
): ListItem() {
    /**
     * Mutable, unlike the other flags; bind reads it to set the favourites button's selected
     * state.
     */
    var isFavouriteFilterActive = isFavouriteFilterActive

    override fun getType(): ItemType = ItemType.CATEGORY_FILTER
    /**
     * A constant, so every CategoryFilterItem has the same key.
     */
    override val key: String
        get() = "#"

    internal class CategoryFilterViewHolder(
        itemView: View
    ): ItemViewHolder(itemView) {
        private val filterButton: ToggleButton = itemView.findViewById(ShopViewIds.filter_button)
        private val favouriteFilterButton: ImageButton = itemView.findViewById(ShopViewIds.ib_favourite_filter)
        private val expandableContainer: LinearLayout = itemView.findViewById(ShopViewIds.expandable_container)
        private val chipGroup: ChipGroup = itemView.findViewById(ShopViewIds.chip_group)
        private val clearFiltersButton: Button = itemView.findViewById(ShopViewIds.clear_filters_button)

        /**
         * Each part of the row is wired only when its flag is set. The cast means this holder
         * accepts only CategoryFilterItem.
         */
        override fun bind(item: ListItem, config: ShopConfig) {
            item as CategoryFilterItem

            if (item.showFavouriteButtons) {
                bindFavouriteButton(item)
                favouriteFilterButton.visibility = View.VISIBLE
            }

            if (item.showCategoryFilter) {
                bindChips(item)
                filterButton.setOnCheckedChangeListener { _, isChecked ->
                    animateExpandableContainer(isChecked)
                }
                clearFiltersButton.setOnClickListener { clearFilters(item) }
                filterButton.visibility = View.VISIBLE
            }
        }

        private fun bindFavouriteButton(item: CategoryFilterItem) {
            favouriteFilterButton.isSelected = item.isFavouriteFilterActive
            favouriteFilterButton.setOnClickListener {
                // Sends the opposite of the shown state, so a selected button sends false. The
                // button's selected state is set only from isFavouriteFilterActive in
                // bindFavouriteButton, so it shows the new state only after the next bind.
                item.categoryFilterListener.onFavouriteFilterToggled(!favouriteFilterButton.isSelected)
            }
        }

        private fun bindChips(item: CategoryFilterItem) {
            val addCategoryCheckListener = { chip: Chip, isChecked: Boolean ->
                onChipChecked(item, chip, isChecked)
            }
            // Removing the old chips first keeps a rebind from adding a second set.
            chipGroup.removeAllViews()

            val chipAdapter = CategoryChipAdapter(chipGroup.context)

            // Chips appear in the set's iteration order.
            for (category in item.availableCategories) {
                val chip: Chip = chipAdapter.createChip(chipGroup, category) { checkbox, isChecked ->
                    addCategoryCheckListener(checkbox as Chip, isChecked)
                }

                chipGroup.addView(chip)
            }

            // If the chip callback also fires on these programmatic checks, nothing is reported:
            // checking a chip whose category is already selected adds nothing, so the count in
            // setCategorySelected stays the same.
            syncChipStates(item)
        }

        private fun onChipChecked(item: CategoryFilterItem, chip: Chip, isChecked: Boolean) {
            // The chip text must be exactly the category String. The cast fails for any other
            // CharSequence type, and syncChipStates matches chips by the same text.
            val category = chip.text as String
            item.setCategorySelected(category, isChecked)
        }

        private fun clearFilters(item: CategoryFilterItem) {
            item.clearSelectedCategories()
            // The clear sends one notification with an empty list. Unchecking the chips afterwards
            // finds nothing left to remove, so it reports nothing more.
            syncChipStates(item)
        }

        private fun animateExpandableContainer(display: Boolean) {
            val animator: ViewPropertyAnimator
            val listener: AnimatorListenerAdapter
            if (display) {
                animator = expandableContainer.animate().alpha(1F).setDuration(500L)
                listener = object: AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        // The panel becomes visible as the fade-in starts, so it can be seen going
                        // from its current alpha to 1.
                        expandableContainer.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        expandableContainer.clearAnimation()
                    }
                }
            } else {
                animator = expandableContainer.animate().alpha(0F).setDuration(500L)
                listener = object: AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        expandableContainer.clearAnimation()
                        // The panel is hidden only after the 500 ms fade-out ends, so the fade
                        // stays visible and only then does the panel stop taking space.
                        expandableContainer.visibility = View.GONE
                    }
                }
            }

            // The animator starts on the next frame, so the listener is in place in time.
            // View.animate() reuses one animator per view, so this replaces the listener left by
            // an earlier toggle.
            animator.setListener(listener)
        }

        // Checks each chip whose category is currently selected
        private fun syncChipStates(item: CategoryFilterItem) {
            val chipCount = chipGroup.childCount
            for (i in 0 until chipCount) {
                val chip = chipGroup.getChildAt(i) as Chip
                val category = chip.text as String
                chip.isChecked = item.selectedCategories.contains(category)
            }
        }
    }

    interface CategoryFilterListener {
        fun onCategoriesSelected(categories: List<String>)
        fun onFavouriteFilterToggled(active: Boolean)
    }

    /**
     * Equality includes the listener and the current contents of the mutable selected set, so it
     * and hashCode change as chips are toggled.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryFilterItem) return false

        if (availableCategories != other.availableCategories) return false
        if (selectedCategories != other.selectedCategories) return false
        if (showFavouriteButtons != other.showFavouriteButtons) return false
        if (showCategoryFilter != other.showCategoryFilter) return false
        if (isFavouriteFilterActive != other.isFavouriteFilterActive) return false
        if (categoryFilterListener != other.categoryFilterListener) return false

        return true
    }

    override fun hashCode(): Int {
        var result = availableCategories.hashCode()
        result = 31 * result + selectedCategories.hashCode()
        result = 31 * result + (if (showFavouriteButtons) 1 else 0)
        result = 31 * result + (if (showCategoryFilter) 1 else 0)
        result = 31 * result + (if (isFavouriteFilterActive) 1 else 0)
        result = 31 * result + categoryFilterListener.hashCode()
        return result
    }

    override fun toString(): String {
        return "CategoryFilterItem(availableCategories=$availableCategories, selectedCategories=$selectedCategories, showFavouriteButtons=$showFavouriteButtons, showCategoryFilter=$showCategoryFilter, isFavouriteFilterActive=$isFavouriteFilterActive, categoryFilterListener=$categoryFilterListener)"
    }

    private fun clearSelectedCategories() {
        if (selectedCategories.isNotEmpty()) {
            selectedCategories.clear()
            // Sends a copy, so the listener never holds the live set. Nothing is sent when the set
            // was already empty.
            categoryFilterListener.onCategoriesSelected(selectedCategories.toList())
        }
    }

    // Notifies the listener only when the selection actually changed
    private fun setCategorySelected(category: String, isSelected: Boolean) {
        val currentCount = selectedCategories.count()
        if (isSelected) {
            selectedCategories.add(category)
        } else {
            selectedCategories.remove(category)
        }

        // For example, with {Food, Shoes, Toys}, checking Food leaves the count at 3 and sends
        // nothing, while unchecking it drops the count to 2 and sends [Shoes, Toys].
        if (selectedCategories.count() != currentCount) {
            categoryFilterListener.onCategoriesSelected(selectedCategories.toList())
        }
    }
}
