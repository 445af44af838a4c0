/*
 * Offers an email-link sign-in. onCreate builds the Dagger component, shows a message for the
 * address in the EMAIL_ADDRESS extra, worded for LINK_ALREADY_SENT, and adds MagicLinkFragment.
 * While the activity is started it listens on the event bus; a MagicLinkEvent requests the link
 * for that address on the io scheduler. Back on the main thread, success shows a toast and closes
 * the screen, and failure toasts an error message. Child fragments reach the component through
 * HasComponent.
 */
package no.dravanor.loyaltyapp.components.identity.magicLink;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.loyalty.client.core.ui.navigation.AuthPresenter;
import common.core.android.base.ui.util.Toasts;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import no.dravanor.loyaltyapp.components.identity.IdentityLayoutIds;
import no.dravanor.loyaltyapp.components.identity.IdentityStringIds;
import no.dravanor.loyaltyapp.components.identity.IdentityViewIds;
import no.dravanor.loyaltyapp.components.identity.api.IdentityManager;
import no.dravanor.loyaltyapp.components.identity.di.ApplicationModule;
import no.dravanor.loyaltyapp.components.identity.di.HasComponent;
import no.dravanor.loyaltyapp.components.identity.di.component.DaggerMagicLinkComponent;
import no.dravanor.loyaltyapp.components.identity.di.component.MagicLinkComponent;
import no.dravanor.loyaltyapp.components.identity.di.module.ActivityModule;
import retrofit2.HttpException;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Offers a member (extra EMAIL_ADDRESS) a link that signs them in. Its MagicLinkFragment posts
 * the choice on the event bus; the link is then requested and the screen closes.
 */
public class MagicLinkActivity extends AppCompatActivity implements HasComponent<MagicLinkComponent> {
    private MagicLinkComponent component;
    public IdentityManager identityManager;
    public EventBus eventBus;
    public AuthPresenter errorMessageFactory;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so view inflation in this activity goes through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The component is built and injected before super.onCreate, because that call restores
        // fragments, which may ask getComponent for it while attaching.
        component = DaggerMagicLinkComponent.builder()
                .applicationModule(ApplicationModule.create(getApplication()))
                .activityModule(new ActivityModule(this))
                .build();
        component.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(IdentityLayoutIds.activity_magic_link);
        // A missing extra gives null, which the formatted message shows as "null"; the flag
        // defaults to false, giving the offer text.
        String email = getIntent().getStringExtra("EMAIL_ADDRESS");
        boolean alreadySent = getIntent().getBooleanExtra("LINK_ALREADY_SENT", false);
        ((TextView) findViewById(IdentityViewIds.magic_link_message)).setText(getString(
                alreadySent ? IdentityStringIds.magic_link_already_sent : IdentityStringIds.magic_link_offer, email));
        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, so adding again would give two.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(IdentityViewIds.magic_link_container, new MagicLinkFragment()).commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only from onStart to onStop, so an event posted while the activity is stopped
        // does not reach it here.
        eventBus.register(this);
    }

    @Override
    protected void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    /**
     * Delivered on the main thread. The event's method is not read, so any MagicLinkEvent requests
     * the link, again for the intent's address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMagicLinkEvent(MagicLinkEvent event) {
        String email = getIntent().getStringExtra("EMAIL_ADDRESS");
        identityManager.sendMagicLink(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        Toasts.show(this, getString(IdentityStringIds.magic_link_sent, email), Toast.LENGTH_LONG);
                        // The screen closes only on success; on failure it stays so the member can
                        // try again.
                        finish();
                    } else {
                        showError(new HttpException(response));
                    }
                }, this::showError);
    }

    /**
     * errorMessageFactory turns the throwable, including an HttpException that wraps a non-2xx
     * reply, into the shown text.
     */
    private void showError(Throwable error) {
        Toasts.show(this, errorMessageFactory.getErrorMessage(error), Toast.LENGTH_SHORT);
    }

    @Override
    public MagicLinkComponent getComponent() {
        // Null until onCreate has built the component.
        return component;
    }
}
