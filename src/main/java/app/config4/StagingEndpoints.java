package app.config4;

public final class StagingEndpoints implements EnvironmentProvider {
    public static final StagingEndpoints INSTANCE = new StagingEndpoints();

    public static final String homeUrl = EncodedStrings.encodedText6;
    public static final String accountUrl = "https://fcxpre.publisher.example/secur/frontdoor.jsp";
    public static final String authLoginUrl = "https://stage.publisher.example" + "/api/auth/login";
    public static final String subscribeUrl = "https://subscribe.preprod.publisher.example/amend";
    public static final String myAccountUrl = "https://fcxpre.publisher.example/s/my-account";
    public static final String mmaSwitchUrl = "https://subscribe.preprod.publisher.example/mma-switch";
    public static final String newsletterUrl = "https://stage.publisher.example" + "/newsletters?app=core,focused";
    public static final String emptyUrlA = "";
    public static final String emptyUrlB = "";
    public static final String signInUrl = EncodedStrings.encodedText27;
    public static final String supportUrl = EncodedStrings.encodedText28;
    public static final String privacyUrl = EncodedStrings.encodedText22;
    public static final String termsUrl = EncodedStrings.encodedText25;
    public static final String cookieUrl = EncodedStrings.encodedText26;
    public static final String firebaseUrl = "https://publisher-web---staging-1.firebaseio.example";

    @Override public String getApiUrl() { return "https://api-stage.publisher.example"; }
    @Override public String getGraphqlUrl() { return "https://api-stage.publisher.example/pub/content/b2c-mobile/cp2-gateway/graphql"; }
    @Override public String getWebBaseUrl() { return "https://stage.publisher.example"; }
    @Override public String getHomeUrl() { return homeUrl; }
    @Override public String getAccountBaseUrl() { return "https://fcxpre.publisher.example"; }
    @Override public String getFrontdoorUrl() { return accountUrl; }
    @Override public String getSignInUrl() { return signInUrl; }
    @Override public String getAuthLoginUrl() { return authLoginUrl; }
    @Override public String getSupportUrl() { return supportUrl; }
    @Override public String getPrivacyUrl() { return termsUrl; }
    @Override public String getSubscribeGraphqlUrl() { return privacyUrl; }
    @Override public String getSubscribeUrl() { return subscribeUrl; }
    @Override public String getMobileAppUrl() { return "https://stage-mobileapp.publisher.example"; }
    @Override public String getCookieUrl() { return cookieUrl; }
    @Override public String getChatbotApiUrl() { return "https://chatbot-api-staging.publisher.example"; }
    @Override public String getVideoApiUrl() { return "https://video-api-stage.publisher.example"; }
    @Override public String getSearchUrl() { return "https://ctd-search.s.aws.publisher.example"; }
    @Override public String getNewsletterUrl() { return newsletterUrl; }
    @Override public String getXeUrl() { return "https://xe.s.aws.publisher.example"; }
    @Override public String getContentToolsUrl() { return "https://content-tools.s.aws.publisher.example"; }
    @Override public String getEmptyUrlB() { return emptyUrlB; }
    @Override public String getGiftingUrl() { return "https://gifting.s.aws.publisher.example"; }
    @Override public String getFirebaseUrl() { return firebaseUrl; }
    @Override public void reset() {}
}
