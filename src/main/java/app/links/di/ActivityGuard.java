/*
 * Takes an activity at construction but keeps no reference to it and holds no state.
 */
package app.links.di;

public final class ActivityGuard {
    public ActivityGuard(androidx.appcompat.app.AppCompatActivity activity) {
    }
}
