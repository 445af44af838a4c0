package n.t;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscription;

/**
 * A subscription that holds other subscriptions and unsubscribes them together.
 * <p>
 * Once this subscription has been {@link #unsubscribe()}d, a subscription passed to {@link #add(Subscription)} is
 * unsubscribed right away.
 */
public final class CompositeSubscription implements Subscription {

    /**
     * Created lazily on the first add and set back to null when cleared; guarded by this.
     */
    private Set<Subscription> subscriptions;
    /**
     * Volatile so the unlocked fast-path checks see an unsubscribe made on another thread; once
     * true it never turns false.
     */
    private volatile boolean unsubscribed;

    /**
     * Unsubscribes every element even if some throw; the collected errors are passed on together
     * afterwards. A null collection does nothing.
     */
    private static void unsubscribeFromAll(Collection<Subscription> subscriptions) {
        if (subscriptions == null) {
            return;
        }
        List<Throwable> es = null;
        for (Subscription s : subscriptions) {
            try {
                s.unsubscribe();
            } catch (Throwable e) {
                if (es == null) {
                    es = new ArrayList<Throwable>();
                }
                es.add(e);
            }
        }
        rx.exceptions.Exceptions.throwIfAny(es);
    }

    /**
     * Adds a subscription unless it is already unsubscribed.
     *
     * @param s the subscription to add
     */
    public void add(final Subscription s) {
        // A null argument throws NullPointerException here. A subscription that is already
        // unsubscribed is neither stored nor unsubscribed again.
        if (s.isUnsubscribed()) {
            return;
        }
        // Checked again inside the lock because another thread may unsubscribe between the two
        // reads.
        if (!unsubscribed) {
            synchronized (this) {
                if (!unsubscribed) {
                    if (subscriptions == null) {
                        // A HashSet keeps one entry per subscription, so adding the same one twice
                        // stores it once, and remove or clear reaches it once.
                        subscriptions = new HashSet<Subscription>(4);
                    }
                    subscriptions.add(s);
                    return;
                }
            }
        }
        // call after leaving the synchronized block so we're not holding a lock while executing this
        s.unsubscribe();
    }

    /**
     * Unsubscribes and removes all held subscriptions without unsubscribing this one.
     */
    public void clear() {
        // The unlocked read only skips the lock once unsubscribed, which never turns back; the
        // real decision is repeated under the lock.
        if (unsubscribed) {
            return;
        }
        Set<Subscription> unsubscribe = null;
        synchronized (this) {
            if (unsubscribed || subscriptions == null) {
                return;
            }
            // The set is detached under the lock and unsubscribed outside it, so callbacks never
            // run while the lock is held.
            unsubscribe = subscriptions;
            subscriptions = null;
        }

        // Errors thrown by held subscriptions come out of clear only after every one has been
        // tried. The set is already detached, so none of them stays held.
        unsubscribeFromAll(unsubscribe);

    }

    /**
     * Reports whether any subscription is held; always false once this one is unsubscribed.
     */
    public boolean hasSubscriptions() {
        if (unsubscribed) {
            return false;
        }
        synchronized (this) {
            return !unsubscribed && subscriptions != null && !subscriptions.isEmpty();
        }
    }

    /**
     * Removes a subscription and unsubscribes it if it was held here.
     *
     * @param s the subscription to remove
     */
    public void remove(final Subscription s) {
        if (unsubscribed) {
            return;
        }
        boolean unsubscribe = false;
        synchronized (this) {
            if (unsubscribed || subscriptions == null) {
                return;
            }
            // Only a subscription actually found here is unsubscribed; removing an unknown one
            // does nothing.
            unsubscribe = subscriptions.remove(s);
        }
        // Called after the lock is released, so no callback of the removed subscription runs while
        // this composite's lock is held.
        if (unsubscribe) {
            // if we removed successfully we then need to call unsubscribe on it
            s.unsubscribe();
        }
    }

    @Override
    public boolean isUnsubscribed() {
        return unsubscribed;
    }

    /**
     * Unsubscribes all held subscriptions, removes them and marks this subscription as unsubscribed.
     */
    @Override
    public void unsubscribe() {
        if (!unsubscribed) {
            Set<Subscription> unsubscribe = null;
            synchronized (this) {
                if (unsubscribed) {
                    return;
                }
                // The flag is raised in the same locked step that detaches the set. An add that
                // takes the lock afterwards sees it and unsubscribes its argument instead of
                // storing it where nothing would reach it.
                unsubscribed = true;
                unsubscribe = subscriptions;
                subscriptions = null;
            }
            // we will only get here once
            unsubscribeFromAll(unsubscribe);
        }
    }
}
