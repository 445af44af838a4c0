/*
 * Keeps the refer-a-friend consent text, and the ids of members who accepted it, in the private
 * SharedPreferences file pref_raf. Ids come from the current session's getErrorCode() value and
 * are stored through Gson as a JSON integer list under pref_raf.member_ids. isMemberRegistered and
 * registerMember both return early when there is no session. The presenter uses these to decide
 * whether to ask for consent or to restore the saved text.
 */
package no.dravanor.loyaltyapp.components.referfriend;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.identity.api.IdentityInfo;
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;

public class ReferFriendPreferences {
    private Context context;
    private IdentityLoader sessionProvider;

    public ReferFriendPreferences(Context context, IdentityLoader sessionProvider) {
        this.context = context;
        this.sessionProvider = sessionProvider;
    }

    /**
     * A missing key yields a new empty list; otherwise Gson parses the stored array, e.g. [7,9]
     * becomes a list of 7 and 9.
     */
    private List<Integer> getMemberIds() {
        String json = getString("pref_raf.member_ids", null);

        if (json == null) {
            return new ArrayList<>();
        }

        Type type = new TypeToken<ArrayList<Integer>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    private String getString(String key, String fallback) {
        return getPreferences().getString(key, fallback);
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences("pref_raf", Context.MODE_PRIVATE);
    }

    private void putString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences().edit();

        editor.putString(key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after sees the new value.
        editor.apply();
    }

    public String getConsent() {
        return getString("pref_raf.consent", null);
    }

    public boolean isMemberRegistered() {
        IdentityInfo session = sessionProvider.getData();

        if (session == null) {
            // With no session nobody counts as registered, so a campaign load will ask for
            // consent.
            return false;
        }

        int id = session.getErrorCode();
        return getMemberIds().contains(id);
    }

    public void setConsent(String value) {
        putString("pref_raf.consent", value);
    }

    public void registerMember() {
        IdentityInfo session = sessionProvider.getData();

        if (session == null) {
            return;
        }

        int id = session.getErrorCode();
        List<Integer> ids = getMemberIds();

        // Keeps the list free of duplicates: stored [7] with id 9 gives [7,9], while id 7 again
        // rewrites [7] unchanged.
        if (!ids.contains(id)) {
            ids.add(id);
        }

        Type type = new TypeToken<ArrayList<Integer>>() {
        }.getType();
        putString("pref_raf.member_ids", new Gson().toJson(ids, type));
    }
}
