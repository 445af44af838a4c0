/*
 * Shows a paged, staggered grid of offers above a horizontal strip of collections, and acts as the
 * view that OffersPresenter drives. onCreate builds and injects the Dagger component before
 * anything else, then builds the layout, adapters and listeners, attaches itself to the presenter
 * and passes on any deep link. Taps, scrolling, pull-to-refresh and the grid and liked toggles
 * only report to the presenter. The presenter answers through the OffersView methods, which update
 * the adapters, the button selection states and the ViewFlipper page.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import javax.inject.Inject
import common.core.android.base.ui.util.Toasts
import app.navigation.drawer.NavigationDrawerToggle
import no.dravanor.loyaltyapp.components.offers.AppConfig
import lib.loyalty.app.modules.offers.R
import app.offers.di.OffersComponentProvider
import app.offers.di.component.DaggerOffersViewComponent
import app.offers.di.component.OffersViewComponent
import app.offers.di.module.OffersModule
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferRRO
import no.dravanor.loyaltyapp.components.offers.api.rro.OffersCollectionRRO
import no.dravanor.loyaltyapp.components.offers.tools.EndlessScrollListener
import no.dravanor.loyaltyapp.components.offers.tools.FiltersDialogHelper
import no.dravanor.loyaltyapp.components.offers.tools.SpacingItemDecoration
import no.dravanor.loyaltyapp.components.offers.tools.customViews.FilterButton
import no.dravanor.loyaltyapp.components.offers.tools.deeplink.DeepLinkParser
import no.dravanor.loyaltyapp.components.offers.tools.display.OfferDisplayMapper
import no.dravanor.loyaltyapp.components.offers.views.offerDetails.OfferDetailsActivity
import no.dravanor.loyaltyapp.components.offers.views.offers.collections.CollectionsAdapter

class OffersActivity : AppCompatActivity(), OffersView {

	/**
	 * Each choice maps to the column count of the grid layout manager, and setGridSize finds a
	 * choice by that count, so the counts must stay unique.
	 */
	private enum class GridSize(val layoutManagerColumns: Int) {
		SIZE_1(1),
		SIZE_2(2);
	}

	@Inject
	lateinit var presenter: OffersPresenter

	@Inject
	lateinit var navigationDelegate: NavigationDrawerToggle

	@Inject
	lateinit var sessionProvider: IdentityLoader

	lateinit var offersAdapter: OffersAdapter

	lateinit var collectionsAdapter: CollectionsAdapter

	@Inject
	lateinit var config: AppConfig

	lateinit var component: OffersViewComponent

	/**
	 * setOffers and appendOffers re-arm this listener with expectLoadMore only when the presenter
	 * reports more pages; otherwise reaching the end loads nothing.
	 */
	private val scrollListener = EndlessScrollListener(::onCouponsEndReached)

	/**
	 * Starts at two columns and changes only in setGridSize, never directly from a button tap.
	 */
	private var gridSize = GridSize.SIZE_2

	/**
	 * Set when an offer is tapped and read by openOfferDetails as the shared element of the
	 * transition.
	 */
	private var sharedImageView: ImageView? = null
	private var pendingOfferId: String? = null
	private var pendingCollectionId: String? = null

	private fun initDependencies() {
		// Combines the application-level offers dependencies with an OffersModule bound to this
		// activity, then fills every @Inject field; no injected field may be read before this
		// runs.
		component = DaggerOffersViewComponent.builder()
			.offersComponentDependencies(OffersComponentProvider.INSTANCE.getComponent(application))
			.offersModule(OffersModule(this))
			.build().also { it.injectOffersActivity(this) }
	}

	private fun setupListeners() {
		findViewById<FrameLayout>(R.id.offers_empty_retry).setOnClickListener { presenter.loadOffers() }
		findViewById<TextView>(R.id.category_button_all).setOnClickListener { presenter.reloadFirstPage() }
		findViewById<ImageButton>(R.id.ib_liked).setOnClickListener(::handleLikedClicked)
		findViewById<ImageButton>(R.id.ib_grid_1).setOnClickListener { onGridSizeClicked(GridSize.SIZE_1) }
		findViewById<ImageButton>(R.id.ib_grid_2).setOnClickListener { onGridSizeClicked(GridSize.SIZE_2) }
		// Marks the button for the starting grid size before the presenter has sent any state.
		updateGridButtons()
		findViewById<FilterButton>(R.id.btn_filter).setOnFilterClick { presenter.openFilters() }
		findViewById<FilterButton>(R.id.btn_filter).setOnRemoveFiltersClick { presenter.clearFilters() }
	}

	private fun onGridSizeClicked(gridSize: GridSize) {
		// A tap on the grid size already shown does nothing; otherwise the presenter decides, and
		// the change only comes back through setGridSize. Example: tapping ib_grid_1 while on
		// SIZE_2 calls onSortSelected(1).
		if (gridSize == this.gridSize) return
		presenter.onSortSelected(gridSize.layoutManagerColumns)
	}

	private fun handleLikedClicked(v: View) {
		// The request is the opposite of the button's current state; the button itself only
		// changes when the presenter calls setLikedFilterSelected.
		val isSelected = findViewById<ImageButton>(R.id.ib_liked).isSelected
		presenter.setFavoritesOnly(isSelected.not())
	}

	private fun setupRecyclerViews() {
		// Login state is read once, when the list is built.
		val isUserLoggedIn = sessionProvider.getData() != null
		offersAdapter = OffersAdapter(
			this,
			isUserLoggedIn,
			config,
			OfferDisplayMapper(),
			{ offerId, offerImageView ->
				sharedImageView = offerImageView
				// The image is stored before the presenter is told, so it is in place if the
				// presenter opens details with animation.
				presenter.onOfferClicked(offerId)
			},
			{ offerId, needsLike ->
				presenter.toggleLike(offerId, needsLike)
			})

		findViewById<RecyclerView>(R.id.offersRecyclerView).apply {
			// Column count comes from the current gridSize, two at first.
			layoutManager = StaggeredGridLayoutManager(gridSize.layoutManagerColumns, StaggeredGridLayoutManager.VERTICAL)
			adapter = offersAdapter
			addItemDecoration(SpacingItemDecoration(this@OffersActivity, R.dimen.divider_margin_offers))
			addOnScrollListener(scrollListener)
		}

		// Tapping a collection filters by its id and scrolls the strip to the tapped position; a
		// cleared selection (position -1) has nothing to scroll to.
		collectionsAdapter = CollectionsAdapter(this, config.hasCollections) { position, id ->
			presenter.setCollectionFilter(id)
			if (id != null) findViewById<RecyclerView>(R.id.offerCollectionsRecyclerView).smoothScrollToPosition(position)
		}

		findViewById<RecyclerView>(R.id.offerCollectionsRecyclerView).apply {
			layoutManager = LinearLayoutManager(this@OffersActivity, RecyclerView.HORIZONTAL, false)
			adapter = collectionsAdapter
		}

		// Snaps the collection strip so that the nearest item is centred when a fling ends.
		LinearSnapHelper().attachToRecyclerView(findViewById<RecyclerView>(R.id.offerCollectionsRecyclerView))

		findViewById<SwipeRefreshLayout>(R.id.offersRefreshLayout).setOnRefreshListener {
			// The swipe spinner is turned off at once, so it never stays on while the presenter
			// reloads.
			findViewById<SwipeRefreshLayout>(R.id.offersRefreshLayout).isRefreshing = false
			presenter.onPullToRefresh()
		}
	}

	private fun onCouponsEndReached() {
		// Shows the loading footer before asking for the next page; appendOffers hides it again.
		offersAdapter.setLoadingMore(true)
		presenter.loadNextPage()
	}

	private fun updateGridButtons() {
		when (gridSize) {
			GridSize.SIZE_1 -> {
				findViewById<ImageButton>(R.id.ib_grid_1).isSelected = true
				findViewById<ImageButton>(R.id.ib_grid_2).isSelected = false
			}
			GridSize.SIZE_2 -> {
				findViewById<ImageButton>(R.id.ib_grid_1).isSelected = false
				findViewById<ImageButton>(R.id.ib_grid_2).isSelected = true
			}
		}
	}

	override fun attachBaseContext(newBase: Context) {
		// Wraps the base context with ViewPump so that views inflated in this activity pass
		// through its interceptors.
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// Injection has to come first, because everything after it uses the presenter, the drawer
		// toggle or the config.
		initDependencies()
		super.onCreate(savedInstanceState)

		// The layout is handed to the drawer toggle here, and every findViewById below depends on
		// it being in place.
		navigationDelegate.setup(R.layout.activity_offers)
		navigationDelegate.setupToolbar(R.id.toolbar)

		setupRecyclerViews()
		setupListeners()

		// Attached only after the adapters and listeners exist, since the presenter may call back
		// at once.
		presenter.attachView(this)

		// A deep link in the launch intent is parsed and opened without animation, as no tapped
		// image belongs to it.
		intent.data?.let {
			presenter.openDeepLink(DeepLinkParser.instance.parse(it), withAnimation = false)
		}

		supportActionBar?.setTitle(R.string.offers_title)
	}

	override fun onDestroy() {
		super.onDestroy()
		// The view is detached so the presenter stops calling into a destroyed activity.
		presenter.detachView()
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		// Stores the new intent so later reads of intent see it rather than the one that launched
		// the activity.
		setIntent(intent)
		// A deep link opens without animation here too: no list item image belongs to its offer.
		intent.data?.let {
			presenter.openDeepLink(DeepLinkParser.instance.parse(it), withAnimation = false)
		}

		supportActionBar?.setTitle(R.string.offers_title)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// The drawer toggle gets the item first; only items it declines go to the default
		// handling.
		return if (navigationDelegate.handleMenuItem(item)) return true
		else super.onOptionsItemSelected(item)
	}

	override fun onResume() {
		super.onResume()
		navigationDelegate.syncState()
		// Runs on every resume, so offers reload when the user comes back, for example from the
		// details screen.
		presenter.loadOffers()
	}

	override fun showErrorMessage() {
		Toasts.show(this, R.string.offers_error_message, 0)
	}

	override fun showNoticeMessage() {
		Toasts.show(this, R.string.offers_notice_message, 1)
	}

	override fun setLikedFilterSelected(selected: Boolean) {
		findViewById<ImageButton>(R.id.ib_liked).isSelected = selected
	}

	override fun setFilterSelected(selected: Boolean) {
		findViewById<FilterButton>(R.id.btn_filter).isSelected = selected
	}

	override fun showCollection(index: Int) {
		collectionsAdapter.setSelectedPosition(index)
	}

	override fun setSelectedCollection(collectionId: Int?) {
		collectionsAdapter.selectByCollectionId(collectionId)
	}

	// Throws NoSuchElementException when no grid size has the given column count
	override fun setGridSize(columns: Int) {
		// Example: columns 1 selects SIZE_1 and columns 2 selects SIZE_2.
		gridSize = GridSize.values().first { it.layoutManagerColumns == columns }
		updateGridButtons()
		offersAdapter.setLayoutMode(gridSize.layoutManagerColumns)
		// A fresh layout manager lays the list out again with the new column count.
		findViewById<RecyclerView>(R.id.offersRecyclerView).layoutManager =
			StaggeredGridLayoutManager(gridSize.layoutManagerColumns, StaggeredGridLayoutManager.VERTICAL)
	}

	override fun showViewState(state: OffersState) {
		// Entering LOADING empties the list so no old offers remain behind the loading page.
		if (state == OffersState.LOADING) offersAdapter.setOffers(emptyList())
		// The page is picked by enum ordinal, so OffersState constants must stay in the same order
		// as the ViewFlipper's children.
		findViewById<ViewFlipper>(R.id.vf_content).displayedChild = state.ordinal
	}

	override fun setOffers(offers: List<OfferRRO>, hasMore: Boolean) {
		offersAdapter.setOffers(offers)
		if (hasMore) scrollListener.expectLoadMore()

		when {
			// If both pending ids are set, only the collection is handled now and the offer waits
			// for the next setOffers; toInt throws NumberFormatException on text that is not a
			// number.
			pendingCollectionId != null -> {
				// Select filter
				val pendingCollectionId = pendingCollectionId!!.toInt()
				presenter.setCollectionFilter(pendingCollectionId)
				this.pendingCollectionId = null
			}
			pendingOfferId != null -> {
				// Open offer details
				val pendingOfferId = pendingOfferId!!.toInt()
				presenter.openOffer(pendingOfferId, withAnimation = false)
				this.pendingOfferId = null
			}
		}
	}

	override fun appendOffers(offers: List<OfferRRO>, hasMore: Boolean) {
		// The footer is removed before new items are added so it never sits between pages.
		offersAdapter.setLoadingMore(false)
		offersAdapter.appendOffers(offers)
		if (hasMore) scrollListener.expectLoadMore()
	}

	override fun onCollectionsLoaded(offerCollections: List<OffersCollectionRRO>) {
		collectionsAdapter.setItems(offerCollections)
	}

	override fun openOfferDetails(offerId: Int, withAnimation: Boolean) {
		val intent = Intent(this, OfferDetailsActivity::class.java).apply {
			// OfferDetailsActivity must read the offer id under this same key.
			putExtra("OFFER_ID", offerId)
		}
		if (withAnimation) {
			// The shared element is the image from the last tapped item, and the transition name
			// is the offer id as text, so the details screen must use the same name. Deep links
			// open with withAnimation false, as no item image belongs to their offer.
			val options = ActivityOptionsCompat
				.makeSceneTransitionAnimation(this, sharedImageView as View, offerId.toString())
			startActivity(intent, options.toBundle())
		} else startActivity(intent)
	}

	override fun showFiltersDialog() {
		FiltersDialogHelper.instance.showFiltersDialog(this)
	}

	override fun updateLikeState(position: Int, needsReload: Boolean) {
		// Passes the liked change for the given position straight to the adapter.
		offersAdapter.updateLikeState(position, needsReload)
	}

}
