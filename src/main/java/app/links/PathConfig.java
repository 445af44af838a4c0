package app.links;

import java.util.List;

import app.links.core.PathMatcher;

/**
 * How the app reads its links: the path of short links to expand (home path), the path prefix
 * that is dropped before matching (slug path), and the matchers in order of priority.
 */
public final class PathConfig {
    /**
     * Matchers are listed by priority, so their order matters when a path fits more than one
     * pattern.
     */
    private final List<PathMatcher> pathMatchers;
    private final String homePath;
    private final String slugPath;

    /**
     * The list is stored as given, not copied, so later changes to it show through
     * getPathMatchers.
     */
    public PathConfig(List<PathMatcher> pathMatchers, String homePath, String slugPath) {
        this.pathMatchers = pathMatchers;
        this.homePath = homePath;
        this.slugPath = slugPath;
    }

    public List<PathMatcher> getPathMatchers() {
        return pathMatchers;
    }

    public String getHomePath() {
        return homePath;
    }

    public String getSlugPath() {
        return slugPath;
    }
}
