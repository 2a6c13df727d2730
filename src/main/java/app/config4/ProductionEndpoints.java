package app.config4;

public final class ProductionEndpoints implements EnvironmentProvider {
    public static final ProductionEndpoints INSTANCE = new ProductionEndpoints();

    public static final String homeUrl = EncodedStrings.encodedText7;
    public static final String accountUrl = "https://myaccount.publisher.example/secur/frontdoor.jsp";
    public static final String authLoginUrl = "https://www.publisher.example" + "/api/auth/login";
    public static final String subscribeUrl = "https://subscribenow.publisher.example/amend";
    public static final String myAccountUrl = "https://myaccount.publisher.example/s/my-account";
    public static final String mmaSwitchUrl = "https://subscribenow.publisher.example/mma-switch";
    public static final String newsletterUrl = "https://www.publisher.example" + "/newsletters?app=core,focused";
    public static final String emptyUrlA = "";
    public static final String emptyUrlB = "";
    public static final String signInUrl = EncodedStrings.encodedText29;
    public static final String supportUrl = EncodedStrings.encodedText30;
    public static final String privacyUrl = EncodedStrings.encodedText16;
    public static final String termsUrl = EncodedStrings.encodedText19;
    public static final String cookieUrl = EncodedStrings.encodedText20;
    public static final String firebaseUrl = "https://publisher-web---prod-default-rtdb.firebaseio.example";

    @Override
    public String getApiUrl() {
        return "https://api.publisher.example";
    }

    @Override
    public String getGraphqlUrl() {
        return "https://api.publisher.example/pub/content/b2c-mobile/cp2-gateway/graphql";
    }

    @Override
    public String getWebBaseUrl() {
        return "https://www.publisher.example";
    }

    @Override
    public String getHomeUrl() {
        return homeUrl;
    }

    @Override
    public String getAccountBaseUrl() {
        return "https://myaccount.publisher.example";
    }

    @Override
    public String getFrontdoorUrl() {
        return accountUrl;
    }

    @Override
    public String getSignInUrl() {
        return signInUrl;
    }

    @Override
    public String getAuthLoginUrl() {
        return authLoginUrl;
    }

    @Override
    public String getSupportUrl() {
        return supportUrl;
    }

    @Override
    public String getPrivacyUrl() {
        return termsUrl;
    }

    @Override
    public String getSubscribeGraphqlUrl() {
        return privacyUrl;
    }

    @Override
    public String getSubscribeUrl() {
        return subscribeUrl;
    }

    @Override
    public String getMobileAppUrl() {
        return "https://mobileapp.publisher.example";
    }

    @Override
    public String getCookieUrl() {
        return cookieUrl;
    }

    @Override
    public String getChatbotApiUrl() {
        return "https://chatbot-api.publisher.example";
    }

    @Override
    public String getVideoApiUrl() {
        return "https://video-api.publisher.example";
    }

    @Override
    public String getSearchUrl() {
        return "https://ctd-search.p.aws.publisher.example";
    }

    @Override
    public String getNewsletterUrl() {
        return newsletterUrl;
    }

    @Override
    public String getXeUrl() {
        return "https://xe.p.aws.publisher.example";
    }

    @Override
    public String getContentToolsUrl() {
        return "https://content-tools.p.aws.publisher.example";
    }

    @Override
    public String getEmptyUrlB() {
        return emptyUrlB;
    }

    @Override
    public String getGiftingUrl() {
        return "https://gifting.p.aws.publisher.example";
    }

    @Override
    public String getFirebaseUrl() {
        return firebaseUrl;
    }

    @Override
    public void reset() {
    }
}
