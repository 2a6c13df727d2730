package app.config4;

import environment.ServicesEnvironmentProvider;

/**
 * The chosen environment's endpoints on the server that the app's settings point at (the
 * `liskov.host` setting, through ServicesEnvironmentProvider): each address keeps its path and
 * takes that host in place of the environment's own. An empty address stays empty. The host is
 * read on every call, so a changed setting takes effect at once.
 */
public final class LocalhostEndpoints implements EnvironmentProvider {
    private final EnvironmentProvider chosen;
    private final ServicesEnvironmentProvider services;

    public LocalhostEndpoints(EnvironmentProvider chosen, ServicesEnvironmentProvider services) {
        this.chosen = chosen;
        this.services = services;
    }

    private String onHost(String url) {
        int scheme = url.indexOf("://");
        if (scheme < 0) return url;
        String host = services.hostName();
        if (host.endsWith("/")) host = host.substring(0, host.length() - 1);
        int path = url.indexOf('/', scheme + 3);
        return path < 0 ? host : host + url.substring(path);
    }

    @Override public String getApiUrl() { return onHost(chosen.getApiUrl()); }
    @Override public String getGraphqlUrl() { return onHost(chosen.getGraphqlUrl()); }
    @Override public String getWebBaseUrl() { return onHost(chosen.getWebBaseUrl()); }
    @Override public String getHomeUrl() { return onHost(chosen.getHomeUrl()); }
    @Override public String getAccountBaseUrl() { return onHost(chosen.getAccountBaseUrl()); }
    @Override public String getFrontdoorUrl() { return onHost(chosen.getFrontdoorUrl()); }
    @Override public String getSignInUrl() { return onHost(chosen.getSignInUrl()); }
    @Override public String getAuthLoginUrl() { return onHost(chosen.getAuthLoginUrl()); }
    @Override public String getSupportUrl() { return onHost(chosen.getSupportUrl()); }
    @Override public String getPrivacyUrl() { return onHost(chosen.getPrivacyUrl()); }
    @Override public String getSubscribeGraphqlUrl() { return onHost(chosen.getSubscribeGraphqlUrl()); }
    @Override public String getSubscribeUrl() { return onHost(chosen.getSubscribeUrl()); }
    @Override public String getMobileAppUrl() { return onHost(chosen.getMobileAppUrl()); }
    @Override public String getCookieUrl() { return onHost(chosen.getCookieUrl()); }
    @Override public String getChatbotApiUrl() { return onHost(chosen.getChatbotApiUrl()); }
    @Override public String getVideoApiUrl() { return onHost(chosen.getVideoApiUrl()); }
    @Override public String getSearchUrl() { return onHost(chosen.getSearchUrl()); }
    @Override public String getNewsletterUrl() { return onHost(chosen.getNewsletterUrl()); }
    @Override public String getXeUrl() { return onHost(chosen.getXeUrl()); }
    @Override public String getContentToolsUrl() { return onHost(chosen.getContentToolsUrl()); }
    @Override public String getEmptyUrlB() { return onHost(chosen.getEmptyUrlB()); }
    @Override public String getGiftingUrl() { return onHost(chosen.getGiftingUrl()); }
    @Override public String getFirebaseUrl() { return onHost(chosen.getFirebaseUrl()); }
    @Override public String hmacSecret() { return chosen.hmacSecret(); }
    @Override public void reset() { chosen.reset(); }
}
