/*
 * Turns an incoming link into a LinkResult that carries the value of the configured path it
 * matched, if any. process() runs the work on the IO scheduler and delivers on the Android main
 * thread. preparePath decides from the first path segment whether to expand a short link over the
 * network, strip a slug segment or keep the whole URI. resolveResult then tests the resulting path
 * against the configured PathMatchers in order. Links on hosts outside homeHosts never match and
 * fall back to a result with no value.
 */
package app.links.expand;

import android.net.Uri;

import app.links.PathConfig;
import app.links.core.LinkProcessor;
import app.links.core.PathMatcher;
import app.logging.Logger;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

public final class LinkProcessorImpl implements LinkProcessor {
    private final LinkExpander linkExpander;
    private final List<String> homeHosts;
    private final String homePath;
    private final String slugPath;
    private final List<PathMatcher> pathMatchers;

    public LinkProcessorImpl(PathConfig pathConfig,
                             LinkExpander linkExpander,
                             List<String> homeHosts) {
        this.linkExpander = linkExpander;
        this.homeHosts = homeHosts;
        this.pathMatchers = pathConfig.getPathMatchers();
        // Segments from Uri.getPathSegments() carry no slashes, so a configured "/s" is stored as
        // "s" to compare directly against the first segment.
        this.homePath = StringsKt.removePrefix(pathConfig.getHomePath(), "/");
        this.slugPath = StringsKt.removePrefix(pathConfig.getSlugPath(), "/");
    }

    // Default-argument constructor: when bit 4 of defaultsMask is set, the default host list is used
    public LinkProcessorImpl(PathConfig pathConfig,
                             LinkExpander linkExpander,
                             List homeHosts,
                             int defaultsMask,
                             DefaultConstructorMarker marker) {
        // The mask is tested with a bitwise AND, so any mask containing that bit, such as 5,
        // selects the default host list.
        this(pathConfig, linkExpander, (defaultsMask & 4) != 0 ? CollectionsKt.listOf("member.example") : homeHosts);
    }

    private Single<LinkProcessor.LinkResult> prepareAndMap(final Uri uri) {
        // Failures during preparation, such as a failed expansion, are replaced with a fallback
        // PreparedPath, so expansion errors still end in a LinkResult instead of an error.
        Single<PreparedPath> preparePath = preparePath(uri).onErrorReturn(new Function<Throwable, PreparedPath>() {
            @Override
            public final PreparedPath apply(Throwable it) {
                // A non-redirect answer falls back to the original link with its first segment
                // dropped; any other failure, such as a network error, gets an empty slugless
                // path, which matchers see as "".
                return (it instanceof LinkExpander.RedirectException) ?
                        PreparedPath.factory.forUri(uri) :
                        new PreparedPath(uri, "");
            }
        });
        // Wraps toLinkResult as a Kotlin function reference so it can pass through FunctionApplier
        // into map; invoke casts the bound receiver back to this processor.
        final class ResultMapper extends FunctionReferenceImpl implements Function1 {
            ResultMapper(LinkProcessorImpl processor) {
                super(1, processor, LinkProcessorImpl.class,
                        "mapToLinkProcessorResult",
                        "mapToLinkProcessorResult(" +
                                "Lno/dravanor/loyaltyapp/components/universal_links/processor/LinkProcessorImpl" +
                                "$PreparedPath;)Lno/dravanor/loyaltyapp/components/universal_links/core" +
                                "/LinkProcessor$Result;", 0);
            }

            @Override
            public final Object invoke(Object p1) {
                return toLinkResult((LinkProcessorImpl) receiver, (PreparedPath) p1);
            }
        }
        Single<LinkProcessor.LinkResult> linkResult = preparePath.map(new FunctionApplier(new ResultMapper(this)));
        return linkResult;
    }

    /**
     * Picks the first PathMatcher in list order whose matches() accepts the slugless path, so
     * earlier matchers win when several accept the same path.
     */
    private LinkProcessor.LinkResult resolveResult(PreparedPath path) {
        List<PathMatcher> matchers = this.pathMatchers;
        LinkProcessor.LinkResult result;
        StringBuilder append = new StringBuilder()
                .append("Prepared path is: ")
                .append(path)
                .append(',');
        append.append("Slugless path is ")
                .append(path.getSluglessPath());
        Logger.logVerbose(append.toString());
        String host = path.getOriginalUri().getHost();
        // A URI without a host is treated as host "", which is then looked up in homeHosts like
        // any other value.
        if (host == null) {
            host = "";
        }
        // Paths are only matched for links pointing at one of the home hosts
        if (!homeHosts.contains(host)) {
            matchers = null;
        }
        if (matchers != null) {
            for (PathMatcher element : matchers) {
                if (element.matches(path.getSluglessPath())) {
                    result = new LinkProcessor.LinkResult(element.getValue(), path.getOriginalUri());
                    Logger.logVerbose("Result is " + result);
                    return result;
                }
            }
        }
        // Reached when the host is not a home host or no matcher accepted the path; the result
        // keeps the original URI but has no matched value.
        result = new LinkProcessor.LinkResult(null, path.getOriginalUri(), 1, null);
        Logger.logVerbose("|Unable to find path for URI, redirecting to browser," +
                "Result is " + result);
        return result;
    }

    private static LinkProcessor.LinkResult toLinkResult(LinkProcessorImpl processor, PreparedPath path) {
        return processor.resolveResult(path);
    }

    /**
     * Example with homePath "s" and slugPath "slug": /s/abc is expanded over the network and the
     * redirect target's path minus its first segment is used; /slug/card/add gives "card/add"
     * without a request; /other/x keeps the full URI string as its slugless path. The home check
     * comes first, so it wins if both prefixes are equal.
     */
    private Single<PreparedPath> preparePath(Uri uri) {
        List<String> pathSegments = uri.getPathSegments();
        // An empty path gives null here, which equals neither prefix and so takes the last branch.
        String firstSegment = CollectionsKt.firstOrNull(pathSegments);

        Single<PreparedPath> prepared;

        if (homePath.equals(firstSegment)) {
            // After expansion the PreparedPath holds the redirect target, not the short link, so
            // the host check in resolveResult applies to the expanded URI.
            prepared = linkExpander.expand(uri.toString()).map(UriToPreparedPath.instance);
        }
        else if (slugPath.equals(firstSegment)) {
            prepared = Single.just(PreparedPath.factory.forUri(uri));
        }
        else {
            prepared = Single.just(new PreparedPath(uri, uri.toString()));
        }
        return prepared;
    }

    /**
     * Processes the {@link Uri} into a {@link LinkProcessor.LinkResult}.
     *
     * @return A {@link LinkProcessor.LinkResult}
     */
    @Override
    public Single<LinkProcessor.LinkResult> process(Uri uri) {
        // Preparation, including the network call, runs on IO, and the result is observed on the
        // main thread.
        Single<LinkProcessor.LinkResult> result = prepareAndMap(uri)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return result;
    }

    /**
     * Pairs the URI to report with the path string that matchers are tested against; equality and
     * hashing use both fields, with a null field counted as hash 0.
     */
    static final class PreparedPath {
        public final static PreparedPathFactory factory = new PreparedPathFactory();
        private final Uri originalUri;
        private final String sluglessPath;

        public PreparedPath(Uri originalUri, String sluglessPath) {
            this.originalUri = originalUri;
            this.sluglessPath = sluglessPath;
        }

        public final Uri getOriginalUri() {
            return originalUri;
        }

        public final String getSluglessPath() {
            return sluglessPath;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof PreparedPath) {
                    PreparedPath that = (PreparedPath) other;
                    if (Objects.equals(originalUri, that.originalUri) && Objects.equals(sluglessPath, that.sluglessPath)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int hashCode = getOriginalUri() != null ? getOriginalUri().hashCode() : 0;
            String sluglessPath = getSluglessPath();
            return ((hashCode * 31) + (sluglessPath != null ? sluglessPath.hashCode() : 0));
        }

        @Override
        public String toString() {
            return "PreparedPath(originalUri=" + (getOriginalUri()) +
                    ", sluglessPath=" + getSluglessPath() + ")";
        }

        public static final class PreparedPathFactory {
            private PreparedPathFactory() {
            }

            public final PreparedPath forUri(Uri uri) {
                return new PreparedPath(uri, buildSluglessPath(uri));
            }

            /**
             * Joins the path segments of the provided URI without the first one.
             *
             * @param uri if the provided uri has the path '/slug/card/add',
             *            the result is 'card/add'
             * @return a path String
             */
            private String buildSluglessPath(Uri uri) {
                List<String> pathSegments = uri.getPathSegments();
                // Drops the first segment and joins the rest with "/" without prefix, postfix or
                // truncation (limit -1); a single-segment path such as /slug yields "".
                return CollectionsKt.joinToString(
                        CollectionsKt.drop(pathSegments, 1),
                        "/",
                        "",
                        "",
                        -1,
                        "...",
                        null);
            }
        }
    }
}
