/*
 * Holds one selectable filter value: a name, an optional translated name and a selected flag,
 * which is the only field that changes after construction.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers.filters;

import kotlin.jvm.internal.Intrinsics;

public final class FilterEntity {

    private final String name;
    private final String translatedName;
    private boolean isSelected;

    public FilterEntity(String name, String translatedName, boolean isSelected) {
        this.name = name;
        this.translatedName = translatedName;
        this.isSelected = isSelected;
    }

    /**
     * translatedName stays null with this constructor and with the one-argument form, which also
     * starts unselected.
     */
    public FilterEntity(String name, boolean isSelected) {
        this(name, null, isSelected);
    }

    public FilterEntity(String name) {
        this(name, false);
    }

    public String getName() {
        return name;
    }

    public String getTranslatedName() {
        return translatedName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * isSelected is compared too, so toggling selection changes equals and hashCode. A selected
     * and an unselected entity with the same names are unequal.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FilterEntity)) return false;
        FilterEntity that = (FilterEntity) o;
        return Intrinsics.areEqual(name, that.name) &&
                Intrinsics.areEqual(translatedName, that.translatedName) &&
                isSelected == that.isSelected;
    }

    @Override public int hashCode() {
        // Null strings count as 0. For example, name and translatedName both null with isSelected
        // true gives 31*(31*0+0)+1 = 1.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (translatedName != null ? translatedName.hashCode() : 0);
        result = 31 * result + (isSelected ? 1 : 0);
        return result;
    }

    @Override public String toString() {
        return "FilterEntity(name=" + name + ", translatedName=" + translatedName + ", isSelected=" + isSelected + ")";
    }
}
