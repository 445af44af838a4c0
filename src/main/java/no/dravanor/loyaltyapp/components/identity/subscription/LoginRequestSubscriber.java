package no.dravanor.loyaltyapp.components.identity.subscription;

import rx.Scheduler;

/**
 * Base of a presenter that runs a sign-in request of type T: the work is done on ioScheduler and
 * the results are handled on mainThreadScheduler.
 */
public abstract class LoginRequestSubscriber<T> {
    protected final Scheduler ioScheduler;
    protected final Scheduler mainThreadScheduler;

    /**
     * Both schedulers come from the caller, so a subclass never picks its own threads.
     */
    protected LoginRequestSubscriber(Scheduler ioScheduler, Scheduler mainThreadScheduler) {
        this.ioScheduler = ioScheduler;
        this.mainThreadScheduler = mainThreadScheduler;
    }
}
