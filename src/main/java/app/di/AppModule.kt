/*
 * Builds the app's shared objects for dependency injection: coroutine dispatchers, the database
 * and its DAOs, environment selection, OkHttp clients, Retrofit services, the Apollo GraphQL
 * client and the JSON serializer. The providers connect only through their parameters. The l0 from
 * provideMoshi feeds the database's type converters and the two JSON adapter providers. The
 * database feeds each DAO provider. An OkHttpClient from provideOkHttpClient can be narrowed by
 * provideTimeoutOkHttpClient or handed to the Retrofit and Apollo providers. Choosing an
 * environment takes two calls: provideEnvironment turns a stored id into an AppEnvironment, then
 * provideEnvironmentConfig turns that value plus a debug flag into an endpoint set.
 */
package app.di

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import app.apollo.ApolloInterceptorList
import app.config4.DebugLocalhostEndpoints
import app.config4.DevEnvironmentConfig
import app.config4.EnvironmentProvider
import app.config4.EnvironmentService
import app.config4.LocalhostEndpoints
import app.config4.ProductionEndpoints
import app.config4.StagingEndpoints
import app.content3.ArticleDao2
import app.content3.ArticleStore
import app.content3.ContentDao
import app.content3.EntityWriter
import app.content3.UserDao
import app.coroutine11.OkHttpEngine
import app.coroutine11.WebSocketEngine
import app.coroutine9.AuthQueryRunner
import app.coroutines10.DataStoreOps
import javax.inject.Provider as Provider2
import app.dispatch11.ComponentHost
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import app.dispatchers.main.DispatcherProvider
import app.entitlement.ui.AppEnvironment
import app.flow.collect.SharedPrefsHelper
import app.graphql.RetrofitFactory
import app.json.adapters.SymeZaDataAdapter
import app.json.adapters.AudioImageAdapters
import app.json.adapters.ImageListAdapter
import app.json.adapters.IntegerListAdapter
import app.json.adapters.JsonListAdapter
import app.json.adapters.OverridesAdapter
import app.json.adapters.QnaAdapter
import app.json.adapters.SpeakerListAdapter
import app.json.adapters.StringListAdapter
import app.json.adapters.VideoSourceListAdapter
import app.json.converters.MoshiTypeConverter
import app.json.createJsonAdapter
import app.json.fallback.JsonFallbackFactory
import app.network10.NetworkConnectivityMonitor
import app.network5.HmacSigningInterceptor
import app.network5.UserAgentInterceptor
import app.preconditions.checkProvidesNotNull
import app.ranges2.RangeTable
import app.screenloading.ScreenLoadingCoordinator
import environment.ServicesEnvironmentProvider
import app.time.DeviceIdProvider
import app.time.TimeProvider
import app.typed.Typed
import apollo.ApolloCacheInterceptor
import apollo.ApolloResponseInterceptor
import apollo.adapters.ApolloResponseCacheInterceptor
import apollo.adapters.CustomScalarAdaptersBuilder
import apollo.api.CombinedExecutionContext
import apollo.builder.ApolloClientBuilder
import apollo.cache.CacheDumpProvider
import apollo.cache.CacheInterceptor
import apollo.cache.ExecutionContext
import apollo.cache.FetchPolicyInterceptor
import apollo.cache.keys.CacheFactory
import apollo.client.ApolloClient
import apollo.client.CacheDumpProviderContext
import apollo.http.HttpMethod
import interceptors.Interceptor2
import apollo.network.HttpCallFactory
import apollo.network.HttpEngine
import com.elrifen.impl.configuration.ElriFenConfiguration
import com.priraro.liskov.core.data.common.serialization.moshi.ArticleTypeMoshiAdapter
import com.priraro.liskov.core.data.common.serialization.moshi.CollectionTypeMoshiAdapter
import com.priraro.liskov.core.data.common.serialization.moshi.ContentIdentityArticleTypeMoshiAdapter
import com.priraro.liskov.core.data.common.serialization.moshi.ImageBodyPartMoshiAdapter
import com.priraro.liskov.core.data.common.serialization.moshi.ImageTypeMoshiAdapter
import com.priraro.liskov.core.data.common.serialization.moshi.LeadFormatMoshiAdapter
import com.priraro.liskov.core.data.common.serialization.moshi.MediaTypeMoshiAdapter
import com.priraro.liskov.core.data.common.serialization.moshi.MenuItemMoshiAdapter
import com.priraro.liskov.core.database.AppDatabase
import com.priraro.liskov.core.model.ArticleEntityData
import com.priraro.liskov.core.model.articlebody.part.AdvertBodyPart
import com.priraro.liskov.core.model.articlebody.part.BlockquoteBodyPart
import com.priraro.liskov.core.model.articlebody.part.BookinfoBodyPart
import com.priraro.liskov.core.model.articlebody.part.BulletListBodyPart
import com.priraro.liskov.core.model.articlebody.part.ChapterBodyPart
import com.priraro.liskov.core.model.articlebody.part.CrossheadBodyPart
import com.priraro.liskov.core.model.articlebody.part.DividerBodyPart
import com.priraro.liskov.core.model.articlebody.part.HostBodyPart
import com.priraro.liskov.core.model.articlebody.part.ImageBodyPart
import com.priraro.liskov.core.model.articlebody.part.InfoBoxBodyPart
import com.priraro.liskov.core.model.articlebody.part.InfographicBodyPart
import com.priraro.liskov.core.model.articlebody.part.PullquoteBodyPart
import com.priraro.liskov.core.model.articlebody.part.QnaBodyPart
import com.priraro.liskov.core.model.articlebody.part.SectionHeaderBodyPart
import com.priraro.liskov.core.model.articlebody.part.TextBodyPart
import com.priraro.liskov.core.model.articlebody.part.VideoBodyPart
import com.priraro.liskov.core.model.articlebody.part.cp1.AsideNodeBodyPart
import com.priraro.liskov.core.model.articlebody.part.cp1.FigureNodeBodyPart
import com.priraro.liskov.core.network.restapi.WelsaNixApiService
import com.priraro.liskov.core.network.restapi.FollowApiService
import com.priraro.liskov.sync.offline.OfflineNetworkService
import com.google.android.gms.internal.ads.zc_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapters.b_2
import com.squareup.moshi.l0
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit
import kotlin.reflect.typeOf

/**
 * The object has no fields, so every provider builds a fresh result from its arguments on each
 * call, apart from the dispatchers and endpoint objects it hands back unchanged.
 */
object AppModule : Provider2 {
    fun provideDefaultDispatcher(): CoroutineDispatcher {
        return Dispatchers.Default.also { checkProvidesNotNull(it) }
    }

    /**
     * Returns the immediate variant of the main dispatcher rather than the plain one, so callers
     * that need ordinary main-thread dispatch must look elsewhere.
     */
    fun provideMainDispatcher(): CoroutineDispatcher {
        return DispatcherProvider.mainDispatcher.immediate.also { checkProvidesNotNull(it) }
    }

    fun provideNetworkStatusChecker(connectivityManager: ConnectivityManager): NetworkConnectivityMonitor {
        return NetworkConnectivityMonitor(connectivityManager)
    }

    fun provideApolloClientWrapper(apolloClient: ApolloClient): AuthQueryRunner {
        return AuthQueryRunner(apolloClient)
    }

    /**
     * The host name comes from the services environment provider, and debug mode is always off.
     * The cast to Application throws ClassCastException if the given context is not the
     * application object, so callers must pass the application context, not an activity.
     */
    fun provideElriFenConfiguration(
        appContext: Context,
        servicesEnvironmentProvider: ServicesEnvironmentProvider
    ): ElriFenConfiguration  {
        return ElriFenConfiguration.Builder()
            .setHostName(servicesEnvironmentProvider.hostName())
            .setDebugMode(false)
            .build(appContext as Application)
            .also { checkProvidesNotNull(it) }
    }

    /**
     * Builds a separate Retrofit instance over the given client. Retrofit requires a base URL, so
     * a fixed one is set here. The OfflineNetworkService interface is created from it, so its
     * relative endpoint paths resolve against that URL.
     */
    fun provideOfflineNetworkService(okHttpClient: OkHttpClient): OfflineNetworkService {
        val retrofit = Retrofit.Builder()
            .baseUrl("https://api.placeholder.com/")
            .client(okHttpClient)
            .build()

        return retrofit.create(OfflineNetworkService::class.java)
            .also { checkProvidesNotNull(it) }
    }

    /**
     * The DAO providers pair with AppDatabase accessors in an order that does not follow their
     * names: provideSubscriptionDao returns subscriptionDao() typed as ContentDao, and
     * provideContentDao returns contentDao() typed as ArticleDao2. Check both sides before
     * renaming either one.
     */
    fun provideSubscriptionDao(appDatabase: AppDatabase): ContentDao =
        appDatabase.subscriptionDao().also { checkProvidesNotNull(it) }

    fun provideContentDao(appDatabase: AppDatabase): ArticleDao2 =
        appDatabase.contentDao().also { checkProvidesNotNull(it) }

    fun provideUserDao(appDatabase: AppDatabase): UserDao =
        appDatabase.userDao().also { checkProvidesNotNull(it) }

    fun provideOfflineDao(appDatabase: AppDatabase): EntityWriter =
        appDatabase.offlineDao().also { checkProvidesNotNull(it) }

    fun provideDownloadDao(appDatabase: AppDatabase): ArticleStore =
        appDatabase.downloadDao().also { checkProvidesNotNull(it) }

    /**
     * Opens the database file "mobile-liskov.db". Every JSON-backed type converter shares the
     * single l0 passed in, so the converters and the rest of the app serialize stored JSON columns
     * the same way.
     */
    fun provideAppDatabase(context: Context, moshi: l0): AppDatabase {
        return DataStoreOps.databaseBuilder(
            context,
            AppDatabase::class.java,
            "mobile-liskov.db"
        )
            .apply {
                // Migrations 1 through 19 are registered one per line. A new schema step needs its
                // own addMigration line here alongside them.
                addMigration(RangeTable.migration1)
                addMigration(RangeTable.migration2)
                addMigration(RangeTable.migration3)
                addMigration(RangeTable.migration4)
                addMigration(RangeTable.migration5)
                addMigration(RangeTable.migration6)
                addMigration(RangeTable.migration7)
                addMigration(RangeTable.migration8)
                addMigration(RangeTable.migration9)
                addMigration(RangeTable.migration10)
                addMigration(RangeTable.migration11)
                addMigration(RangeTable.migration12)
                addMigration(RangeTable.migration13)
                addMigration(RangeTable.migration14)
                addMigration(RangeTable.migration15)
                addMigration(RangeTable.migration16)
                addMigration(RangeTable.migration17)
                addMigration(RangeTable.migration18)
                addMigration(RangeTable.migration19)
                addTypeConverter(IntegerListAdapter(moshi))
                addTypeConverter(AudioImageAdapters(moshi))
                addTypeConverter(SymeZaDataAdapter(moshi))
                addTypeConverter(JsonListAdapter(moshi))
                // ImageListAdapter is the only converter built without the l0 instance.
                addTypeConverter(ImageListAdapter())
                addTypeConverter(SpeakerListAdapter(moshi))
                addTypeConverter(QnaAdapter(moshi))
                addTypeConverter(OverridesAdapter(moshi))
                addTypeConverter(VideoSourceListAdapter(moshi))
                addTypeConverter(StringListAdapter(moshi))
                addTypeConverter(MoshiTypeConverter(moshi))
                // Destructive fallback is enabled on the same builder, so a schema change with no
                // registered migration path can lose stored data instead of failing.
                fallbackToDestructiveMigration()
            }
            .build() as AppDatabase
    }

    fun provideEnvironmentService(
        sharedPrefsHelper: SharedPrefsHelper
    ): EnvironmentService {
        return EnvironmentService(sharedPrefsHelper)
    }

    fun provideEnvironment(environmentService: EnvironmentService): AppEnvironment {
        // A missing key defaults to id 1.
        val activeEnvironmentId = environmentService.sharedPrefsHelper.getInt("active_environment_id", 1)
        // first throws NoSuchElementException when no AppEnvironment entry has the stored id, so
        // an unknown id saved in preferences makes this provider fail.
        return AppEnvironment.entries.first { it.id == activeEnvironmentId }
    }

    fun provideEnvironmentConfig(
        environment: AppEnvironment,
        environmentService: EnvironmentService,
    ): EnvironmentProvider  {
        // The debug-localhost flag takes priority over the stored environment. With the flag on,
        // PRODUCTION maps to DebugLocalhostEndpoints and every other environment maps to
        // LocalhostEndpoints. With it off, STAGING maps to StagingEndpoints, LOCALHOST to
        // DevEnvironmentConfig, and anything else to ProductionEndpoints.
        val isDebugEnabled = environmentService.sharedPrefsHelper.getBoolean("debug_localhost_enabled", false)
        val config = when {
            // This branch must stay above the plain isDebugEnabled branch, which would otherwise
            // also match PRODUCTION and return LocalhostEndpoints.
            isDebugEnabled && environment == AppEnvironment.PRODUCTION -> DebugLocalhostEndpoints
            isDebugEnabled -> LocalhostEndpoints
            else -> when (environment) {
                AppEnvironment.STAGING -> StagingEndpoints
                AppEnvironment.LOCALHOST -> DevEnvironmentConfig
                else -> ProductionEndpoints
            }
        }
        checkProvidesNotNull(config)
        return config
    }

    fun provideOkHttpClient(
        headerInterceptor: UserAgentInterceptor,
        contentHeaderInterceptor: HmacSigningInterceptor,
    ): OkHttpClient {
        // Interceptors run in the order they are added, so the user agent header is in place
        // before the HMAC signing interceptor sees the request.
        val client = OkHttpClient.Builder()
            .addInterceptor(headerInterceptor)
            .addInterceptor(contentHeaderInterceptor)
            .build()
        checkProvidesNotNull(client)
        return client
    }

    fun provideTimeoutOkHttpClient(
        okHttpClient: OkHttpClient,
    ): OkHttpClient {
        // newBuilder keeps the given client's settings and interceptors. Only the three 5-second
        // timeouts and the interceptor list differ in the result.
        return okHttpClient
            .newBuilder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .callTimeout(5, TimeUnit.SECONDS)
            .apply {
                // Removes every HmacSigningInterceptor from the copied list, so requests through
                // this client go unsigned while other interceptors, such as the user agent one,
                // stay.
                interceptors().removeIf { it is HmacSigningInterceptor }
            }
            .build()
            .also { checkProvidesNotNull(it) }
    }

    fun provideTimeProvider(systemTimeProvider: TimeProvider): DeviceIdProvider =
        DeviceIdProvider(systemTimeProvider)

    fun provideScreenLoadingCoordinator(): ScreenLoadingCoordinator =
        ScreenLoadingCoordinator()

    /**
     * Unlike the follow service, this one uses whichever Retrofit instance is injected, including
     * its base URL and client.
     */
    fun provideWelsaNixApiService(
        retrofit: Retrofit,
    ): WelsaNixApiService {
        return retrofit
            .create(WelsaNixApiService::class.java)
            .also { checkProvidesNotNull(it) }
    }

    fun provideFollowApiService(
        baseUrl: String,
        okHttpClient: OkHttpClient,
    ): FollowApiService {
        // The last argument to RetrofitFactory.create is null. The result is cast to
        // FollowApiService, so a factory returning another type throws ClassCastException here.
        return (RetrofitFactory.create(
            baseUrl,
            okHttpClient,
            FollowApiService::class.java,
            null
        ) as FollowApiService).also { checkProvidesNotNull(it) }
    }

    fun provideApolloClient(
        baseUrl: String,
        okHttpClient: OkHttpClient,
        apolloInterceptors: ApolloInterceptorList
    ): ApolloClient {
        // With no Apollo interceptors, the given client is reused as is. Otherwise a copy gets
        // each interceptor appended after the client's own ones.
        val apolloOkHttpClient = if (apolloInterceptors.isEmpty()) {
            okHttpClient
        } else {
            // Each element is cast to an OkHttp Interceptor, so a list entry of another type
            // throws ClassCastException when the client is built.
            okHttpClient.newBuilder()
                .apply {
                    apolloInterceptors.forEach { interceptor ->
                        addInterceptor(interceptor as Interceptor)
                    }
                }
                .build()
        }
        // This first builder only gathers the configuration. A second builder further down is
        // filled from it and is the one the client is made from.
        val builder = ApolloClientBuilder(1)
        val mutableInterceptors = builder.mutableInterceptors as ArrayList<Any?>
        val interceptors = builder.interceptors as ArrayList<Any?>
        builder.httpServerUrl = baseUrl
        // The HTTP engine and the WebSocket engine wrap the same OkHttp client, so both kinds of
        // traffic carry the same interceptors.
        builder.httpEngine = HttpCallFactory(apolloOkHttpClient)
        builder.webSocketEngine = OkHttpEngine(apolloOkHttpClient)
        // The store combines a response cache interceptor built with 28, the shared cache key
        // generator and the cache resolver. The cache interceptor added below reads and writes
        // through this one store.
        val store = ComponentHost(
            ApolloResponseCacheInterceptor(28),
            CacheFactory.cacheKeyGenerator,
            CacheFactory.cacheResolver
        )
        if (!interceptors.isEmpty()) {
            // Walks the registered interceptors without acting on them
            for (interceptor in interceptors as ArrayList<Interceptor2>) {
            }
        }
        // Drops any cache interceptor already registered before adding the cache chain
        interceptors.filterIsInstance<CacheInterceptor>().forEach { cacheInterceptor ->
            mutableInterceptors.remove(cacheInterceptor)
        }
        // The cache chain is appended in this order: response interceptor, fetch policy, then the
        // cache interceptor over the store. Reordering changes which of them sees a request first.
        mutableInterceptors.add(ApolloResponseInterceptor())
        mutableInterceptors.add(FetchPolicyInterceptor)
        mutableInterceptors.add(ApolloCacheInterceptor(store))
        // Each plus call returns a new combined context, so the result has to be assigned back to
        // the builder for the added element to take effect.
        builder.executionContext = (builder.executionContext as CombinedExecutionContext).plus(ExecutionContext())
        // The dump provider is created but not registered
        CacheDumpProvider(store, 0)
        builder.executionContext = (builder.executionContext as CombinedExecutionContext).plus(CacheDumpProviderContext())
        // Operations are sent as HTTP GET.
        builder.httpMethod = HttpMethod.Get

        // Copies the configured builder into the one the client is created from
        val clientBuilder = ApolloClientBuilder(1)
        // The built scalar adapters replace the second builder's map rather than being merged with
        // it, so the first builder's adapter set wins.
        val customScalarAdapters = (builder.customScalarAdaptersBuilder as CustomScalarAdaptersBuilder).build()
        val adaptersBuilder = clientBuilder.customScalarAdaptersBuilder as CustomScalarAdaptersBuilder
        (adaptersBuilder.adaptersMap as LinkedHashMap<Any?, Any?>).clear()
        (adaptersBuilder.adaptersMap as LinkedHashMap<Any?, Any?>).putAll(customScalarAdapters.adaptersMap)
        // Clearing before addAll keeps any default entries in the second builder from doubling up.
        // The interceptors copied are taken from the first builder's interceptors list.
        val copiedInterceptors = clientBuilder.mutableInterceptors as ArrayList<Any?>
        copiedInterceptors.clear()
        copiedInterceptors.addAll(interceptors)
        // Each copied field is cast to its expected type, so a builder field of another type
        // throws ClassCastException at this point.
        clientBuilder.executionContext = builder.executionContext as CombinedExecutionContext
        clientBuilder.httpMethod = builder.httpMethod as HttpMethod
        clientBuilder.httpServerUrl = builder.httpServerUrl as String
        clientBuilder.httpEngine = builder.httpEngine as HttpEngine
        // HTTP interceptors and listeners are copied by the same clear-then-addAll steps used for
        // the operation interceptors.
        val httpInterceptors = builder.httpInterceptors as ArrayList<Any?>
        val copiedHttpInterceptors = clientBuilder.mutableHttpInterceptors as ArrayList<Any?>
        copiedHttpInterceptors.clear()
        copiedHttpInterceptors.addAll(httpInterceptors)
        clientBuilder.webSocketEngine = builder.webSocketEngine as WebSocketEngine
        val listeners = builder.listeners as ArrayList<Any?>
        val copiedListeners = clientBuilder.mutableListeners as ArrayList<Any?>
        copiedListeners.clear()
        copiedListeners.addAll(listeners)
        // Only clientBuilder reaches the ApolloClient, so any setting made on the first builder
        // after the copy above would be ignored.
        return ApolloClient(clientBuilder)
    }

    /**
     * Builds the l0 from a zc_2 created with 1. The single-type adapters are passed to d and the
     * two factories to c. The l0 returned here is the one provideAppDatabase, provideListAdapter
     * and provideArticleEntityDataAdapter take as input.
     */
    fun provideMoshi(): l0 {
        return l0(zc_2(1).apply {
            d(MenuItemMoshiAdapter)
            d(ArticleTypeMoshiAdapter)
            d(ContentIdentityArticleTypeMoshiAdapter)
            d(MediaTypeMoshiAdapter)
            d(LeadFormatMoshiAdapter)
            d(ImageTypeMoshiAdapter)
            d(ImageBodyPartMoshiAdapter)
            // The first three body-part labels and classes are given as two parallel lists that
            // pair by position: "advert" with AdvertBodyPart, "blockquote" with
            // BlockquoteBodyPart, "bookinfo" with BookinfoBodyPart. Reordering one list without
            // the other mismatches them. Each further label is paired with its class in its own b
            // call.
            c(
                b_2(
                    listOf("advert", "blockquote", "bookinfo"),
                    listOf(AdvertBodyPart::class.java, BlockquoteBodyPart::class.java, BookinfoBodyPart::class.java)
                )
                    .b(BulletListBodyPart::class.java, "bulletlist")
                    .b(CrossheadBodyPart::class.java, "crosshead")
                    .b(DividerBodyPart::class.java, "divider")
                    .b(ImageBodyPart::class.java, "image")
                    .b(InfoBoxBodyPart::class.java, "infobox")
                    .b(PullquoteBodyPart::class.java, "pullquote")
                    .b(TextBodyPart::class.java, "text")
                    .b(VideoBodyPart::class.java, "video")
                    .b(AsideNodeBodyPart::class.java, "aside")
                    .b(FigureNodeBodyPart::class.java, "figure")
                    .b(InfographicBodyPart::class.java, "infographic")
                    .b(SectionHeaderBodyPart::class.java, "section_header")
                    .b(HostBodyPart::class.java, "host")
                    .b(ChapterBodyPart::class.java, "chapter")
                    .b(QnaBodyPart::class.java, "qna")
            )
            // JsonFallbackFactory is passed to c after the body-part table, and
            // CollectionTypeMoshiAdapter is passed to d last.
            c(JsonFallbackFactory())
            d(CollectionTypeMoshiAdapter)
        })
    }

    /**
     * typeOf keeps the List<Typed> type argument, which plain class literals lose, so the adapter
     * is looked up for lists of Typed rather than a bare List.
     */
    fun provideListAdapter(
        moshi: l0,
    ): JsonAdapter<List<Typed>> {
        return createJsonAdapter<List<Typed>>(moshi, typeOf<List<Typed>>())
    }

    /**
     * Built from the same l0 as the database's converters, so entity data serialized here matches
     * what those converters store.
     */
    fun provideArticleEntityDataAdapter(moshi: l0): JsonAdapter<ArticleEntityData> {
        return createJsonAdapter<ArticleEntityData>(moshi, typeOf<ArticleEntityData>())
    }
}
