/*
 * Checks how DeepLinkParser reads an offers link. A numeric last path segment is taken as the
 * offer id, and the query is then ignored. Any other link reads each known query parameter and
 * leaves missing ones null.
 */
package no.dravanor.loyaltyapp.components.offers.tools.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import org.junit.Test;

import no.dravanor.loyaltyapp.AppTest;

public class DeepLinkParserTest extends AppTest {

    @Test
    public void numericLastSegmentIsAnOfferAndQueryIsIgnored() {
        // With 42 as the last segment, OfferId is "42" and the collection_id and tag in the query
        // stay null.
        DeepLinkData data = DeepLinkParser.instance.parse(
                Uri.parse("https://member.example/offers/42?collection_id=7&tag=food"));

        assertEquals("42", data.get(DeepLinkKey.OfferId));
        assertNull(data.get(DeepLinkKey.CollectionId));
        assertNull(data.get(DeepLinkKey.Tag));
    }

    @Test
    public void otherLinksReadEveryQueryParameterThatIsPresent() {
        // The last segment "summer" is not numeric, so no offer id is set and all four query
        // values are read.
        DeepLinkData data = DeepLinkParser.instance.parse(Uri.parse(
                "https://member.example/offers/summer?collection_id=7&campaign_id=c1&shop=s9&tag=food"));

        assertNull(data.get(DeepLinkKey.OfferId));
        assertEquals("7", data.get(DeepLinkKey.CollectionId));
        assertEquals("c1", data.get(DeepLinkKey.CampaignId));
        assertEquals("s9", data.get(DeepLinkKey.Shop));
        assertEquals("food", data.get(DeepLinkKey.Tag));

        // A link with only tag gives Tag and a null Shop, so missing parameters are not filled in.
        DeepLinkData partial = DeepLinkParser.instance.parse(Uri.parse("https://member.example/offers?tag=food"));
        assertEquals("food", partial.get(DeepLinkKey.Tag));
        assertNull(partial.get(DeepLinkKey.Shop));
    }
}
