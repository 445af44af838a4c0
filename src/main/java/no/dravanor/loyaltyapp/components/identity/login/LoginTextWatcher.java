package no.dravanor.loyaltyapp.components.identity.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the identifier during the password step: changing it goes back to the identifier step.
 */
public final class LoginTextWatcher implements TextWatcher {
    private final Listener listener;

    public LoginTextWatcher(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This fires on every change, including text set in code, so setting the identifier
        // programmatically also resets the password step.
        listener.resetPasswordField();
    }

    public interface Listener {
        void resetPasswordField();
    }
}
