/*
 * Receives a file's URL, MIME type and name through the Intent extras set by createIntent. An
 * image loads into the layout's WebView and the screen stays open. Any other type is handed to
 * another app with ACTION_VIEW, and this screen then finishes, whether or not a viewer was found.
 */
package no.dravanor.loyaltyapp.components.articles.article;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import common.core.android.base.ui.util.Toasts;
import no.dravanor.loyaltyapp.components.articles.R;

/**
 * A file article: an image shows in place, any other file goes to the app that views its type.
 */
public class FilePreviewActivity extends AppCompatActivity {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_NAME = "name";

    public static Intent createIntent(Context context, String url, String mimeType, String name) {
        return new Intent(context, FilePreviewActivity.class)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TYPE, mimeType)
                .putExtra(EXTRA_NAME, name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getIntent().getStringExtra(EXTRA_NAME));
        String url = getIntent().getStringExtra(EXTRA_URL);
        String type = getIntent().getStringExtra(EXTRA_TYPE);
        // A null type skips this branch and reaches the hand-off below, where setDataAndType
        // receives a null type.
        if (type != null && type.startsWith("image/")) {
            ((WebView) findViewById(R.id.web_view)).loadUrl(url);
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), type));
        } catch (ActivityNotFoundException e) {
            // No installed app handles this URL and type, so a long toast tells the user before
            // the screen closes.
            Toasts.show(this, R.string.article_no_viewer, Toast.LENGTH_LONG);
        }
        // Runs after either outcome of the hand-off, so only the image branch keeps this screen
        // open.
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
