/*
 * Resolves a short link to its target by sending an HTTP HEAD request and reading the Location
 * header of the redirect answer without following it. expand() wraps doExpand's Single and
 * subscribes it on the IO scheduler. doExpand upgrades plain http URLs to https, enqueues the call
 * asynchronously on OkHttp and turns the response into a success or an error. Disposing the
 * subscriber cancels the pending call.
 */
package app.links.expand;

import android.net.Uri;

import app.logging.Logger;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Cancellable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import kotlin.text.StringsKt;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class LinkExpander {

    private final OkHttpClient httpClient;

    public LinkExpander(OkHttpClient okHttpClient) {
        // Redirects are not followed so that the Location header of the short link can be read
        this.httpClient = okHttpClient
                .newBuilder()
                .followRedirects(false)
                .build();
    }

    private Single<Uri> doExpand(String url) {
        return Single.create(new SingleOnSubscribe<Uri>() {
            @Override
            public final void subscribe(final SingleEmitter<Uri> emitter) {
                // HEAD asks only for headers; the body of the redirect is not needed.
                Request request = new Request.Builder()
                        .head()
                        .url(upgradeToHttps(url))
                        .build();
                final Call call = httpClient.newCall(request);
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public final void cancel() {
                        call.cancel();
                    }
                });
                Callback callback = new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Logger.logWarningWithThrowable(e, "Error while expanding short link");
                        // A cancelled call fails too; its emitter is disposed and takes no error.
                        emitter.tryOnError(e);
                    }

                    @Override
                    public void onResponse(Call call, final Response response) {
                        Logger.logVerbose(response.toString());
                        // Only a redirect status carries a usable Location; any other status, for
                        // example a 200, is reported as a RedirectException, which
                        // LinkProcessorImpl handles differently from network failures.
                        if (response.isRedirect()) {
                            emitter.onSuccess(Uri.parse(response.header("Location")));
                        } else {
                            emitter.tryOnError(new RedirectException("Response is not a redirect: " + response));
                        }
                        // The response is closed after emitting to release the connection.
                        response.close();
                    }
                };
                call.enqueue(callback);
            }
        });
    }

    private String upgradeToHttps(String url) {
        return StringsKt.startsWith(url, "http://", true) ?
                StringsKt.replaceFirst(url, "http", "https", true) : url;
    }

    public Single<Uri> expand(String url) {
        return doExpand(url)
                .subscribeOn(Schedulers.io());
    }

    public static final class RedirectException extends RuntimeException {
        public RedirectException(String message) {
            super(message);
        }
    }
}
