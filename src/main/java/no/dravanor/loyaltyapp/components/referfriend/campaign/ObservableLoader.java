/*
 * Base for loaders that build an observable and run it on two fixed schedulers.
 */
package no.dravanor.loyaltyapp.components.referfriend.campaign;

public abstract class ObservableLoader<T> {

    protected final rx.Scheduler subscribeScheduler;
    protected final rx.Scheduler observeScheduler;

    public ObservableLoader(
        final rx.Scheduler subscribeScheduler,
        final rx.Scheduler observeScheduler) {

        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    protected abstract rx.Observable<T> createObservable();

    /**
     * Builds a fresh observable on each call, doing the work on subscribeScheduler and delivering
     * on observeScheduler; nothing runs until it is subscribed.
     */
    public rx.Observable<T> load() {
        return createObservable()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler);
    }
}
