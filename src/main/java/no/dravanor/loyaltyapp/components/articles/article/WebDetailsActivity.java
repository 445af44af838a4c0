/*
 * Shows one article's web page under an action-bar toolbar. Callers build the launch intent with
 * createIntent, which stores the URL as a string, the title and the serializable config as extras.
 * onCreate reads those same keys back, sets the title, turns JavaScript on or off from the config
 * and loads the URL. The up arrow finishes the activity.
 */
package no.dravanor.loyaltyapp.components.articles.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.net.URI;

import no.dravanor.loyaltyapp.components.articles.R;

/**
 * An article's web page, under a toolbar with its title.
 */
public class WebDetailsActivity extends AppCompatActivity {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_CONFIG = "config";

    public static Intent createIntent(Context context, URI url, String title, WebDetailsConfig config) {
        return new Intent(context, WebDetailsActivity.class)
                .putExtra(EXTRA_URL, url.toString())
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_CONFIG, config);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        WebView webView = findViewById(R.id.web_view);
        WebDetailsConfig config = (WebDetailsConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        // A missing config, as when the intent was not built by createIntent, leaves JavaScript
        // off.
        webView.getSettings().setJavaScriptEnabled(config != null && config.isJavaScriptEnabled());
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up is handled by finishing this activity, so the screen below it shows again.
        finish();
        return true;
    }
}
