package no.dravanor.loyaltyapp.components.identity.api;

/**
 * The loyalty API of one client (club): its base URL with the client id.
 */
public final class ApiEndpoint {
    private final String baseUrl;
    private final String clientId;

    public ApiEndpoint(String baseUrl, String clientId) {
        this.baseUrl = baseUrl;
        this.clientId = clientId;
    }

    /** For example "https://loyalty-api.example/api/clients/club-1/". */
    public String buildUrl() {
        return baseUrl.replaceAll("/+$", "") + "/clients/" + clientId + "/";
    }
}
