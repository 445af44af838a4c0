package app.links.core;

import android.app.Activity;

/**
 * Links whose path matches a pattern open one screen.
 */
public final class PathMatcher {
    private final String pattern;
    private final Class<? extends Activity> value;

    /**
     * @param pattern a regular expression for the whole path, such as "offers(/.*)?"
     */
    public PathMatcher(String pattern, Class<? extends Activity> value) {
        this.pattern = pattern;
        this.value = value;
    }

    public boolean matches(String path) {
        // String.matches needs the whole path to match, and it compiles the pattern again on every
        // call.
        return path.matches(pattern);
    }

    public Class<? extends Activity> getValue() {
        return value;
    }
}
