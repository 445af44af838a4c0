/*
 * Holds one filter group: its type, display name, entity list and whether its row is expanded.
 * Only isExpanded can change after construction, and equals, hashCode and toString cover all four
 * fields.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers.filters;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FilterCategory {

    private final FilterType type;
    private final String name;
    private final List<FilterEntity> entities;
    private boolean isExpanded;

    public FilterCategory(FilterType type, String name, List<FilterEntity> entities, boolean isExpanded) {
        this.type = type;
        this.name = name;
        this.entities = entities;
        this.isExpanded = isExpanded;
    }

    /**
     * Categories built with this constructor start collapsed.
     */
    public FilterCategory(FilterType type, String name, List<FilterEntity> entities) {
        this(type, name, entities, false);
    }

    public FilterType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public List<FilterEntity> getEntities() {
        // Returns the stored list itself, so selection changes made on its entities are seen by
        // every holder of this category.
        return entities;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        this.isExpanded = expanded;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FilterCategory)) return false;
        FilterCategory that = (FilterCategory) o;
        // Because isExpanded takes part, expanding a row makes the category unequal to its earlier
        // self. Do not use a category as a hash key while it can be toggled.
        return Intrinsics.areEqual(type, that.type) &&
                Intrinsics.areEqual(name, that.name) &&
                Intrinsics.areEqual(entities, that.entities) &&
                isExpanded == that.isExpanded;
    }

    @Override public int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (entities != null ? entities.hashCode() : 0);
        // With all references null, hashCode is 0 when collapsed and 1 when expanded.
        result = 31 * result + (isExpanded ? 1 : 0);
        return result;
    }

    @Override public String toString() {
        return "FilterCategory(type=" + type + ", name=" + name + ", entities=" + entities + ", isExpanded=" + isExpanded + ")";
    }
}
