/*
 * Builds the authentication object graph once, in the init block, from injected storage, login
 * info, feature flags and a user agent string. One HTTP client carrying the user-agent interceptor
 * and one JSON configuration are shared by the task runner, the REST API, the login API and the
 * account manager. The repository is built from these and then feeds the entitlement,
 * token-refresh, logout, user and feature-check use cases. Each object is created after everything
 * it takes.
 */
package auth.session

import account2.AccountManagerImpl
import api.rest.SfRestApiImpl
import api.service.ApiServiceFactory
import api.task.TaskRunnerFactory
import app.coroutines2.CoroutineLauncher
import app.dispatchers.BackgroundDispatcher
import app.fcx.IsFcxTokenLogicUpdateEnabled
import app.flags.FeatureFlagRepository
import app.monitoring.IsGapApiDefaultStatus
import app.secure.SfTokenStore
import app.util.EntitlementGate
import app.util.EntitlementsUseCase
import app.util.LogoutUseCase
import app.util.SessionStore
import app.util.TokenProviderImpl
import app.util.TokenRefresher
import app.util.UserUseCase
import auth.api.FeatureChecker
import auth.api.LoginApi
import app.salesforce.SFLoginInfo
import auth.repository.AuthRepositoryCoreFactory
import auth.repository.AuthRepositoryImpl
import auth.repository.TokenProviderFactory
import auth.token.AuthTokenRefresher
import http.config.ClientConfig
import http.httpEngineFactory
import json.JsonDefaults

/**
 * The constructor parameters are not properties, so they are only reachable through the objects
 * built from them in init.
 */
class AuthComponents(
    secureStorage: SfTokenStore,
    databaseClear: AuthRepositoryCoreFactory,
    monitoring: IsGapApiDefaultStatus,
    loginInfo: SFLoginInfo,
    userAgent: String,
    isFcxTokenLogicUpdateEnabled: IsFcxTokenLogicUpdateEnabled,
    featureGate: FeatureFlagRepository,
) {

    /**
     * These properties have no initializers, so the init block must assign each one exactly once
     * or the class does not compile.
     */
    val accountManager: AccountManagerImpl
    val authRepository: AuthRepositoryImpl
    val entitlementGate: EntitlementGate
    val entitlementsUseCase: EntitlementsUseCase
    val refreshUseCase: TokenRefresher
    val logoutUseCase: LogoutUseCase
    val userUseCase: UserUseCase
    val sessionStore: SessionStore
    val featureChecker: FeatureChecker
    val tokenProvider: TokenProviderImpl
    val tokenRefresher: AuthTokenRefresher

    init {
        val userAgentInterceptor = UserAgentInterceptor(userAgent)
        // This one client instance goes to the task runner, the REST API and the login API, so
        // they share its configuration, including the user-agent interceptor.
        val httpClient = ClientConfig.createHttpClient(httpEngineFactory, userAgentInterceptor)
        val apiServiceFactory = ApiServiceFactory(
            ApiServiceMonitoring(),
            secureStorage,
            featureGate,
        )
        val json = ClientConfig.createJson(JsonDefaults.sharedJson, ApiJsonFactory())
        // Uses the auth base URL from login info, while the REST API below uses the app base URL.
        val taskRunner = TaskRunnerFactory(
            json,
            httpClient,
            loginInfo.authBaseUrl,
        )
        val appBaseUrl = loginInfo.baseUrl
        val sfRestApi = SfRestApiImpl(json, httpClient, appBaseUrl)
        val dispatcher = BackgroundDispatcher
        // The scope joins a fresh job with the background dispatcher, and only the entitlements
        // use case receives it.
        val coroutineScope = CoroutineLauncher.createScope(CoroutineLauncher.newJob() + dispatcher)
        accountManager = AccountManagerImpl(dispatcher, json, secureStorage, apiServiceFactory, monitoring, featureGate)
        val loginApi = LoginApi(json, httpClient, loginInfo)
        val tokenProviderFactory = TokenProviderFactory(
            taskRunner,
            accountManager,
            dispatcher,
            monitoring,
        )
        // Must come after accountManager and loginApi, which it takes, because the entitlement,
        // refresh, logout, user and feature-check use cases all depend on it.
        authRepository = AuthRepositoryImpl(
            loginInfo,
            loginApi,
            sfRestApi,
            apiServiceFactory,
            accountManager,
            databaseClear,
            monitoring,
            dispatcher,
            featureGate,
        )
        entitlementGate = EntitlementGate(
            authRepository,
            isFcxTokenLogicUpdateEnabled,
        )
        // Built before entitlementsUseCase and featureChecker, because both of them receive it.
        refreshUseCase = TokenRefresher(
            tokenProviderFactory,
            authRepository,
            entitlementGate,
            featureGate,
        )
        entitlementsUseCase = EntitlementsUseCase(
            coroutineScope,
            authRepository,
            refreshUseCase,
            featureGate,
        )
        // The repository is passed as the sfRestApi argument, not the SfRestApiImpl built above.
        logoutUseCase = LogoutUseCase(sfRestApi = authRepository)
        userUseCase = UserUseCase(authRepository)
        sessionStore = SessionStore()
        featureChecker = FeatureChecker(
            authRepository = authRepository,
            fetchDirectEntitlementsUseCase = refreshUseCase,
            featureGate = featureGate,
        )

        tokenProvider = TokenProviderImpl(
            accountManager = accountManager,
        )

        tokenRefresher = AuthTokenRefresher(
            accountManager = accountManager,
        )
    }

    companion object {
        /**
         * These header names sit in the companion object, so they exist once, apart from any
         * instance.
         */
        val sensitiveHeaders = listOf(
            "Authorization",
            "Set-Cookie",
            "Cookie",
        )
    }
}
