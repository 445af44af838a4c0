/*
 * Displays the signed-in member's card, with name, formatted member id, birthday, contact detail
 * and a QR code of the member id, or a guest panel when no one is signed in. The activity builds
 * its Dagger component and injects itself before anything else, then lets the drawer toggle
 * inflate the layout and toolbar, then attaches itself to the presenter. Each onResume asks the
 * presenter to decide between guest and member state, and the presenter calls back through the
 * view methods. Views are fetched through a lazily created id-to-view cache shared by every show
 * method.
 */
package no.dravanor.loyaltyapp.components.identity.memberCardQrCode;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import app.navigation.drawer.NavigationDrawerToggle;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import no.dravanor.loyaltyapp.components.identity.DrawableResources;
import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.IdentityLayoutIds;
import no.dravanor.loyaltyapp.components.identity.IdentityStringIds;
import no.dravanor.loyaltyapp.components.identity.IdentityViewIds;
import no.dravanor.loyaltyapp.components.identity.api.IdentityCardData;
import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigator;
import no.dravanor.loyaltyapp.components.identity.di.ApplicationModule;
import no.dravanor.loyaltyapp.components.identity.di.component.ActivityComponent;
import no.dravanor.loyaltyapp.components.identity.di.component.DaggerActivityComponent;
import no.dravanor.loyaltyapp.components.identity.di.module.ActivityModule;

public final class MemberCardQrCodeActivity extends AppCompatActivity implements MemberCardQrCodeView {

    /**
     * The four injected fields are null until injectDependencies runs; each accessor below throws
     * an uninitialized-property exception instead of failing later with a bare null dereference.
     */
    @Inject
    public NavigationDrawerToggle navigationDelegate;

    @Inject
    public IdentityNavigator guestAuthenticationNavigator;

    @Inject
    public MemberCardQrCodePresenter presenter;

    @Inject
    public IdentityConfig config;

    /**
     * Kept as a field so the built graph is held by the activity; it is built on every onCreate,
     * so a recreated activity gets a new component.
     */
    private ActivityComponent component;
    /**
     * Raw map from view id to View, created on first lookup and filled on demand by
     * findCachedViewById.
     */
    private HashMap viewCache;

    /**
     * Supplies the application and this activity as modules, then injects the fields above;
     * onCreate calls it before super.onCreate so everything is in place before any lifecycle work.
     */
    private void injectDependencies() {
        DaggerActivityComponent.Builder builder = DaggerActivityComponent.builder();
        builder.applicationModule(ApplicationModule.create(getApplication()));
        builder.activityModule(new ActivityModule(this));
        component = builder.build();
        Intrinsics.checkNotNull(component);
        component.inject(this);
    }
    /**
     * Looks up a view once and caches it by id. A missing view is stored as null, which reads back
     * as a miss, so it is looked up again on the next call.
     */
    public View findCachedViewById(int _id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View)viewCache.get(_id);
        if (view == null) {
            view = findViewById(_id);
            viewCache.put(_id, view);
        }
        return view;
    }

    /**
     * Resolves the guest-state text from resources; showGuestState puts it in the guest message
     * view.
     */
    public final CharSequence getGuestStateMessage() {
        String string = getString(IdentityStringIds.message_guest_state);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.message_guest_state)");
        return string;
    }

    /**
     * Used by the guest login click listener; throws if injection has not happened yet.
     */
    public final MemberCardQrCodePresenter getPresenter() {
        MemberCardQrCodePresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return presenter;
    }

    @Override
    public void showMemberCard() {
        // The guest panel and the content panel are mutually exclusive; this hides the first and
        // shows the second, and showGuestState does the reverse.
        LinearLayout guestViewContentView = (LinearLayout)this.findCachedViewById(IdentityViewIds.guestView);
        Intrinsics.checkNotNullExpressionValue(guestViewContentView, "guestView");
        guestViewContentView.setVisibility(View.GONE);
        RelativeLayout contentViewView = (RelativeLayout)this.findCachedViewById(IdentityViewIds.contentView);
        Intrinsics.checkNotNullExpressionValue(contentViewView, "contentView");
        contentViewView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBirthday(Date date)  {
        IdentityConfig identityConfig = config;
        if (identityConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
        }
        String pattern = identityConfig.getUiDateFormat();
        Locale locale = Locale.getDefault();
        // A new formatter is built on each call from the configured pattern and the device's
        // default locale, so the output follows the current locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, locale);
        TextView birthdate = (TextView)findCachedViewById(IdentityViewIds.birthday);
        Intrinsics.checkNotNullExpressionValue(birthdate, "birthday");
        birthdate.setText(date == null ? "-" : dateFormat.format(date));
    }

    @Override
    public void showEmail(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        TextView loginEmailView = (TextView)findCachedViewById(IdentityViewIds.login);
        Intrinsics.checkNotNullExpressionValue(loginEmailView, "login");
        loginEmailView.setText(email);
        ImageView iconView = (ImageView)findCachedViewById(IdentityViewIds.loginIcon);
        iconView.setImageResource(DrawableResources.ic_email);
    }

    @Override
    public void showMemberDetails(String name, int memberId) {
        Intrinsics.checkNotNullParameter(name, "name");

        TextView memberName = (TextView)findCachedViewById(IdentityViewIds.memberName);
        Intrinsics.checkNotNullExpressionValue(memberName, "memberName");
        memberName.setText(name);

        TextView memberId2 = (TextView)findCachedViewById(IdentityViewIds.memberId);
        Intrinsics.checkNotNullExpressionValue(memberId2, "memberId");

        // The member id is the only format argument; the resource string decides how it is
        // rendered.
        String string = getString(IdentityStringIds.identity_member_id_format);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.identity_member_id_format)");
        Object[] formatArgs = new Object[]{memberId};
        String formatted = String.format(string, Arrays.copyOf(formatArgs, formatArgs.length));

        Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(format, *args)");
        memberId2.setText(formatted);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        Intrinsics.checkNotNullParameter(newBase, "newBase");
        // Wraps the base context with ViewPump so view inflation in this activity goes through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void navigateToGuestAuthentication() {
        if (this.guestAuthenticationNavigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("guestAuthenticationNavigator");
        }
        this.guestAuthenticationNavigator.close();
    }

    @Override
    public void showGuestState() {
        LinearLayout guestViewContentView = (LinearLayout)this.findCachedViewById(IdentityViewIds.guestView);
        Intrinsics.checkNotNullExpressionValue(guestViewContentView, "guestView");
        guestViewContentView.setVisibility(View.VISIBLE);
        RelativeLayout contentViewView = (RelativeLayout)this.findCachedViewById(IdentityViewIds.contentView);
        Intrinsics.checkNotNullExpressionValue(contentViewView, "contentView");
        contentViewView.setVisibility(View.GONE);

        // The message is set every time guest state is shown, not only once.
        TextView textView = (TextView)this.findCachedViewById(IdentityViewIds.guest_message);
        Intrinsics.checkNotNullExpressionValue(textView, "guest_message");

        textView.setText(this.getGuestStateMessage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must come first: super.onCreate and the drawer setup below rely on
        // navigationDelegate already being set.
        injectDependencies();
        super.onCreate(savedInstanceState);

        NavigationDrawerToggle navigationDelegate2 = this.navigationDelegate;
        if (navigationDelegate2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigationDelegate");
        }
        // The layout is set up before the toolbar and before any view lookup, because those views
        // live in this layout.
        navigationDelegate2.setup(IdentityLayoutIds.activity_member_card_qr_code);

        NavigationDrawerToggle navigationDelegate = this.navigationDelegate;
        if (navigationDelegate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigationDelegate");
        }
        navigationDelegate.setupToolbar(IdentityViewIds.toolbar);

        // Clicks are forwarded to the presenter, which routes them back to
        // navigateToGuestAuthentication if the view is still attached.
        Button button = (Button)this.findCachedViewById(IdentityViewIds.guestLoginButton);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MemberCardQrCodeActivity.this.getPresenter().onGuestLoginClicked();
            }
        });

        MemberCardQrCodePresenter presenterView = this.presenter;
        if (presenterView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Attaching here, before onResume, means the presenter has a view when onResume asks it to
        // bind state.
        presenterView.attachView(this);

        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(IdentityStringIds.member_card_title);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MemberCardQrCodePresenter presenterView = this.presenter;
        if (presenterView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Detaches after the activity is torn down, so later presenter callbacks find no view and
        // do nothing.
        presenterView.detachView(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        NavigationDrawerToggle navigationDelegate2 = this.navigationDelegate;
        if (navigationDelegate2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigationDelegate");
        }

        // The drawer toggle gets the first chance at the item; the default handling runs only if
        // it declines.
        return navigationDelegate2.handleMenuItem(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MemberCardQrCodePresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Runs on every resume, so the card is rebuilt each time the screen returns to the
        // foreground, picking up sign-in changes.
        presenter.onResume();
    }

    @Override
    public void showMemberQrCode(String memberId) {
        Intrinsics.checkNotNullParameter(memberId, "memberId");
        FrameLayout frameLayout = (FrameLayout)this.findCachedViewById(IdentityViewIds.memberCardQrCodeContainer);
        // Posting defers the work to the container's UI message queue, so its size is read later,
        // after layout has normally measured it, rather than during the call.
        frameLayout.post(new Runnable() {
            @Override
            public final void run() {
                MultiFormatWriter writer = new MultiFormatWriter();
                try {
                    // Square code sized to the larger side of the container
                    int width1 = MemberCardQrCodeActivity.this.findCachedViewById(IdentityViewIds.memberCardQrCodeContainer).getHeight();
                    int width2 = MemberCardQrCodeActivity.this.findCachedViewById(IdentityViewIds.memberCardQrCodeContainer).getWidth();
                    // width1 holds the height; the larger side is used for both dimensions, e.g.
                    // height 600 and width 400 give a 600 by 600 matrix.
                    int width = width1;
                    if (width1 <= width2) {
                        width = width2;
                    }
                    Map hints = new EnumMap(EncodeHintType.class);
                    // A one-module quiet zone keeps the code close to the edges of the bitmap.
                    hints.put(EncodeHintType.MARGIN, 1);
                    BitMatrix bitMatrix = writer.encode(memberId.toString(), BarcodeFormat.QR_CODE, width, width, hints);
                    BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                    Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
                    ImageView qrCodeImage = (ImageView)findCachedViewById(IdentityViewIds.memberCardQrCode);
                    qrCodeImage.setImageBitmap(bitmap);
                } catch (WriterException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void showMsisdn(IdentityCardData msisdn) {
        Intrinsics.checkNotNullParameter(msisdn, "msisdn");
        TextView loginEmailView = (TextView)findCachedViewById(IdentityViewIds.login);
        Intrinsics.checkNotNullExpressionValue(loginEmailView, "login");
        // Shows the card number from the card data in the same login row used for email, with the
        // phone icon.
        loginEmailView.setText(msisdn.getCardNumber());
        ImageView iconView = (ImageView)findCachedViewById(IdentityViewIds.loginIcon);
        iconView.setImageResource(DrawableResources.ic_phone);
    }
}
