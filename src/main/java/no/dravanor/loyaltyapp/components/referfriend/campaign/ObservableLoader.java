package no.dravanor.loyaltyapp.components.referfriend.campaign;

/**
 * Builds an observable and applies the given subscribe and observe schedulers to it.
 */
public abstract class ObservableLoader<T> {

    protected final n.f_2 subscribeScheduler;
    protected final n.f_2 observeScheduler;

    public ObservableLoader(
        final n.f_2 subscribeScheduler,
        final n.f_2 observeScheduler) {

        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    protected abstract n.c_2<T> createObservable();

    /**
     * Every call creates a new observable, so each subscription repeats the underlying requests.
     */
    public n.c_2<T> load() {
        return createObservable()
            .A(subscribeScheduler)
            .p(observeScheduler);
    }
}
