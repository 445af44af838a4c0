/*
 * Loads article categories on a background thread and turns the result into view calls: the empty
 * state, a single article opened directly, or pages with tabs and a filter option. Each load
 * resets the interactor and subscribes through addSubscription. A 460 response runs the
 * contact-type selection and loads again on success. Article clicks need session data unless
 * allowUnauthenticated is set. Every view call is skipped when no view is attached, and analytics
 * events are flushed on detach.
 */
package no.dravanor.loyaltyapp.components.articles.categories;

import java.util.List;

import kotlin.collections.CollectionsKt;
import app.tracking.events.ArticleEvents;
import lib.android.common.core.mvp.BasePresenter;
import no.dravanor.loyaltyapp.components.articles.article.ArticleTarget;
import no.dravanor.loyaltyapp.components.articles.model.Article;
import no.dravanor.loyaltyapp.components.articles.model.Category;
import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector;
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;
import no.dravanor.loyaltyapp.components.identity.api.PostLogoutOperation;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CategoriesPresenter extends BasePresenter<CategoriesView> {

  private final GetCategoriesInteractor categoriesInteractor;
  private final IdentityLoader sessionProvider;
  private final ContactTypeSelector refreshTokenDelegate;
  private final PostLogoutOperation postLogoutOperation;
  private final ArticleEvents analytics;
  private final boolean allowUnauthenticated;

  public CategoriesPresenter(GetCategoriesInteractor getCategoriesInteractor,
      IdentityLoader sessionProvider, ContactTypeSelector refreshTokenDelegate,
      PostLogoutOperation postLogoutOperation, ArticleEvents analytics, boolean allowUnauthenticated) {
    super();
    this.categoriesInteractor = getCategoriesInteractor;
    this.sessionProvider = sessionProvider;
    this.refreshTokenDelegate = refreshTokenDelegate;
    this.postLogoutOperation = postLogoutOperation;
    this.analytics = analytics;
    this.allowUnauthenticated = allowUnauthenticated;
  }

  protected final ContactTypeSelector getRefreshTokenDelegate() {
    return refreshTokenDelegate;
  }

  protected final IdentityLoader getSessionProvider() {
    return sessionProvider;
  }

  protected final GetCategoriesInteractor getCategoriesInteractor() {
    return categoriesInteractor;
  }

  /**
   * Requires a first category that holds at least one article, otherwise it throws
   * IndexOutOfBoundsException; it is only called after hasSingleArticle returned true.
   */
  protected final Article getFirstArticle(List<? extends Category> categories) {
    return categories.get(0).getArticles().get(0);
  }

  public final void handleSessionExpired() {
    CategoriesView view = getView();
    if (view != null) {
      view.showSessionExpired();
    }
  }

  /**
   * True only for exactly one category with exactly one article: [[a]] is true, while [[a,b]] and
   * [[a],[b]] are false.
   */
  protected final boolean hasSingleArticle(List<? extends Category> categories) {
    return categories.size() == 1 && categories.get(0).getArticles().size() == 1;
  }

  /**
   * True only when every category has two or more articles. For example, sizes [3,2] give true and
   * [3,1] give false. An empty list would also give true, but onCategoriesLoaded handles the empty
   * case before calling it.
   */
  private boolean hasMultipleArticles(List<? extends Category> categories) {
    for (Category category : categories) {
      if (category.getArticles().size() <= 1) {
        return false;
      }
    }
    return true;
  }

  public final void loadCategories() {
    CategoriesView view = getView();
    if (view != null) {
      // Tabs are hidden before every load, so only the result path decides whether they come back.
      view.hideTabs();
      view.showLoading(false);
    }
    analytics.openArticles();
    categoriesInteractor.reset();
    addSubscription(categoriesInteractor
        .getCategories()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CategoriesSubscriber()));
  }

  private void openArticleDetails(Article article) {
    CategoriesView view = getView();
    if (view != null) {
      ArticleTarget articleAccessManager
          = new ArticleTarget(article);
      if (articleAccessManager.isFile()) {
        view.openFilePreview(articleAccessManager.getUrl(),
            articleAccessManager.getMimeType(), articleAccessManager.getTitle());
      } else {
        view.openArticle(articleAccessManager.getUrl(), articleAccessManager.getTitle());
      }
    }
  }

  public final void onArticleClicked(Article article, String method) {
    // The event is sent before the session check, so blocked clicks are counted too.
    analytics.openArticle(article.getId(), method);
    if (sessionProvider.getData() == null && !allowUnauthenticated) {
      CategoriesView view = getView();
      if (view != null) {
        view.showLoginScreen();
      }
    } else {
      openArticleDetails(article);
    }
  }

  public final void onCategoryOpened(Category category) {
    analytics.viewCategory(category.getId());
  }

  public final void onResetClicked() {
    CategoriesView view = getView();
    if (view != null) {
      view.resetContent();
    }
  }

  /**
   * An empty list clears the pager and shows the empty state. One category with one article while
   * signed in opens that article directly. Otherwise the filter is enabled unless every category
   * has two or more articles, and tabs appear only for more than one category. Example:
   * [[a,b],[c]] enables the filter and shows tabs; [[a,b,c]] disables the filter and shows no
   * tabs; a signed-out [[a]] enables the filter without tabs.
   */
  protected void onCategoriesLoaded(List<? extends Category> categories) {
    CategoriesView view = getView();
    if (view != null) {
      if (categories.isEmpty()) {
        view.disableFilterOption();
        view.setData(categories);
        view.showEmpty();
      } else if (hasSingleArticle(categories) && sessionProvider.getData() != null) {
        view.disableFilterOption();
        handleSingleArticle(getFirstArticle(categories));
      } else {
        if (hasMultipleArticles(categories)) {
          view.disableFilterOption();
        } else {
          view.enableFilterOption();
        }
        if (categories.size() > 1) {
          view.showTabs();
        }
        view.setData(categories);
        view.showContent();
      }
    }
  }

  /**
   * For a file, the pager is emptied first so that the activity's openFilePreview finds no pages
   * and finishes. Otherwise the article goes to the adapter and the content state is shown.
   */
  protected final void handleSingleArticle(Article article) {
    CategoriesView view = getView();
    if (view != null) {
      ArticleTarget articleAccessManager
          = new ArticleTarget(article);
      if (articleAccessManager.isFile()) {
        view.setData(CollectionsKt.emptyList());
        view.openFilePreview(articleAccessManager.getUrl(),
            articleAccessManager.getMimeType(), articleAccessManager.getTitle());
      } else {
        view.updateArticle(article);
        view.showContent();
      }
    }
  }

  @Override public void detachView(boolean attached) {
    super.detachView(attached);
    // Flushed after the base detach so events queued on this screen are sent when the view goes
    // away.
    analytics.flush();
  }

  private final class CategoriesSubscriber extends Subscriber<Response<List<Category>>> {

    public CategoriesSubscriber() {
      super();
    }

    /**
     * Errors from the selection go to this subscriber's onError and show the error state. A cancel
     * shows the session message and runs the post-logout operation. On success the interactor is
     * reset and a new subscriber loads again.
     */
    private void retryAfterRelogin() {
      refreshTokenDelegate.selectType(
          new ContactTypeSelector.ContactTypeCallback() {
            @Override public void onError(Throwable e) {
              CategoriesSubscriber.this.onError(e);
            }

            @Override public void onCancel() {
              CategoriesView view
                  = getView();
              if (view != null) {
                view.showMessage();
              }
              postLogoutOperation.execute();
            }

            @Override public void onSuccess() {
              categoriesInteractor.reset();
              categoriesInteractor
                  .getCategories()
                  .subscribe(new CategoriesSubscriber());
            }
          });
    }

    /**
     * Nothing to do on completion; all results are handled in onNext.
     */
    @Override public void onCompleted() {
    }

    @Override public void onError(Throwable error) {
      CategoriesView view = getView();
      if (view != null) {
        // Passes false for isRefreshing, so the activity maps every failure the same way.
        view.showError(error, false);
      }
    }

    @Override public void onNext(Response<List<Category>> response) {
      CategoriesView view = getView();
      if (view != null) {
        if (response.isSuccessful()) {
          List<Category> body = response.body();
          // A successful response with no body counts as an empty list and leads to the empty
          // state.
          onCategoriesLoaded(body != null
              ? body : CollectionsKt.emptyList());
        } else if (response.code() == 460) {
          // 460: the session has to be refreshed before loading again
          retryAfterRelogin();
        } else {
          // Any other unsuccessful status is wrapped and shown through the same error path as a
          // failed request.
          onError(new HttpException(response));
        }
      }
    }
  }
}
