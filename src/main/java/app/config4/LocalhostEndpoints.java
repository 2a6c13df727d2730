package app.config4;

import environment.ServicesEnvironmentProvider;

/**
 * The endpoints of the server on this machine, the environment that the app's settings point at
 * (the `liskov.host` setting, through ServicesEnvironmentProvider): the API, GraphQL, web, account
 * and service addresses all stand under that one host, on the production environment's paths. The
 * pages whose addresses the production environment keeps in EncodedStrings (home, sign-in, support,
 * privacy, terms, cookies) are the same values here. The host is read on every call, so a changed
 * setting takes effect at once.
 */
public final class LocalhostEndpoints implements EnvironmentProvider {
    private final ServicesEnvironmentProvider services;

    public LocalhostEndpoints(ServicesEnvironmentProvider services) {
        this.services = services;
    }

    private String host() {
        String host = services.hostName();
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    @Override public String getApiUrl() { return host(); }
    @Override public String getGraphqlUrl() { return host() + "/pub/content/b2c-mobile/cp2-gateway/graphql"; }
    @Override public String getWebBaseUrl() { return host(); }
    @Override public String getHomeUrl() { return EncodedStrings.encodedText7; }
    @Override public String getAccountBaseUrl() { return host(); }
    @Override public String getFrontdoorUrl() { return host() + "/secur/frontdoor.jsp"; }
    @Override public String getSignInUrl() { return EncodedStrings.encodedText29; }
    @Override public String getAuthLoginUrl() { return host() + "/api/auth/login"; }
    @Override public String getSupportUrl() { return EncodedStrings.encodedText30; }
    @Override public String getPrivacyUrl() { return EncodedStrings.encodedText19; }
    @Override public String getSubscribeGraphqlUrl() { return EncodedStrings.encodedText16; }
    @Override public String getSubscribeUrl() { return host() + "/amend"; }
    @Override public String getMobileAppUrl() { return host(); }
    @Override public String getCookieUrl() { return EncodedStrings.encodedText20; }
    @Override public String getChatbotApiUrl() { return host(); }
    @Override public String getVideoApiUrl() { return host(); }
    @Override public String getSearchUrl() { return host(); }
    @Override public String getNewsletterUrl() { return host() + "/newsletters?app=core,focused"; }
    @Override public String getXeUrl() { return host(); }
    @Override public String getContentToolsUrl() { return host(); }
    @Override public String getEmptyUrlB() { return ""; }
    @Override public String getGiftingUrl() { return host(); }
    @Override public String getFirebaseUrl() { return host(); }
    // The local server checks no signature and has no key: signing with none fails, and the
    // downloads go unsigned (MobileAssetService.buildHmacParams).
    @Override public String hmacSecret() { return ""; }
    @Override public void reset() {}
}
