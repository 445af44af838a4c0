/*
 * Runs the welcome pager and records how far the user got. onCreate takes the WelcomeConfig from
 * the Application when it implements ConfigProvider and sets the layout. It then builds the pager,
 * the page indicators and the button listener, in that order, because the indicator count is read
 * from the pager's adapter. Pages reported by onPageScrolled go into seenPages. Pressing the
 * button stores the seen flag in WelcomePrefs, returns RESULT_OK, sends the highest seen index to
 * analytics and finishes.
 */
package no.dravanor.loyaltyapp.components.welcome;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.tracking.events.WelcomePagesEvents;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import no.dravanor.loyaltyapp.components.common.ui.view.PageIndicatorGroup;

public final class WelcomeActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Lets callers ask whether the welcome screen should still be shown, without creating the
     * activity.
     */
    public static final OnboardingGate gate = new OnboardingGate(null);
    private WelcomePagesEvents analytics;
    private HashMap viewCache;
    /**
     * Never empty: the constructor adds index 0, so Collections.max in onClick always has an
     * element.
     */
    private Set<Integer> seenPages;

    /**
     * The listener and adapter are set only when the application supplies a non-null config;
     * otherwise the pager has no adapter and the indicators get a count of 0.
     */
    private final void setUpPager() {
        Application application = getApplication();
        if (!(application instanceof ConfigProvider)) {
            application = null;
        }
        ConfigProvider configProvider = (ConfigProvider) application;
        if (configProvider != null) {
            WelcomeConfig config = configProvider.getConfig();
            if (config != null) {
                ((ViewPager) findCachedView(R.id.pager)).addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // Called repeatedly while scrolling with the leftmost visible page; the
                        // Set drops repeats, so each page is counted once.
                        WelcomeActivity.this.getSeenPages().add(position);
                    }
                });
                ViewPager pager = (ViewPager) findCachedView(R.id.pager);
                Intrinsics.checkNotNullExpressionValue(pager, "pager");
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                pager.setAdapter(new PageAdapter(supportFragmentManager, config.getPages()));
            }
        }
    }

    /**
     * Must run after setUpPager, since the count comes from the adapter. Registering the indicator
     * group as a page listener keeps it in step with later swipes, and setCurrentItem aligns it
     * with the pager's current item now.
     */
    private final void setUpIndicators() {
        ((ViewPager) findCachedView(R.id.pager)).addOnPageChangeListener((PageIndicatorGroup) findCachedView(R.id.indicators));
        PageIndicatorGroup indicators = (PageIndicatorGroup) findCachedView(R.id.indicators);
        ViewPager pager = (ViewPager) findCachedView(R.id.pager);
        Intrinsics.checkNotNullExpressionValue(pager, "pager");
        PagerAdapter adapter = pager.getAdapter();
        indicators.setCount(adapter != null ? adapter.getCount() : 0);
        PageIndicatorGroup indicators2 = (PageIndicatorGroup) findCachedView(R.id.indicators);
        ViewPager pager2 = (ViewPager) findCachedView(R.id.pager);
        Intrinsics.checkNotNullExpressionValue(pager2, "pager");
        indicators2.setCurrentItem(pager2.getCurrentItem());
    }

    /**
     * Caches findViewById results per id and is never cleared, since the views live as long as the
     * activity; a null result is looked up again next time.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public final Set<Integer> getSeenPages() {
        return this.seenPages;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        Intrinsics.checkNotNullParameter(newBase, "newBase");
        // Wraps the base context with ViewPump so layout inflation for this activity goes through
        // it.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Written before finishing, so shouldShowOnboarding returns false from here on.
        WelcomePrefs.markSeen(this);
        setResult(RESULT_OK);
        WelcomePagesEvents analytics = this.analytics;
        if (analytics != null) {
            // Sends the highest index reached: after scrolling through pages 0, 1 and 2 this
            // reports 2 even if the user swiped back to 0.
            analytics.closeWelcomePages(Collections.max(this.seenPages));
            analytics.flush();
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate and setContentView, because window features cannot be
        // requested once content is added.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        Application application = getApplication();
        if (!(application instanceof ConfigProvider)) {
            application = null;
        }
        ConfigProvider configProvider = (ConfigProvider) application;
        WelcomePagesEvents configAnalytics = null;
        if (configProvider != null) {
            WelcomeConfig config = configProvider.getConfig();
            if (config != null) {
                configAnalytics = config.getAnalytics();
            }
        }
        // Stays null when no config is available, and every analytics call in this class is then
        // skipped.
        this.analytics = configAnalytics;
        // The layout must be in place before any findCachedView call below, or the lookups return
        // null.
        setContentView(LayoutIds.welcomeLayout);
        setUpPager();
        setUpIndicators();
        ((Button) findCachedView(R.id.button)).setOnClickListener(this);
        WelcomePagesEvents analytics = this.analytics;
        if (analytics != null) {
            analytics.openWelcomePages();
        }
    }

    public static final class OnboardingGate {
        private OnboardingGate() {
        }

        public OnboardingGate(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * True until markSeen has stored the flag in this context's default preferences.
         */
        public final boolean shouldShow(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return WelcomePrefs.shouldShowOnboarding(context);
        }
    }

    public WelcomeActivity() {
        // The first page counts as seen from the start.
        this.seenPages = new HashSet<>(CollectionsKt.listOf(Integer.valueOf(0)));
    }
}
