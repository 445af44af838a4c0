package app.loyalty.shared.components.openinghours.di.component;

import no.dravanor.loyaltyapp.components.opening_hours.shopping_mall.OpeningHoursActivity;
import no.dravanor.loyaltyapp.components.opening_hours.shopping_mall.OpeningHoursPresenter;

/**
 * The object graph of the opening hours screen.
 */
public interface ActivityComponent {

    void inject(OpeningHoursActivity activity);

    /**
     * Returns a presenter. DaggerActivityComponent builds a new one on every call.
     */
    OpeningHoursPresenter presenter();
}
