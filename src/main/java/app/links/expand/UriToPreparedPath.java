/*
 * Maps an expanded URI to a PreparedPath through the shared factory, dropping its first path
 * segment; one stateless instance is reused.
 */
package app.links.expand;

import android.net.Uri;

import io.reactivex.functions.Function;

final class UriToPreparedPath<T, R> implements Function<Uri, LinkProcessorImpl.PreparedPath> {

    public static final UriToPreparedPath instance = new UriToPreparedPath<>();

    @Override
    public final LinkProcessorImpl.PreparedPath apply(Uri it) {
        return LinkProcessorImpl.PreparedPath.factory.forUri(it);
    }

}
