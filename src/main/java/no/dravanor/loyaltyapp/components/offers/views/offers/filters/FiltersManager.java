/*
 * Holds the offer filter state: categories built from offer metadata, a free-text query, a
 * selected index and an active label. buildFilters rebuilds the categories and publishes the list
 * on filtersSubject. selectValue, clearSelections and the adapter change selected flags in that
 * same list without publishing, so holders of the list see the change through the shared objects.
 * reset publishes the list again on resetSubject. Both are PublishSubjects, so a subscriber gets
 * only emissions made after it subscribed.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers.filters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.subjects.PublishSubject;
import no.dravanor.loyaltyapp.components.offers.R;
import no.dravanor.loyaltyapp.components.offers.api.rro.OffersMetaDataRRO;
import no.dravanor.loyaltyapp.components.offers.api.rro.OffersTranslationsRRO;

public final class FiltersManager {
    private final Context context;
    private String query = "";
    @Nullable
    private Integer selectedIndex;
    private String activeLabel = "";
    /**
     * The same list instance is kept for the manager's whole life, because buildFilters clears and
     * refills it rather than replacing it. A list obtained earlier from getCategories or a subject
     * therefore reflects later rebuilds.
     */
    private List<FilterCategory> categories = new ArrayList<>();
    private final PublishSubject<List<FilterCategory>> filtersSubject = PublishSubject.create();
    private final PublishSubject<List<FilterCategory>> resetSubject = PublishSubject.create();

    public FiltersManager(Context context) {

        this.context = context;
    }

    public final void setQuery(String query) {
        this.query = query;
    }

    public final String getQuery() {
        return query;
    }

    /**
     * Clears the categories, query and active label, but leaves selectedIndex as it was. A
     * category is added only when its metadata list is non-empty, so metadata with no tags and
     * three shops yields just SHOPS. Every value starts unselected.
     */
    public final void buildFilters(@NonNull OffersMetaDataRRO metaData, @NonNull OffersTranslationsRRO translations) {
        categories.clear();
        query = "";
        activeLabel = "";

        if (!metaData.getTags().isEmpty()) {
            List<FilterEntity> tagFields = new ArrayList<>(metaData.getTags().size());
            for (String tag : metaData.getTags()) {
                // A tag's display name is looked up in the translations by the raw tag; shops get
                // null and show their raw name.
                tagFields.add(new FilterEntity(tag, translations.getTags().get(tag), false));
            }
            categories.add(
                    new FilterCategory(FilterType.TAGS, context.getString(R.string.react_offers_filters_tags_header),
                            tagFields, false
                    )
            );
        }

        if (!metaData.getShops().isEmpty()) {
            List<FilterEntity> shopFields = new ArrayList<>(metaData.getShops().size());
            for (String shop : metaData.getShops()) {
                shopFields.add(new FilterEntity(shop, null, false));
            }
            categories.add(
                    new FilterCategory(FilterType.SHOPS, context.getString(R.string.offers_filters_shops_header),
                            shopFields, false
                    )
            );
        }

        // Only current subscribers receive this; a view attached later must read getCategories
        // instead.
        filtersSubject.onNext(this.categories);
    }

    /**
     * Selects the first value with an equal name in the first category of the given type. An
     * unknown type or name does nothing, and this never unselects a value.
     */
    public final void selectValue(FilterType type, String name) {
        FilterCategory category = null;
        for (FilterCategory fc : categories) {
            if (fc.getType() == type) {
                category = fc;
                break;
            }
        }

        FilterEntity field = null;
        if (category != null) {
            for (FilterEntity fv : category.getEntities()) {
                if (Objects.equals(fv.getName(), name)) {
                    field = fv;
                    break;
                }
            }
        }

        if (field != null) field.setSelected(true);
    }

    /**
     * Unselects everything and empties the query but publishes nothing, so callers showing the
     * filters must redraw, as FiltersPresenter.clearFilters does.
     */
    public final void clearSelections() {
        for(FilterCategory category : categories) {
            for (FilterEntity filterField : category.getEntities()) {
                filterField.setSelected(false);
            }
        }

        query = "";
    }

    public final String getActiveLabel() {
        return activeLabel;
    }

    @Nullable
    public final Integer getSelectedIndex() {
        return selectedIndex;
    }

    public final void setSelectedIndex(@Nullable Integer index) {
        selectedIndex = index;
    }

    public final List<FilterCategory> getCategories() {
        return categories;
    }

    public final PublishSubject<List<FilterCategory>> getFiltersSubject() {
        return filtersSubject;
    }

    public final PublishSubject<List<FilterCategory>> getResetSubject() {
        return resetSubject;
    }

    /**
     * True when any value is selected or the query is non-empty. For example, no selections and
     * query "pizza" gives true, while right after clearSelections it gives false.
     */
    public final boolean hasActiveFilters() {
        boolean hasSelectedCategories = false;
        for (FilterCategory fc : categories) {
            for (FilterEntity field : fc.getEntities()) {
                if (field.isSelected()) {
                    hasSelectedCategories = true;
                    break;
                }
            }
            if (hasSelectedCategories) {
                break;
            }
        }
        boolean hasQuery = !query.isEmpty();

        return hasSelectedCategories || hasQuery;
    }

    /**
     * Returns null when no category of that type was built, such as SHOPS after metadata with no
     * shops. Returns an empty list when the category exists with nothing selected, and otherwise
     * the selected names in list order.
     */
    public final List<String> getSelectedValues(FilterType type) {
        FilterCategory category = null;
        for (FilterCategory fc : categories) {
            if (fc.getType() == type) {
                category = fc;
                break;
            }
        }
        if (category != null) {
            List<String> selectedNames = new ArrayList<>();
            for (FilterEntity field : category.getEntities()) {
                if (field.isSelected()) {
                    selectedNames.add(field.getName());
                }
            }
            return selectedNames;
        }

        return null;
    }

    /**
     * Clears only selectedIndex; selections and query stay, and resetSubject carries the unchanged
     * list.
     */
    public final void reset() {
        selectedIndex = null;
        resetSubject.onNext(categories);
    }
}
