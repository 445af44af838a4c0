/*
 * Builds a new LinkExpander on every get() from the injected OkHttpClient; each expander derives
 * its own client with redirects disabled, so the injected client keeps its own settings.
 */
package app.links.expand;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * A creation functor for {@link LinkExpander}.
 */
public final class LinkExpanderFactory implements Factory<LinkExpander> {
    private final Provider<OkHttpClient> httpClientProvider;

    public LinkExpanderFactory(Provider<OkHttpClient> httpClientProvider) {
        this.httpClientProvider = httpClientProvider;
    }

    public static Factory<LinkExpander> create(Provider<OkHttpClient> httpClientProvider) {
        return new LinkExpanderFactory(httpClientProvider);
    }

    @Override
    public LinkExpander get() {
        return new LinkExpander(httpClientProvider.get());
    }
}
