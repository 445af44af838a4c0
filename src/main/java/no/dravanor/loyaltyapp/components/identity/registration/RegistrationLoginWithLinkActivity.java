/*
 * Shows one message telling the person to sign up through the club's link, with the identifier
 * from the launching intent inserted into the message's format string.
 */
package no.dravanor.loyaltyapp.components.identity.registration;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import no.dravanor.loyaltyapp.components.identity.IdentityLayoutIds;
import no.dravanor.loyaltyapp.components.identity.IdentityStringIds;
import no.dravanor.loyaltyapp.components.identity.IdentityViewIds;

/**
 * Tells someone who is not a member yet that they sign up through the link the club sends them.
 */
public class RegistrationLoginWithLinkActivity extends AppCompatActivity {
    public static final String IDENTIFIER = "identifier";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(IdentityLayoutIds.activity_registration_with_link);
        // A missing IDENTIFIER extra becomes an empty string, so the message never shows the word
        // null.
        String identifier = getIntent().getStringExtra(IDENTIFIER);
        ((TextView) findViewById(IdentityViewIds.registration_message)).setText(
                getString(IdentityStringIds.registration_with_link, identifier != null ? identifier : ""));
    }
}
