package no.dravanor.loyaltyapp.components.articles.categories;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import no.dravanor.loyaltyapp.components.articles.model.Article;
import no.dravanor.loyaltyapp.components.articles.model.Category;

/**
 * A page per category, titled with its name; a single article shows alone.
 */
public final class CategoriesPagerAdapter extends FragmentStatePagerAdapter {
    private List<Category> categories = new ArrayList<>();
    private String collectionId;
    private String itemId;

    public CategoriesPagerAdapter(FragmentManager fragmentManager) {
        // Only the visible page is resumed. The others stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setCategories(List<? extends Category> categories, String collectionId, String itemId) {
        this.categories = new ArrayList<>(categories);
        this.collectionId = collectionId;
        this.itemId = itemId;
        notifyDataSetChanged();
    }

    /**
     * The lone category has a null id, so no page gets an article to open by link.
     */
    public void showArticle(Article article) {
        setCategories(Collections.singletonList(new Category(null, article.getTitle(),
                Collections.singletonList(article))), null, null);
    }

    /** @return the category on the page, or null for a page out of range */
    public Category getCategory(int position) {
        return position >= 0 && position < categories.size() ? categories.get(position) : null;
    }

    /** @return the page of the category, or the first page when there is none */
    public int indexOf(String categoryId) {
        // Null ids never match. An unknown id falls back to the first page rather than -1.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId() != null && categories.get(i).getId().equals(categoryId)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public Fragment getItem(int position) {
        Category category = categories.get(position);
        // Only the page whose category id equals collectionId is handed itemId to open.
        boolean target = category.getId() != null && category.getId().equals(collectionId);
        return CategoryFragment.newInstance(category, target ? itemId : null);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getTitle();
    }

    /** Pages are made again on each change, so hidden articles go from them. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
