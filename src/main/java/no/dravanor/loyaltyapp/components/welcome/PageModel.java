/*
 * Holds one welcome page's image resource id and description string id; both are plain ints and
 * neither is validated.
 */
package no.dravanor.loyaltyapp.components.welcome;

public final class PageModel {
    private final int imageResId;
    private final int descriptionResId;

    public PageModel(int imageResId, int descriptionResId) {
        this.imageResId = imageResId;
        this.descriptionResId = descriptionResId;
    }

    public final int getDescriptionResId() {
        return this.descriptionResId;
    }

    public final int getImageResId() {
        return this.imageResId;
    }
}
