package config;

/**
 * The addresses and keys of one server environment (production or development): the web, API,
 * search, video, chatbot and GraphQL endpoints, the account pages, the Firebase database, and the
 * values kept obfuscated in ObfuscatedStrings. initialize() prepares any value that is decoded
 * at run time. Written from its two implementations, ProdEndpoints and DevEndpoints.
 */
public interface EnvironmentProvider {
    String getAccountUrl();
    String getAmendUrl();
    String getApiUrl();
    String getChatbotApiUrl();
    String getContentToolsUrl();
    String getFifthObfuscatedValue();
    String getFirebaseDatabaseUrl();
    String getFirstObfuscatedValue();
    String getFourthObfuscatedValue();
    String getFrontdoorUrl();
    String getGiftingUrl();
    String getGraphqlUrl();
    String getLoginUrl();
    String getMobileAppUrl();
    String getNewslettersUrl();
    String getSearchUrl();
    String getSecondObfuscatedValue();
    String getSixthObfuscatedValue();
    String getThirdObfuscatedValue();
    String getToken();
    String getVideoApiUrl();
    String getWebsiteUrl();
    String getXeUrl();
    void initialize();
}
