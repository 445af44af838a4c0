package no.dravanor.loyaltyapp.components.pusher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import no.dravanor.loyaltyapp.components.universal_links.handler.LinkHandlerActivity;

/**
 * Opens the screen that a tapped push notification names: its "uri" goes through the app's link
 * handling.
 */
public class PushHandlingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The notification's "uri" extra becomes the data of the link handler's intent.
        startActivity(new Intent(this, LinkHandlerActivity.class).setData(Uri.parse(getIntent().getStringExtra("uri"))));
        // Finishes at once, so only the opened screen remains on the back stack.
        finish();
    }
}
