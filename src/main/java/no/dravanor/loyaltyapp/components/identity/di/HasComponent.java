package no.dravanor.loyaltyapp.components.identity.di;

/**
 * An activity that holds the DI component its fragments inject from.
 */
public interface HasComponent<C> {

    /**
     * Returns the activity's component; C is fixed by the implementing activity.
     */
    C getComponent();
}
