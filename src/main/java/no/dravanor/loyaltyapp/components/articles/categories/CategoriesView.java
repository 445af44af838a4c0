package no.dravanor.loyaltyapp.components.articles.categories;

import java.util.List;

import lib.core.android.common.mvp.lce.LceView;
import lib.core.android.common.mvp.lce.LoginRequiredView;
import no.dravanor.loyaltyapp.components.articles.model.Article;
import no.dravanor.loyaltyapp.components.articles.model.Category;

/**
 * Declares the calls the presenter makes on the categories screen beyond the inherited loading,
 * content, empty, error and login-required states: tab visibility, the filter option, opening
 * articles or files, and session handling.
 */
public interface CategoriesView extends LceView<List<? extends Category>>, LoginRequiredView {

  void updateArticle(Article article);

  void enableFilterOption();

  void resetContent();

  void showTabs();

  void openArticle(String url, String title);

  void hideTabs();

  void openFilePreview(String url, String type, String name);

  void disableFilterOption();

  void showMessage();

  void showLoginScreen();

  void showSessionExpired();
}
