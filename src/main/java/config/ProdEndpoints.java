package config;


public final class ProdEndpoints implements EnvironmentProvider {
    public static final ProdEndpoints INSTANCE = new ProdEndpoints();
    public static final String webBaseUrl = "https://myaccount.newsapp.example/secur/frontdoor.jsp";
    public static final String loginUrl;
    public static final String newsletterUrl;
    public static final String databaseUrl = "https://newsapp-web---prod-default-rtdb.firebaseio.example";
    public static final String sixthObfuscatedValue;
    public static final String emptyValue;
    public static final String firstObfuscatedValue;
    public static final String thirdObfuscatedValue;
    public static final String fifthObfuscatedValue;
    public static final String secondObfuscatedValue = ObfuscatedStrings.value160;

    public static final String fourthObfuscatedValue;
    public static final String mmaSwitchUrl;
    public static final String accountUrl;
    public static final String amendUrl = "https://subscribenow.newsapp.example/amend";

    public static final String emptyToken;

    static {
        byte[] key = ObfuscatedStrings.key;
        firstObfuscatedValue = ObfuscatedStrings.value163;
        loginUrl = "https://www.newsapp.example" + "/api/auth/login";
        newsletterUrl = "https://www.newsapp.example" + "/newsletters?app=core,focused";
        emptyValue = "";
        fifthObfuscatedValue = ObfuscatedStrings.value88;
        fourthObfuscatedValue = ObfuscatedStrings.value130;
        sixthObfuscatedValue = ObfuscatedStrings.value114;
        thirdObfuscatedValue = ObfuscatedStrings.value185;
        mmaSwitchUrl = "https://subscribenow.newsapp.example/mma-switch";
        accountUrl = "https://myaccount.newsapp.example/s/my-account";
        emptyToken = "";
    }

    @Override
    public final String getContentToolsUrl() {
        return "https://content-tools.p.aws.newsapp.example";
    }

    @Override
    public final String getLoginUrl() {
        return loginUrl;
    }

    @Override
    public final String getVideoApiUrl() {
        return "https://video-api.newsapp.example";
    }

    @Override
    public final String getWebsiteUrl() {
        return "https://www.newsapp.example";
    }

    @Override
    public final String getGiftingUrl() {
        return "https://gifting.p.aws.newsapp.example";
    }

    @Override
    public final String getFirebaseDatabaseUrl() {
        return databaseUrl;
    }

    @Override
    public final String getSearchUrl() {
        return "https://ctd-search.p.aws.newsapp.example";
    }

    @Override
    public final String getXeUrl() {
        return "https://xe.p.aws.newsapp.example";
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
        return "https://chatbot-api.newsapp.example";
    }

    @Override
    public final String getGraphqlUrl() {
        return "https://api.newsapp.example/group/content/b2c-mobile/cp2-gateway/graphql";
    }

    @Override
    public final String getMobileAppUrl() {
        return "https://mobileapp.newsapp.example";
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
        return "https://api.newsapp.example";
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
        return "https://myaccount.newsapp.example";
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
