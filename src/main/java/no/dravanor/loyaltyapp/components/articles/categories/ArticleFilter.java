/*
 * Keeps the ids of articles the member has hidden as a string set in a private SharedPreferences
 * file. hide adds to the set, and isHidden and isActive read it. reset removes the key, so the set
 * then reads as empty.
 */
package no.dravanor.loyaltyapp.components.articles.categories;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The articles the member hid from the lists; resetting shows them all again.
 */
public final class ArticleFilter {
    private static final String KEY_HIDDEN = "hidden_articles";

    private ArticleFilter() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("no.dravanor.loyaltyapp.components.articles.filter", Context.MODE_PRIVATE);
    }

    public static void hide(Context context, String articleId) {
        // The set returned by getStringSet must not be modified, so it is copied before the add,
        // and the new set is written back so the change is kept.
        Set<String> hidden = new HashSet<>(preferences(context).getStringSet(KEY_HIDDEN, new HashSet<>()));
        hidden.add(articleId);
        preferences(context).edit().putStringSet(KEY_HIDDEN, hidden).apply();
    }

    public static boolean isHidden(Context context, String articleId) {
        return preferences(context).getStringSet(KEY_HIDDEN, new HashSet<>()).contains(articleId);
    }

    public static void reset(Context context) {
        preferences(context).edit().remove(KEY_HIDDEN).apply();
    }

    /** @return whether some article is hidden */
    public static boolean isActive(Context context) {
        return !preferences(context).getStringSet(KEY_HIDDEN, new HashSet<>()).isEmpty();
    }
}
