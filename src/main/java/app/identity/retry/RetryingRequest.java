/*
 * Gives subclasses a Single transformer that runs the request on the IO scheduler, delivers
 * results on the Android main thread, and retries after a token refresh. When the request fails
 * with HTTP status 460, retryHandler asks the ContactTypeSelector delegate to refresh through a
 * RefreshCallback, and the request is resubscribed once that refresh completes. Any other error,
 * or a failed or cancelled refresh, ends the chain with that error.
 */
package app.identity.retry;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector;

import org.reactivestreams.Publisher;

import retrofit2.HttpException;

public abstract class RetryingRequest<Response> {

    public static final RetryingRequestCompanion Companion = new RetryingRequestCompanion();
    private static final int HTTP_STATUS_MEMBER_NOT_AUTHORIZED = 460;
    private final ContactTypeSelector refreshTokenDelegate;

    public RetryingRequest(ContactTypeSelector refreshTokenDelegate) {
        this.refreshTokenDelegate = refreshTokenDelegate;
    }

    /**
     * Completable.create puts off the delegate call until subscription, so every retry starts a
     * fresh refresh.
     */
    private final Completable refreshToken() {
        Completable completable = Completable.create(new CompletableOnSubscribe() {
            @Override
            public final void subscribe(final CompletableEmitter emitter) {
                RetryingRequest.this.refreshTokenDelegate.selectType(new RefreshCallback(emitter));
            }
        });
        return completable;
    }

    /**
     * Each error from the Single is mapped here: an emitted item resubscribes the source, while an
     * emitted error stops retrying. No retry count is kept, so every 460 response starts another
     * refresh.
     */
    final Flowable<Integer> retryHandler(Flowable<Throwable> errors) {
        return errors.flatMap(new Function<Throwable, Publisher<? extends Integer>>() {
            @Override
            public final Publisher<? extends Integer> apply(Throwable it) {
                if (!(it instanceof HttpException) || ((HttpException) it).code() != HTTP_STATUS_MEMBER_NOT_AUTHORIZED) {
                    return Flowable.error(it);
                }
                return refreshToken().andThen(Flowable.just(Integer.valueOf(1)));
            }
        });
    }

    protected final SingleTransformer<Response, Response> commonTransformer() {
        return new SingleTransformer<Response, Response>() {
            @Override
            public final SingleSource<Response> apply(Single<Response> it) {
                Single<Response> observable = it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                RetryHandlerFunction handler = new RetryHandlerFunction(RetryingRequest.this);
                // retryWhen passes the stream of failures to retryHandler through the two
                // adapters.
                return observable.retryWhen(new MapFunctionAdapter(handler));
            }
        };
    }

    /**
     * Emitted through RefreshCallback when the refresh is cancelled, so subscribers receive it in
     * place of the original 460 error.
     */
    public static final class TokenExpiredException extends RuntimeException {
        public TokenExpiredException() {
            super("Token has expired");
        }

    }

    public static final class RetryingRequestCompanion {
        private RetryingRequestCompanion() {
        }

    }
}
