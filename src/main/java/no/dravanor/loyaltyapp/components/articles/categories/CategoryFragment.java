/*
 * One pager page: a RecyclerView of a category's articles, built from the Category passed as a
 * serializable argument. The hosting activity must implement Listener, because onCreateView casts
 * it, and both list selections and the one-time link open go to it. When an item id is given, the
 * matching article is reported with method "link" on first creation only. The argument is then
 * removed, so a recreated view does not open it again.
 */
package no.dravanor.loyaltyapp.components.articles.categories;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import no.dravanor.loyaltyapp.components.articles.model.Article;
import no.dravanor.loyaltyapp.components.articles.model.Category;

/**
 * One page of the categories: the articles of a category. Given an article id, it opens that
 * article once shown.
 */
public class CategoryFragment extends Fragment {
    private static final String ARG_CATEGORY = "category";
    private static final String ARG_ITEM = "item";

    static CategoryFragment newInstance(Category category, String itemId) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_CATEGORY, category);
        args.putString(ARG_ITEM, itemId);
        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Category category = (Category) requireArguments().getSerializable(ARG_CATEGORY);
        Listener listener = (Listener) requireActivity();
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new ArticlesAdapter(inflater.getContext(), listener, category.getArticles()));
        String itemId = requireArguments().getString(ARG_ITEM);
        // savedInstanceState is null only on first creation, so a restore after a configuration
        // change does not reopen the article.
        if (itemId != null && savedInstanceState == null) {
            requireArguments().remove(ARG_ITEM);
            for (Article article : category.getArticles()) {
                // There is no break, so every article whose id matches is reported.
                if (article.getId().equals(itemId)) {
                    listener.onArticleSelected(list, article, "link");
                }
            }
        }
        return list;
    }

    /**
     * Told when the member picks an article.
     */
    public interface Listener {
        void onArticleSelected(View sharedView, Article article, String method);
    }
}
