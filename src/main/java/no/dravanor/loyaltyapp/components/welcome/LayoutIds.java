package no.dravanor.loyaltyapp.components.welcome;

/** Layout resource ids of the welcome screen. */
public final class LayoutIds {
    public static final int welcomeLayout;
    public static final int pageLayout;

    static {
        welcomeLayout = 2131427385;
        pageLayout = 2131427465;
    }
}
