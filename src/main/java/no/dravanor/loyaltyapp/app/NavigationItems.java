/*
 * Supplies the navigation drawer's items. A static list of thirteen actions is built once when the
 * class loads, and each instance wraps it in a MaskedItemSource whose mask is chosen from whether
 * a stored identity exists. getItems returns what the masked source yields. useLoggedInNavigation
 * and useLoggedOutNavigation change the mask later, as SessionNavigationListener does after
 * authentication.
 */
package no.dravanor.loyaltyapp.app;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.identity.memberCardQrCode.MemberCardQrCodeActivity;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileActivity;
import no.dravanor.loyaltyapp.components.offers.views.offers.OffersActivity;
import no.dravanor.loyaltyapp.components.referfriend.ReferFriendActivity;
import no.dravanor.loyaltyapp.components.shops.ShopCollectionActivity;
import no.dravanor.loyaltyapp.varyada.R;

import app.navigation.drawer.MaskedItemSource;
import app.navigation.drawer.NavigationActionBuilder;
import app.navigation.drawer.NavigationActionFactory;
import app.navigation.drawer.NavigationDrawerController.NavigationItemSource;
import app.navigation.drawer.NavigationItem;

/**
 * 应用程序的导航项。
 */

public final class NavigationItems implements NavigationItemSource {
    /**
     * Shared by all instances and filled only in the static block, so every instance wraps the
     * same items in the same insertion order.
     */
    private static final ArrayList<NavigationItem> items = new ArrayList<>();
    private static final NavigationActionFactory factory = new NavigationActionFactory();
    private final MaskedItemSource itemSource;

    static {
        // Most entries follow the same pattern: target class, title, icon, setNewTask, then build
        // and append. The entries below note where they differ.
        NavigationActionBuilder create = factory.create(HomeWebActivity.class);
        create.setTitleRes(R.string.main_navigation_home);
        create.setIconRes(R.drawable.ic_home);
        create.setNewTask();
        items.add(create.build());
        NavigationActionBuilder create2 = factory.create(OffersActivity.class);
        create2.setTitleRes(R.string.main_navigation_coupons);
        create2.setIconRes(R.drawable.ic_coupons);
        create2.setNewTask();
        items.add(create2.build());
        NavigationActionBuilder create3 = factory.create(PromotionsWebActivity.class);
        create3.setTitleRes(R.string.main_navigation_promotions);
        create3.setIconRes(R.drawable.ic_promotions);
        create3.setNewTask();
        items.add(create3.build());
        NavigationActionBuilder create4 = factory.create(ReferFriendActivity.class);
        create4.setTitleRes(R.string.main_navigation_refer_a_friend);
        create4.setIconRes(R.drawable.ic_raf);
        create4.setNewTask();
        items.add(create4.build());
        NavigationActionBuilder create5 = factory.create(NewsActivity.class);
        create5.setTitleRes(R.string.main_navigation_articles);
        create5.setIconRes(R.drawable.ic_news);
        create5.setNewTask();
        items.add(create5.build());
        NavigationActionBuilder create6 = factory.create(BlogWebActivity.class);
        create6.setTitleRes(R.string.main_navigation_blog);
        create6.setIconRes(R.drawable.ic_blog);
        create6.setNewTask();
        items.add(create6.build());
        NavigationActionBuilder create7 = factory.create(GameWebActivity.class);
        create7.setTitleRes(R.string.main_navigation_game);
        create7.setIconRes(R.drawable.ic_game);
        create7.setNewTask();
        // The game entry is one of two entries that also set single-top.
        create7.setSingleTop();
        items.add(create7.build());
        NavigationActionBuilder create8 = factory.create(ShopCollectionActivity.class);
        create8.setTitleRes(R.string.main_navigation_shops);
        create8.setIconRes(R.drawable.ic_shops);
        create8.setNewTask();
        items.add(create8.build());
        NavigationActionBuilder create9 = factory.create(CenterInfoWebActivity.class);
        create9.setTitleRes(R.string.main_navigation_center_info);
        create9.setIconRes(R.drawable.ic_info);
        create9.setNewTask();
        items.add(create9.build());
        NavigationActionBuilder create10 = factory.create(MemberCardQrCodeActivity.class);
        create10.setTitleRes(R.string.main_navigation_member_card);
        create10.setIconRes(R.drawable.ic_member_card);
        create10.setNewTask();
        items.add(create10.build());
        // The login entry is the only one built with createWithGroup and the only one without
        // setNewTask; it also sets group id 4.
        NavigationActionBuilder createWithGroup = factory.createWithGroup(1, LoginActivity.class);
        createWithGroup.setTitleRes(R.string.main_navigation_login);
        createWithGroup.setIconRes(R.drawable.ic_login);
        createWithGroup.setGroupId(4);
        items.add(createWithGroup.build());
        NavigationActionBuilder create11 = factory.create(ProfileActivity.class);
        create11.setTitleRes(R.string.main_navigation_profile);
        create11.setIconRes(R.drawable.ic_profile);
        create11.setNewTask();
        create11.setSingleTop();
        // Profile sets single-top and group id 2; apart from login, no other entry sets a group
        // id.
        create11.setGroupId(2);
        items.add(create11.build());
        NavigationActionBuilder create12 = factory.create(UseOfClubWebActivity.class);
        create12.setTitleRes(R.string.main_navigation_use_of_club);
        create12.setIconRes(R.drawable.ic_use_of_club);
        create12.setNewTask();
        items.add(create12.build());
    }

    /**
     * The identity loader is read only here, so a later login changes the items only when
     * useLoggedInNavigation is called.
     */
    public NavigationItems(IdentityLoader identityLoader) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(identityLoader, "sessionProvider");
        // The masked source wraps the shared static list.
        this.itemSource = new MaskedItemSource(items);

        // A null identity from the loader means logged out; this sets the starting mask only.
        if (identityLoader.getData() == null) {
            useLoggedOutNavigation();
        } else {
            useLoggedInNavigation();
        }
    }

    /**
     * Returns the masked source's items, checked for null.
     */
    @Override
    public List<NavigationItem> getItems() {
        List<NavigationItem> actions = this.itemSource.getItems();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(actions, "scopedNavigationActionProvider.actions");
        return actions;
    }

    public final void useLoggedOutNavigation() {
        // Mask 5 is used for the logged-out state; how it filters the items is decided by
        // MaskedItemSource.
        this.itemSource.setMask(5);
    }

    public final void useLoggedInNavigation() {
        // Mask 3 is used for the logged-in state and replaces whatever mask was set before.
        this.itemSource.setMask(3);
    }
}
