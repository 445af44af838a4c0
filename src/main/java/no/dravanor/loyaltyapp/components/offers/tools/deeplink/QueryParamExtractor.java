package no.dravanor.loyaltyapp.components.offers.tools.deeplink;

import android.net.Uri;

/**
 * Returns the decoded value of one named query parameter, or null when the Uri lacks it.
 */
public class QueryParamExtractor implements DeepLinkExtractor {
    private final String parameterName;

    public QueryParamExtractor(String parameterName) {
        this.parameterName = parameterName;
    }

    public String extract(Uri data) {
        return data.getQueryParameter(this.parameterName);
    }
}
