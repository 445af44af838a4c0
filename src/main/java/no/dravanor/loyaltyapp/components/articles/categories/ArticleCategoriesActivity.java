/*
 * Hosts the article categories screen: a ViewPager with tabs, one page per category, driven by a
 * presenter taken from a Dagger component built at the start of onCreate. setupPresenter must run
 * before super.onCreate, and onResume reloads through loadData; the presenter answers through the
 * CategoriesView callbacks such as setData, showTabs and openArticle. currentPage is the shared
 * page state. It is restored from the saved bundle, replaced by a pending deep link in setData and
 * applied to the pager in restorePageSelection. The collection and item ids from the launch intent
 * are used once, on the first category delivery.
 */
package no.dravanor.loyaltyapp.components.articles.categories;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.net.URI;
import java.util.List;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import lib.core.android.common.mvp.lce.BaseLceActivity;
import app.loyalty.client.core.ui.navigation.AuthPresenter;
import common.core.android.base.ui.util.Toasts;
import app.navigation.drawer.NavigationDrawerToggle;
import no.dravanor.loyaltyapp.components.articles.ArticlesConfig;
import no.dravanor.loyaltyapp.components.articles.R;
import no.dravanor.loyaltyapp.components.articles.article.FilePreviewActivity;
import no.dravanor.loyaltyapp.components.articles.article.WebDetailsActivity;
import no.dravanor.loyaltyapp.components.articles.di.ArticlesComponentProvider;
import no.dravanor.loyaltyapp.components.identity.di.HasComponent;
import no.dravanor.loyaltyapp.components.articles.di.component.ArticleCategoriesComponent;
import no.dravanor.loyaltyapp.components.articles.di.component.DaggerArticleCategoriesComponent;
import no.dravanor.loyaltyapp.components.articles.di.module.ActivityModule;
import no.dravanor.loyaltyapp.components.articles.di.module.ArticleCategoriesModule;
import no.dravanor.loyaltyapp.components.articles.model.Article;
import no.dravanor.loyaltyapp.components.articles.model.Category;
import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigator;

public class ArticleCategoriesActivity
    extends BaseLceActivity<ViewPager, List<? extends Category>, CategoriesView, CategoriesPresenter>
    implements ViewPager.OnPageChangeListener, CategoryFragment.Listener, CategoriesView,
    HasComponent<ArticleCategoriesComponent> {

  /**
   * Taken from the component's provider each time setupViewPager runs, so after onNewIntent it may
   * be a different instance from the one the previous pages used.
   */
  private CategoriesPagerAdapter pagerAdapter;
  /**
   * Page to show once data arrives. It starts at 0, is read from "current_page" after recreation,
   * is set from the deep link collection in setData, is updated in onPageSelected and is reset to
   * 0 by onNewIntent.
   */
  private int currentPage;
  private ViewPager viewPager;
  private TabLayout tabLayout;

  /**
   * Package-private rather than private so ArticleCategoriesActivityMembersInjector can assign it;
   * maps load failures to the text shown in the error state.
   */
  AuthPresenter errorMessageMapper;

  /**
   * Closed by showLoginScreen when the presenter blocks an article click for a missing session.
   */
  IdentityNavigator loginNavigator;

  /**
   * Same type as loginNavigator and told apart only by injection order; closed by
   * showSessionExpired.
   */
  IdentityNavigator sessionNavigator;

  /**
   * Used in onCreate for the layout and toolbar, so injection must happen before those calls.
   */
  NavigationDrawerToggle navigationHelper;
  /**
   * Supplies the web details configuration handed to WebDetailsActivity.
   */
  ArticlesConfig appConfigProvider;

  /**
   * Null until setupPresenter runs; also handed out through getComponent.
   */
  private ArticleCategoriesComponent presenterComponent;
  /**
   * Read only in onCreateOptionsMenu, so each change is followed by supportInvalidateOptionsMenu
   * to rebuild the menu.
   */
  private boolean filterOptionVisible;
  /**
   * ID of the collection of the article to be opened. This should be present along with {@link #pendingItemId}. When both are filled,
   * the activity should jump into the article specified given the collection id and item id. This variable should become null once the
   * app reached the target of this explicit deep link.
   * <p>Note: pendingCollectionId and pendingItemId should be reset together</p>
   * */
  private String pendingCollectionId;
  /**
   * ID of the item to be opened. This should be present along with {@link #pendingCollectionId}.
   * When both are filled, the activity should jump into the article specified given the collection id and item id. This variable should become
   * null once the app reached the target of this explicit deep link.
   * <p>Note: pendingCollectionId and pendingItemId should be reset together</p>
   * */
  private String pendingItemId;

  /**
   * Can run more than once, from onCreate and onNewIntent, so it clears old pages and tabs first.
   * The listener is removed before it is added so repeated calls leave this activity registered
   * only once instead of receiving each page event several times.
   */
  private void setupViewPager() {
    viewPager = findViewById(R.id.view_pager);
    viewPager.removeAllViews();
    tabLayout = findViewById(R.id.tab_layout);
    viewPager.removeOnPageChangeListener(this);
    viewPager.addOnPageChangeListener(this);
    pagerAdapter = presenterComponent.pagerAdapter().get();

    viewPager.setPageTransformer(false, new CategoryPageTransformer());
    viewPager.setAdapter(pagerAdapter);
    // Tabs stay empty until setData calls setupWithViewPager with the filled adapter.
    tabLayout.removeAllTabs();
  }

  /**
   * Passes the collection id from the overridable getCollectionId, the "app_link" extra and the
   * "authentication_required" flag to the module, then injects the fields listed above.
   */
  private void setupPresenter() {
    DaggerArticleCategoriesComponent.Builder builder
        = DaggerArticleCategoriesComponent.builder();
    builder.articlesComponent(ArticlesComponentProvider.get(getApplication()));
    builder.activityModule(new ActivityModule(this));
    builder.articleCategoriesModule(new ArticleCategoriesModule(getCollectionId(), getAppLink(), isAuthenticationRequired()));
    presenterComponent = builder.build();
    presenterComponent.inject(this);
  }

  private String getAppLink() {
    return getIntent().getStringExtra("app_link");
  }

  private boolean isAuthenticationRequired() {
    // A missing extra counts as false.
    return getIntent().getBooleanExtra("authentication_required", false);
  }

  /**
   * Setting the pager to the page it already shows reports no selection, so in that case
   * onPageSelected is called directly to report the category. Example: currentPage 2 with the
   * pager on 0 moves it to 2; both on 0 calls onPageSelected(0).
   */
  private void restorePageSelection() {
    int targetPage = currentPage;
    int page = viewPager.getCurrentItem();
    if (page != targetPage) {
      viewPager.setCurrentItem(targetPage);
    } else {
      onPageSelected(viewPager.getCurrentItem());
    }
  }

  private void setAppBarScrollFlags(int scrollFlags) {
    // The cast requires the toolbar to sit directly inside an AppBarLayout; any other parent type
    // throws ClassCastException.
    AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) findViewById(R.id.toolbar).getLayoutParams();
    params.setScrollFlags(scrollFlags);
  }

  @Override public void updateArticle(Article article) {
    pagerAdapter.showArticle(article);
  }

  /**
   * isRefreshing is ignored; every error text comes from the injected mapper.
   */
  @Override protected String getErrorMessage(Throwable throwable, boolean isRefreshing) {
    return errorMessageMapper.getErrorMessage(throwable);
  }

  @Override public void enableFilterOption() {
    filterOptionVisible = true;
    supportInvalidateOptionsMenu();
  }

  /**
   * Reports the category to the presenter, which logs the view event; a null category from the
   * adapter is skipped.
   */
  @Override public void onPageSelected(int position) {
    currentPage = position;
    Category category = pagerAdapter.getCategory(position);
    if (category != null) {
      getPresenter().onCategoryOpened(category);
    }
  }

  @Override public void resetContent() {
    // Clears the filter before the pages redraw, and the menu is rebuilt so the icon is picked
    // again from ArticleFilter.isActive.
    ArticleFilter.reset(this);
    pagerAdapter.notifyDataSetChanged();
    supportInvalidateOptionsMenu();
  }

  @Override public void showTabs() {
    tabLayout.setVisibility(View.VISIBLE);
    // With SCROLL plus ENTER_ALWAYS the toolbar scrolls away with the pages and comes back on any
    // downward scroll.
    setAppBarScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
        | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
  }

  @Override protected void onSessionExpired() {
    // The presenter calls back showSessionExpired, which closes the session navigator.
    getPresenter().handleSessionExpired();
  }

  @Override public CategoriesPresenter createPresenter() {
    return presenterComponent.presenter();
  }

  /**
   * Only the two OpenMode values are handled. URI.create throws IllegalArgumentException for a
   * malformed url, so the WebView path fails where the browser path would still start.
   */
  @Override public void openArticle(String url, String title) {
    if (getOpenMode() == OpenMode.Webview) {
      openWebDetails(URI.create(url), title);
    } else if (getOpenMode() == OpenMode.Browser) {
      openInBrowser(Uri.parse(url));
    }
  }

  /**
   * Null by default; a subclass may return an id, which setupPresenter passes into
   * ArticleCategoriesModule.
   */
  protected String getCollectionId() {
    return null;
  }

  @Override public ArticleCategoriesComponent getComponent() {
    return presenterComponent;
  }

  /**
   * Read on every openArticle call; subclasses can return Browser instead.
   */
  protected OpenMode getOpenMode() {
    return OpenMode.Webview;
  }

  @Override public void hideTabs() {
    tabLayout.setVisibility(View.GONE);
    setAppBarScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
  }

  @Override protected String getEmptyTitle() {
    return getString(R.string.articles_empty_title);
  }

  /**
   * Always a full load: the presenter hides tabs and shows the loading state before it fetches.
   */
  @Override public void loadData(boolean isRefreshing) {
    getPresenter().loadCategories();
  }

  @Override protected String getEmptyMessage() {
    return getString(R.string.articles_empty_message);
  }

  /**
   * After handleSingleArticle has emptied the pager for a lone file article, the count is 0 and
   * this screen finishes, so going back from the preview skips it.
   */
  @Override public void openFilePreview(String url, String type, String name) {
    startActivity(FilePreviewActivity.createIntent(this, url, type, name));
    if (pagerAdapter.getCount() == 0) finish();
  }

  @Override protected void attachBaseContext(Context newBase) {
    // Wrapping the base context lets ViewPump intercept view inflation for this activity.
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }

  @Override public void disableFilterOption() {
    filterOptionVisible = false;
    supportInvalidateOptionsMenu();
  }

  @Override public void showMessage() {
    Toasts.show(this, R.string.session_expired, Toast.LENGTH_LONG);
  }

  public void openInBrowser(Uri contentUri) {
    // startActivity throws ActivityNotFoundException if no installed app handles this uri.
    startActivity(new Intent("android.intent.action.VIEW", contentUri));
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  public void openWebDetails(URI url, String title) {
    startActivity(WebDetailsActivity.createIntent(this, url, title, appConfigProvider.getWebDetailsConfig()));
  }

  /**
   * Protected so subclasses can change what each resume does; by default it expands the app bar
   * and reloads every time.
   */
  protected void refreshOnResume() {
    expandAppBar();
    loadData(false);
  }

  @Override public void showLoginScreen() {
    loginNavigator.close();
  }

  /**
   * Final so subclasses can call it but not change it; expands with animation.
   */
  protected final void expandAppBar() {
    AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
    appBarLayout.setExpanded(true, true);
  }

  /**
   * With both deep link ids present, the adapter receives them and currentPage becomes the index
   * of that collection. Both ids are then cleared together so later reloads, such as the one on
   * each resume, do not jump again. Tabs are rebuilt from the new adapter content before the
   * selection is restored.
   */
  @Override public void setData(List<? extends Category> categories) {
    if (pendingCollectionId != null && pendingItemId != null) {
      //when deep link is given, reset current collection so that it can be detected
      pagerAdapter.setCategories(categories, pendingCollectionId, pendingItemId);
      currentPage = pagerAdapter.indexOf(pendingCollectionId);
      pendingCollectionId = null;
      pendingItemId = null;
    } else {
      pagerAdapter.setCategories(categories, null, null);
    }
    tabLayout.setupWithViewPager(viewPager);
    restorePageSelection();
  }

  @Override public void showSessionExpired() {
    sessionNavigator.close();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    setupPresenter();
    super.onCreate(savedInstanceState);
    navigationHelper.setup(R.layout.activity_article_categories);
    navigationHelper.setupToolbar(R.id.toolbar);
    if (savedInstanceState != null) {
      // Read here as well as in onRestoreInstanceState so the value is already known when the
      // pager is built and data first arrives.
      currentPage = savedInstanceState.getInt("current_page", 0);
    }
    // The pager is built before the deep link extras are read; they are only used later, when k2
    // delivers the categories. A recreated screen has already opened them.
    setupViewPager();
    if (savedInstanceState == null && getIntent() != null && getIntent().getExtras() != null) {
      pendingCollectionId = getIntent().getExtras().getString("coll");
      pendingItemId = getIntent().getExtras().getString("item");
    }
  }

  /**
   * sharedView is not used; the presenter decides between the login screen and opening the
   * article.
   */
  @Override public void onArticleSelected(View sharedView, Article article, String method) {
    getPresenter().onArticleClicked(article, method);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Runs again after every supportInvalidateOptionsMenu, so the filter item's visibility and
    // icon always follow the current flag and filter state.
    getMenuInflater().inflate(R.menu.article_categories, menu);
    if (filterOptionVisible) {
      menu.findItem(R.id.action_filter).setVisible(true);
      menu.findItem(R.id.action_filter).setIcon(ContextCompat.getDrawable(this, ArticleFilter.isActive(this)
          ? R.drawable.ic_filter_active : R.drawable.ic_filter));
    } else {
      menu.findItem(R.id.action_filter).setVisible(false);
    }
    return true;
  }

  /**
   * Builds a fresh pager and starts from the first page; the data comes from the reload in
   * onResume, which follows a new intent. Deep link extras of the new intent are not read here.
   */
  @Override public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setupViewPager();
    currentPage = 0;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    // The filter action leads to onResetClicked, which calls back resetContent; other items go to
    // the drawer toggle first, then to the base class.
    if (itemId == R.id.action_filter) {
      getPresenter().onResetClicked();
      return true;
    }
    if (navigationHelper.handleMenuItem(item) || super.onOptionsItemSelected(item)) {
      return true;
    }

    return false;
  }

  @Override public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // Sets the same value onCreate already read, this time after the base class has restored its
    // state.
    currentPage = savedInstanceState.getInt("current_page", 0);
  }

  @Override public void onResume() {
    super.onResume();
    navigationHelper.syncState();
    refreshOnResume();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves the pager's live position, which may differ from the last value onPageSelected
    // recorded.
    currentPage = viewPager.getCurrentItem();
    outState.putInt("current_page", currentPage);
  }

  /**
   * Only onPageSelected is needed from the page listener; the scroll callbacks are empty.
   */
  @Override public void onPageScrollStateChanged(int state) {

  }

  /**
   * Chosen by getOpenMode to decide where openArticle sends a url.
   */
  public enum OpenMode {
    Webview,
    Browser
  }

}
