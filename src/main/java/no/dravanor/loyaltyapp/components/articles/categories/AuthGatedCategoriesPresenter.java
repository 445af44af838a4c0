/*
 * Puts a login gate in front of the base presenter's handling of loaded categories. When
 * requiresLogin is set and the session provider has no data, the view is asked for the
 * login-required state and the categories are not shown. Otherwise it behaves like the base class;
 * allowUnauthenticated is only passed through and still governs article clicks.
 */
package no.dravanor.loyaltyapp.components.articles.categories;

import java.util.List;

import app.tracking.events.ArticleEvents;
import no.dravanor.loyaltyapp.components.articles.model.Category;
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;
import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector;
import no.dravanor.loyaltyapp.components.identity.api.PostLogoutOperation;

public final class AuthGatedCategoriesPresenter extends CategoriesPresenter {

  /**
   * Checked only after a load completes, not before the request is sent.
   */
  private final boolean requiresLogin;

  public AuthGatedCategoriesPresenter(GetCategoriesInteractor getCategoriesInteractor,
      IdentityLoader sessionProvider, ContactTypeSelector refreshTokenDelegate,
      PostLogoutOperation postLogoutOperation, ArticleEvents analytics,
      boolean requiresLogin, boolean allowUnauthenticated) {
    super(getCategoriesInteractor, sessionProvider, refreshTokenDelegate,
        postLogoutOperation, analytics, allowUnauthenticated);
    this.requiresLogin = requiresLogin;
  }

  @Override protected void onCategoriesLoaded(List<? extends Category> categories) {
    if (requiresLogin && getSessionProvider().getData() == null) {
      CategoriesView view = getView();
      if (view != null) {
        view.showLoginRequired();
      }
    } else {
      super.onCategoriesLoaded(categories);
    }
  }

}
