/*
 * Loads mall hours and pushes display sections to the view. loadOpeningHours records an event and
 * fetches through the repository. The response is mapped with OpeningHoursMapper, subscribed on
 * the io scheduler and delivered on the main thread. The subscriber calls setData and showContent,
 * or showError. invalidateCache clears the repository cache.
 */
package no.dravanor.loyaltyapp.components.opening_hours.shopping_mall;

import java.util.List;

import app.tracking.events.OpeningHoursEvents;
import lib.android.common.core.mvp.BasePresenter;
import no.dravanor.loyaltyapp.components.opening_hours.api.OpeningHoursRepository;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OpeningHoursPresenter extends BasePresenter<OpeningHoursView> {

    private final OpeningHoursRepository repository;

    private final OpeningHoursMapper mapper;
    private final OpeningHoursEvents tracker;

    public OpeningHoursPresenter(OpeningHoursRepository repository, OpeningHoursMapper mapper, OpeningHoursEvents tracker) {

        this.repository = repository;
        this.mapper = mapper;
        this.tracker = tracker;
    }

    public void invalidateCache() {

        this.repository.clearCache();
    }

    public void loadOpeningHours() {

        // The open event is recorded on every load, so the activity's reload on each resume
        // records one each time.
        this.tracker.openOpeningHours();

        // The subscription is handed to addSubscription from BasePresenter rather than kept in a
        // field here.
        this.addSubscription(
                this.repository.getOpeningHours()
                        .map(OpeningHoursMapFunction.create(mapper))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new OpeningHoursSubscriber())
        );
    }

    /**
     * Flushes tracked events each time the view pauses, whether or not it is finishing.
     */
    @Override
    public void onPause(boolean isFinishing) {
        super.onPause(isFinishing);
        this.tracker.flush();
    }

    /**
     * Results may arrive after the view has detached, so each callback checks isViewAttached
     * first. onCompleted has nothing to do because onNext already shows the data.
     */
    private class OpeningHoursSubscriber extends Subscriber<List<HoursGroup>> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

            if (isViewAttached()) {

                // false marks the error as not coming from a pull to refresh.
                getView().showError(e, false);
            }
        }

        @Override
        public void onNext(List<HoursGroup> sections) {

            if (isViewAttached()) {

                getView().setData(sections);
                getView().showContent();
            }
        }
    }
}
