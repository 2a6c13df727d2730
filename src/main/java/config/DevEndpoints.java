package config;


public final class DevEndpoints implements EnvironmentProvider {
    public static final DevEndpoints INSTANCE = new DevEndpoints();
    public static final String webBaseUrl;
    public static final String loginUrl;
    public static final String newsletterUrl;
    public static final String databaseUrl;
    public static final String emptyToken;
    public static final String amendUrl = "https://subscribe.bausit.newsapp.example/amend";
    public static final String firstObfuscatedValue;
    public static final String thirdObfuscatedValue;
    public static final String fifthObfuscatedValue;
    public static final String secondObfuscatedValue;
    public static final String fourthObfuscatedValue;
    public static final String sixthObfuscatedValue;

    static {
        byte[] key = ObfuscatedStrings.key;
        firstObfuscatedValue = ObfuscatedStrings.value127;
        webBaseUrl = "https://bautest.newsapp.example/secur/frontdoor.jsp";
        loginUrl = "https://dev.newsapp.example" + "/api/auth/login";
        newsletterUrl = "https://dev.newsapp.example" + "/newsletters?app=core,focused";
        emptyToken = "";
        fifthObfuscatedValue = ObfuscatedStrings.value161;
        secondObfuscatedValue = ObfuscatedStrings.value2;
        fourthObfuscatedValue = ObfuscatedStrings.value61;
        databaseUrl = "https://newsapp-web---dev-default-rtdb.firebaseio.example";
        sixthObfuscatedValue = ObfuscatedStrings.value62;
        thirdObfuscatedValue = ObfuscatedStrings.value48;
    }

    @Override
    public final String getContentToolsUrl() {
        return "https://content-tools.s.aws.newsapp.example";
    }

    @Override
    public final String getLoginUrl() {
        return loginUrl;
    }

    @Override
    public final String getVideoApiUrl() {
        return "https://video-api-dev.newsapp.example";
    }

    @Override
    public final String getWebsiteUrl() {
        return "https://dev.newsapp.example";
    }

    @Override
    public final String getGiftingUrl() {
        return "https://gifting.s.aws.newsapp.example";
    }

    @Override
    public final String getFirebaseDatabaseUrl() {
        return databaseUrl;
    }

    @Override
    public final String getSearchUrl() {
        return "https://ctd-search.s.aws.newsapp.example";
    }

    @Override
    public final String getXeUrl() {
        return "https://xe.d.aws.newsapp.example";
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final String getToken() {
        return emptyToken;
    }

    @Override
    public final String getFirstObfuscatedValue() {
        return firstObfuscatedValue;
    }

    @Override
    public final String getChatbotApiUrl() {
        return "https://chatbot-api-dev.newsapp.example";
    }

    @Override
    public final String getGraphqlUrl() {
        return "https://api-dev.newsapp.example/group/content/b2c-mobile/cp2-gateway/graphql";
    }

    @Override
    public final String getMobileAppUrl() {
        return "https://stage-mobileapp.newsapp.example";
    }

    @Override
    public final String getSecondObfuscatedValue() {
        return secondObfuscatedValue;
    }

    @Override
    public final String getThirdObfuscatedValue() {
        return thirdObfuscatedValue;
    }

    @Override
    public final String getApiUrl() {
        return "https://api-dev.newsapp.example";
    }

    @Override
    public final String getNewslettersUrl() {
        return newsletterUrl;
    }

    @Override
    public final String getFourthObfuscatedValue() {
        return fourthObfuscatedValue;
    }

    @Override
    public final String getAmendUrl() {
        return amendUrl;
    }

    @Override
    public final String getAccountUrl() {
        return "https://bautest.newsapp.example";
    }

    @Override
    public final String getFrontdoorUrl() {
        return webBaseUrl;
    }

    @Override
    public final String getFifthObfuscatedValue() {
        return fifthObfuscatedValue;
    }

    @Override
    public final String getSixthObfuscatedValue() {
        return sixthObfuscatedValue;
    }
}
