package app.config4;

/**
 * The addresses of one server environment (production or staging): the API and GraphQL endpoints,
 * the web site and its home, account, sign-in, support, privacy, cookie and newsletter pages, the
 * subscription, video, search, chatbot, content-tools and gifting services, and the Firebase
 * database. reset() drops any value the environment keeps. Written from its two implementations,
 * ProductionEndpoints and StagingEndpoints.
 */
public interface EnvironmentProvider {
    String getApiUrl();
    String getGraphqlUrl();
    String getWebBaseUrl();
    String getHomeUrl();
    String getAccountBaseUrl();
    String getFrontdoorUrl();
    String getSignInUrl();
    String getAuthLoginUrl();
    String getSupportUrl();
    String getPrivacyUrl();
    String getSubscribeGraphqlUrl();
    String getSubscribeUrl();
    String getMobileAppUrl();
    String getCookieUrl();
    String getChatbotApiUrl();
    String getVideoApiUrl();
    String getSearchUrl();
    String getNewsletterUrl();
    String getXeUrl();
    String getContentToolsUrl();
    String getEmptyUrlB();
    String getGiftingUrl();
    String getFirebaseUrl();
    /**
     * The key that signs the mobile asset downloads' addresses (MobileAssetService). The
     * environments hold none: signing with none fails, and the downloads go unsigned.
     */
    default String hmacSecret() { return ""; }
    void reset();
}
