/*
 * Builds the app's shared objects for dependency injection: preference stores, the on-disk
 * database and its DAOs, the Moshi instance, HTTP and GraphQL clients, environment endpoint sets,
 * remote config, analytics configuration and logging. Every provider is a static companion
 * function whose inputs come from the graph that calls it. Several outputs feed other providers:
 * provideMoshi supplies provideAppDatabase's JSON converters, provideOkHttpClient is the base for
 * the timeout, GraphQL and offline clients, and provideEnvironmentService feeds both environment
 * providers. Most providers pass their result through requireNonNullProvided, so a null from a
 * platform or database call fails when it is provided rather than at first use.
 */
package app.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import app.graphql2.ApiClientFactory
import appenv.AppEnvironment
import articles.ArticleBodyPart
import cache.CacheContext
import cache.CacheDumpProvider
import cache.CacheInterceptor
import cache.FetchPolicyRouter
import cacheinterceptors.PolicyInterceptor
import cacheinterceptors.StoreInterceptor
import cachekeys.CachePolicies
import caching.CacheFactory
import cachestore.CacheStore
import app.callbacks3.KeyDispatcher
import checks.ProvidedChecks.requireNonNullProvided
import cleanup.DatabaseClearer
import com.elrifen.impl.configuration.ElriFenConfiguration
import com.priraro.lamarr.R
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
import com.priraro.liskov.core.model.HomeCollection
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
import com.priraro.liskov.sync.offline.OfflineNetworkService
import com.google.android.gms.internal.ads.h1
import com.google.android.gms.internal.ads.sy1
import com.google.android.gms.internal.ads.yc_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.b_2
import configdata.DefaultsContainer
import app.remoteconfig3.ConfigService
import configsource.ConfigSource
import app.network.NetworkMonitor
import converters.ArticleJsonConverter
import converters.BodyPartsJsonConverter
import converters.CollectionJsonConverter
import app.date.DateConverter
import converters.ImageJsonConverter
import converters.MediaJsonConverter
import converters.MenuJsonConverter
import app.date.QnaConverter
import converters.StringListJsonConverter
import converters.TagsJsonConverter
import app.audio.track.ArticleDao2
import app.audio.track.DatabaseContext
import app.audio.track.PlaylistVideoReplacer
import app.audio.track.PodcastTransactions
import app.audio.track.SectionDao
import database.DatabaseBuilders
import dispatching.DispatcherDefaults
import config.DevEndpoints
import config.EnvironmentProvider
import config.EnvironmentService
import endpoints.LocalhostEndpoints
import endpoints.LocalhostProductionEndpoints
import config.ProdEndpoints
import endpoints.StagingEndpoints
import execution.RequestContext
import executors.ImmediateExecutor
import app.transport.FeatureGate
import flags.LoggingFlags
import foryou.db.FeedContentLoader
import graphql.DefaultExecutionContext
import graphql.GraphQlClient
import graphql.GraphQlClientBuilder
import headers.ContentHeaderInterceptor
import headers.HeaderInterceptor
import http.RequestMethod
import interception.GraphQlInterceptor
import jsonfactories.DefaultAdapterFactory
import localdata.ArticleDao
import localdata.SyncDao
import logging.LogSink
import login.LoginInfo
import app.logging3.BelmetorLogSink
import migrations.Migrations
import modules.ModuleContract
import app.analytics2.Monitoring
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import platform.ComponentHost
import platform.adapterOf
import predicates.InterceptorMatcher
import app.content.SharedPreferencesStore
import network.query.ApolloQueryExecutor
import recommender.RecommenderMetadataConverter
import recovery.SecureStorageRecovery
import remoteconfig.RemoteConfigClient
import remoteconfig.RemoteConfigRegistry
import remoteconfig.SettingsBuilder
import retrofit2.Retrofit
import scalars.ScalarAdaptersBuilder
import app.securestore.SecureStore
import environment.ServicesEnvironmentProvider
import session.SessionManager
import settingsinit.SettingsInitializer
import app.flow.collect.SharedPrefsHelper
import streams.StreamSource
import transport.OkHttpRequestEngine
import transport.RequestEngine
import websocket.OkHttpSocketEngine
import websocket.SocketEngine
import wiring.InterceptorSet
import java.io.IOException
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlin.reflect.typeOf

abstract class DatabaseModule : ModuleContract {
    companion object {
        /**
         * Opens the app-private preferences file named mobile-liskov-prefs; MODE_PRIVATE limits
         * access to this app, and the same name always maps to the same backing file.
         */
        @JvmStatic
        fun provideLiskovPrefs(
            context: Context,
        ) = requireNonNullProvided(
            context.getSharedPreferences("mobile-liskov-prefs", Context.MODE_PRIVATE),
        )

        /**
         * Only wraps the SharedPreferences handed in; which file that is depends on the caller,
         * not on this function.
         */
        @JvmStatic
        fun provideSharedPrefsHelper(
            sharedPreferences: SharedPreferences,
        ) = SharedPreferencesStore(sharedPreferences)

        /**
         * Assembles the SessionManager from storage, recovery, database clearing and monitoring,
         * plus login settings read from the active EnvironmentProvider. Three ConfigSource objects
         * are built over the same ConfigService and differ only in the integer passed (0, 1, 2);
         * the last two are wrapped together in a FeatureGate.
         */
        @JvmStatic
        fun provideSessionManager(
            secureStorage: SecureStore,
            secureStorageReader: SecureStore,
            secureStorageRecovery: SecureStorageRecovery,
            databaseClear: DatabaseClearer,
            monitoring: Monitoring,
            environment: EnvironmentProvider,
            configService: ConfigService,
            versionName: String,
            buildNumber: Int,
        ): SessionManager {
            // With versionName 3.2.1 and buildNumber 456 this gives Liskov/3.2.1(456) (android);
            // no space separates the version from the parenthesised build number.
            val userAgent = "Liskov/$versionName($buildNumber) (android)"
            // The constructor arguments are positional, and secureStorage and secureStorageReader
            // share the type SecureStore, so swapping them would still compile.
            return SessionManager(
                secureStorage, secureStorageReader, secureStorageRecovery,
                databaseClear, monitoring,
                LoginInfo(
                    environment.loginUrl(), environment.clientId(), environment.redirectUrl(), environment.audience(),
                ),
                userAgent,
                ConfigSource(configService, 0),
                FeatureGate(
                    ConfigSource(configService, 1),
                    ConfigSource(configService, 2),
                ),
            )
        }

        /**
         * typeOf keeps the List element type, which a plain Class token would lose to erasure;
         * resolving ArticleBodyPart then depends on the factories held by the given Moshi.
         */
        @JvmStatic
        fun provideContentListAdapter(moshi: Moshi): JsonAdapter<List<ArticleBodyPart>> =
            moshi.adapterOf(typeOf<List<ArticleBodyPart>>())

        /**
         * Reified type token for a single ArticleEntityData; adapterOf resolves it against the
         * same Moshi factories.
         */
        @JvmStatic
        fun provideArticleEntityAdapter(moshi: Moshi): JsonAdapter<ArticleEntityData> =
            moshi.adapterOf(typeOf<ArticleEntityData>())

        @JvmStatic
        fun provideHomeCollectionAdapter(moshi: Moshi): JsonAdapter<HomeCollection> =
            moshi.adapterOf(typeOf<HomeCollection>())

        /**
         * Passes the system ConnectivityManager straight into NetworkMonitor.
         */
        @JvmStatic
        fun provideNetworkStatusMonitor(
            connectivityManager: ConnectivityManager,
        ) = NetworkMonitor(connectivityManager)

        /**
         * Builds the GraphQL client over the shared OkHttpClient. A first builder is configured
         * with server URL, HTTP and WebSocket engines, a cache store with its interceptor chain, a
         * combined execution context and GET as the HTTP method; its settings are then copied into
         * a second builder, which is the one the client is built from.
         */
        @JvmStatic
        fun provideApolloClient(
            baseUrl: String,
            okHttpClient: OkHttpClient,
            apolloInterceptors: InterceptorSet,
        ): GraphQlClient {
            var client = okHttpClient
            // With an empty set the given client instance is used unchanged. Otherwise newBuilder
            // derives a client that shares the original's connection pool and dispatcher, while
            // the added interceptors apply only to the derived one, so other holders of
            // okHttpClient are unaffected.
            if (!apolloInterceptors.isEmpty()) {
                val clientBuilder = client.newBuilder()
                for (interceptor in apolloInterceptors) {
                    // Every element must be an OkHttp Interceptor; any other type throws
                    // ClassCastException at provision time.
                    clientBuilder.addInterceptor(interceptor as Interceptor)
                }
                client = clientBuilder.build()
            }
            val builder = GraphQlClientBuilder(0)
            val interceptorList = builder.interceptorList as ArrayList<Any?>
            val interceptors = builder.interceptors as ArrayList<Any?>
            builder.serverUrl = baseUrl
            DispatcherDefaults.dispatcher
            // Both engines wrap the same possibly-extended client, so HTTP requests and WebSocket
            // traffic pass through the same OkHttp interceptors.
            builder.httpEngine = OkHttpRequestEngine(client)
            builder.webSocketEngine = OkHttpSocketEngine(client)
            // A single store instance; StoreInterceptor below receives it, so everything this
            // client caches ends up in this one store.
            val store = CacheStore(CacheFactory(1), CachePolicies.keyGenerator, CachePolicies.resolver)
            if (!interceptors.isEmpty()) {
                for (interceptor in interceptors) {
                    interceptor as GraphQlInterceptor
                }
            }
            // Replace any cache interceptors already registered with the normalized cache chain
            for (interceptor in interceptors.filterIsInstance<CacheInterceptor>()) {
                interceptorList.remove(interceptor)
            }
            // Appended in this order, PolicyInterceptor, then FetchPolicyRouter, then
            // StoreInterceptor, after whatever remains in the list once the cache interceptors are
            // removed.
            interceptorList.add(PolicyInterceptor())
            interceptorList.add(FetchPolicyRouter)
            interceptorList.add(StoreInterceptor(store))
            // The result of combine is assigned back to the builder, so the later combine with
            // DefaultExecutionContext builds on the context that already includes CacheContext;
            // both casts assume the builder's context is a RequestContext.
            builder.executionContext = (builder.executionContext as RequestContext).combine(CacheContext())
            CacheDumpProvider(store, 0)
            builder.executionContext = (builder.executionContext as RequestContext).combine(DefaultExecutionContext())
            // GET is set on the first builder and reaches the built client only through the copy
            // step below.
            builder.httpMethod = RequestMethod.Get

            // The client is built from a fresh builder that copies the configured one
            val copy = GraphQlClientBuilder(0)
            // Scalar adapters are built once from the first builder, and the copy's map is cleared
            // before putAll, so the copy holds exactly those adapters and none of its own
            // defaults.
            val scalarAdapters = (builder.scalarAdaptersBuilder as ScalarAdaptersBuilder).build()
            val copyScalarsBuilder = copy.scalarAdaptersBuilder as ScalarAdaptersBuilder
            (copyScalarsBuilder.adapters as LinkedHashMap<Any?, Any?>).clear()
            (copyScalarsBuilder.adapters as LinkedHashMap<Any?, Any?>).putAll(scalarAdapters.adapterMap)
            val copyInterceptors = copy.interceptorList as ArrayList<Any?>
            copyInterceptors.clear()
            copyInterceptors.addAll(interceptors)
            // Each single-value field is cast to its expected type while copying; a null or
            // differently typed value on the first builder throws here instead of producing a
            // half-configured client.
            copy.executionContext = builder.executionContext as RequestContext
            copy.httpMethod = builder.httpMethod as RequestMethod
            copy.serverUrl = builder.serverUrl as String
            copy.httpEngine = builder.httpEngine as RequestEngine
            // HTTP interceptors and listeners follow the same clear-then-addAll pattern, so none
            // of the copy's own default entries survive next to the copied ones.
            val copyHttpInterceptors = copy.httpInterceptorList as ArrayList<Any?>
            copyHttpInterceptors.clear()
            copyHttpInterceptors.addAll(builder.httpInterceptors as ArrayList<Any?>)
            copy.webSocketEngine = builder.webSocketEngine as SocketEngine
            val copyListeners = copy.listenerList as ArrayList<Any?>
            copyListeners.clear()
            copyListeners.addAll(builder.listeners as ArrayList<Any?>)
            // Only the copy is passed to GraphQlClient; the first builder serves purely as a
            // source of settings.
            return GraphQlClient(copy)
        }

        /**
         * Opens mobile-liskov.db with all schema migrations and JSON type converters registered
         * before build. The converters take the Moshi passed in, so stored JSON columns are
         * written and read with one adapter set; a Moshi with different adapters would change how
         * existing rows decode.
         */
        @JvmStatic
        fun provideAppDatabase(
            context: Context,
            moshi: Moshi,
        ): AppDatabase =
            DatabaseBuilders
                .create(context, AppDatabase::class.java, "mobile-liskov.db")
                .apply {
                    // Migrations are registered one by one in order; a new schema step needs its
                    // own migration added to this list.
                    addMigration(Migrations.firstMigration)
                    addMigration(Migrations.secondMigration)
                    addMigration(Migrations.thirdMigration)
                    addMigration(Migrations.fourthMigration)
                    addMigration(Migrations.fifthMigration)
                    addMigration(Migrations.sixthMigration)
                    addMigration(Migrations.seventhMigration)
                    addMigration(Migrations.eighthMigration)
                    addMigration(Migrations.ninthMigration)
                    addMigration(Migrations.tenthMigration)
                    addMigration(Migrations.eleventhMigration)
                    addMigration(Migrations.twelfthMigration)
                    addMigration(Migrations.thirteenthMigration)
                    addMigration(Migrations.fourteenthMigration)
                    addMigration(Migrations.fifteenthMigration)
                    addMigration(Migrations.sixteenthMigration)
                    addMigration(Migrations.seventeenthMigration)
                    addMigration(Migrations.eighteenthMigration)
                    addMigration(Migrations.nineteenthMigration)
                    addMigration(Migrations.twentiethMigration)
                    // Converters are registered as instances, not classes, so each carries the
                    // shared Moshi; DateConverter is the only one built without it.
                    addTypeConverter(ArticleJsonConverter(moshi))
                    addTypeConverter(ImageJsonConverter(moshi))
                    addTypeConverter(BodyPartsJsonConverter(moshi))
                    addTypeConverter(TagsJsonConverter(moshi))
                    addTypeConverter(DateConverter())
                    addTypeConverter(CollectionJsonConverter(moshi))
                    addTypeConverter(MediaJsonConverter(moshi))
                    addTypeConverter(MenuJsonConverter(moshi))
                    addTypeConverter(StringListJsonConverter(moshi))
                    addTypeConverter(QnaConverter(moshi))
                    addTypeConverter(RecommenderMetadataConverter(moshi))
                    // applyDefaults is called inside the same apply block, after every migration
                    // and converter has been added and before build.
                    applyDefaults()
                }
                .build() as AppDatabase

        /**
         * All DAO providers follow one pattern: ask the single AppDatabase for the accessor and
         * fail fast on null. Provider names and return types differ (here ArticleDao2), so the
         * graph matches them by type.
         */
        @JvmStatic
        fun provideContentDao(appDatabase: AppDatabase): ArticleDao2 = requireNonNullProvided(appDatabase.articleDao2())

        /**
         * Builds the single Moshi used app-wide. Three body-part labels are gathered into parallel
         * label and type lists, handed to b_2 together with fifteen more class and label pairs,
         * and the result is registered on yc_2 between the fixed set of type adapters.
         */
        @JvmStatic
        fun provideMoshi(): Moshi {
            // Polymorphic adapter factory for article body parts, with a unique label for each part type
            var labels: List<String> = Collections.emptyList()
            // labels and types are parallel lists: index i of one belongs to index i of the other,
            // so both must always grow together.
            var types: List<Class<*>> = Collections.emptyList()

            // A repeated label throws IllegalArgumentException, so registering the same label
            // twice fails provision of Moshi.
            fun registerAdapter(
                label: String,
                clazz: Class<*>,
            ) {
                if (labels.contains(label)) {
                    throw IllegalArgumentException("Labels must be unique.")
                }
                // Each call copies into a new ArrayList instead of mutating in place, because the
                // starting Collections.emptyList() is immutable and add on it would throw
                // UnsupportedOperationException.
                labels = ArrayList(labels).apply { add(label) }
                types = ArrayList(types).apply { add(clazz) }
            }
            // After these three calls labels is [advert, blockquote, bookinfo] and types holds
            // AdvertBodyPart, BlockquoteBodyPart and BookinfoBodyPart in the same order.
            registerAdapter("advert", AdvertBodyPart::class.java)
            registerAdapter("blockquote", BlockquoteBodyPart::class.java)
            registerAdapter("bookinfo", BookinfoBodyPart::class.java)
            // The chained pairs take the class first and the label second, the reverse of
            // registerAdapter's argument order; registerAdapter's uniqueness check covers only the
            // first three labels.
            val contentHierarchyAdapter =
                b_2(labels, types)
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

            // Registration order is fixed as written: seven type adapters, then the body-part
            // hierarchy, then DefaultAdapterFactory, and CollectionTypeMoshiAdapter last, after
            // both factories.
            return Moshi(
                yc_2(1)
                    .apply {
                        d(MenuItemMoshiAdapter.instance)
                        d(ArticleTypeMoshiAdapter.instance)
                        d(ContentIdentityArticleTypeMoshiAdapter.instance)
                        d(MediaTypeMoshiAdapter.instance)
                        d(LeadFormatMoshiAdapter.instance)
                        d(ImageTypeMoshiAdapter.instance)
                        d(ImageBodyPartMoshiAdapter.instance)
                        c(contentHierarchyAdapter)
                        c(DefaultAdapterFactory())
                        d(CollectionTypeMoshiAdapter.instance)
                    },
            )
        }

        /**
         * Returns the database's DatabaseContext under the name provideSyncDao; the graph binds it
         * by that return type.
         */
        @JvmStatic
        fun provideSyncDao(appDatabase: AppDatabase): DatabaseContext = requireNonNullProvided(appDatabase.databaseContext())

        /**
         * appContext must really be the Application, or the cast throws ClassCastException. The
         * host name comes from ServicesEnvironmentProvider, and debug mode is always off
         * regardless of environment.
         */
        @JvmStatic
        fun provideElriFenConfiguration(
            appContext: Context,
            servicesEnvironmentProvider: ServicesEnvironmentProvider,
        ): ElriFenConfiguration =
            requireNonNullProvided(
                ElriFenConfiguration
                    .Builder()
                    .setHostName(servicesEnvironmentProvider.elriFenHost())
                    .setDebugMode(false)
                    .build(appContext as Application),
            )

        /**
         * Same accessor pattern as the DAO providers above: ArticleDao taken from the one shared
         * AppDatabase.
         */
        @JvmStatic
        fun provideCacheDao(appDatabase: AppDatabase): ArticleDao = requireNonNullProvided(appDatabase.articleDao())

        @JvmStatic
        fun provideSubscriptionDao(appDatabase: AppDatabase): SyncDao = requireNonNullProvided(appDatabase.syncDao())

        /**
         * Returns the PlaylistVideoReplacer accessor under the name provideUserDao.
         */
        @JvmStatic
        fun provideUserDao(appDatabase: AppDatabase): PlaylistVideoReplacer = requireNonNullProvided(appDatabase.playlistVideoReplacer())

        /**
         * Base HTTP client: headerInterceptor is added before contentHeaderInterceptor, so on each
         * request it runs first. The timeout, GraphQL and offline clients are all derived from or
         * built on this one, so both interceptors reach them unless a derived client removes them.
         */
        @JvmStatic
        fun provideOkHttpClient(
            headerInterceptor: HeaderInterceptor,
            contentHeaderInterceptor: ContentHeaderInterceptor,
        ): OkHttpClient {
            ApiClientFactory.DEFAULT_VALUE
            return requireNonNullProvided(
                OkHttpClient
                    .Builder()
                    .addInterceptor(headerInterceptor)
                    .addInterceptor(contentHeaderInterceptor)
                    .build(),
            )
        }

        /**
         * Derives a client with 5 second connect, read and whole-call timeouts. newBuilder copies
         * the source client's interceptors, and removeIf then drops those matched by the predicate
         * that a_2 builds from InterceptorMatcher(6); only the derived builder's list changes, not
         * the source client's.
         */
        @JvmStatic
        fun provideTimeoutOkHttpClient(okHttpClient: OkHttpClient): OkHttpClient =
            requireNonNullProvided(
                okHttpClient
                    .newBuilder()
                    .connectTimeout(5L, TimeUnit.SECONDS)
                    .readTimeout(5L, TimeUnit.SECONDS)
                    .callTimeout(5L, TimeUnit.SECONDS)
                    .apply {
                        interceptors().removeIf(com.newrelic.agent.android.aei.a_2(InterceptorMatcher(6), 1))
                    }
                    .build(),
            )

        /**
         * Reads the stored environment id, defaulting to 1 when none was saved, and returns the
         * entry with that id; first throws NoSuchElementException if no AppEnvironment has the
         * stored id.
         */
        @JvmStatic
        fun provideActiveEnvironment(environmentService: EnvironmentService): AppEnvironment {
            val id =
                environmentService.sharedPrefsHelper.getInt(
                    "active_environment_id",
                    1,
                )
            return AppEnvironment.entries.first { it.id == id }
        }

        /**
         * With localhost off, the choice keys on the enum ordinal, not the id used by
         * provideActiveEnvironment: ordinal 1 gives StagingEndpoints, 2 gives ProdEndpoints and
         * anything else DevEndpoints, so reordering AppEnvironment entries changes the endpoints
         * used. For example, an environment at ordinal 2 with debug_localhost_enabled false
         * resolves to ProdEndpoints.
         */
        @JvmStatic
        fun provideEnvironmentConfig(
            environment: AppEnvironment,
            environmentService: EnvironmentService,
        ): EnvironmentProvider {
            // Localhost mode selects the localhost endpoint sets
            val sharedPrefsHelper = environmentService.sharedPrefsHelper
            val isLocalhostEnabled =
                sharedPrefsHelper.getBoolean("debug_localhost_enabled", false)
            val provider: EnvironmentProvider =
                if (isLocalhostEnabled) {
                    // With localhost on, only PRODUCTION gets its own localhost set; every other
                    // environment shares LocalhostEndpoints.
                    when (environment) {
                        AppEnvironment.PRODUCTION -> LocalhostProductionEndpoints.instance
                        else -> LocalhostEndpoints.instance
                    }
                } else {
                    when (environment.ordinal) {
                        1 -> StagingEndpoints
                        2 -> ProdEndpoints
                        else -> DevEndpoints
                    }
                }
            return requireNonNullProvided(provider)
        }

        /**
         * The same EnvironmentService is what the two environment providers above read their
         * stored settings from.
         */
        @JvmStatic
        fun provideEnvironmentService(sharedPrefsHelper: SharedPrefsHelper): EnvironmentService =
            EnvironmentService(sharedPrefsHelper)

        /**
         * Takes the remote-config instance for the firebase namespace from the component host,
         * schedules its settings on its executor, then loads defaults from the bundled XML into
         * its defaults cache. XML and JSON failures are logged and the instance is still returned,
         * so callers get a client even when no defaults were stored.
         */
        @JvmStatic
        fun provideRemoteConfig(): RemoteConfigClient {
            val remoteConfig =
                (ComponentHost.getInstance().component(RemoteConfigRegistry::class.java) as RemoteConfigRegistry)
                    .forNamespace("firebase")
            // SettingsInitializer(14) fills the SettingsBuilder; its fetchTimeout and
            // fetchInterval are then copied onto the a and b fields of h1.
            val settingsInit = SettingsInitializer(14)
            val settings = SettingsBuilder()
            settingsInit.invoke(settings)
            val configSettings = h1()
            configSettings.a = settings.fetchTimeout
            configSettings.b = settings.fetchInterval
            val executor = remoteConfig.executor
            // The settings are handed off as a task on the instance's executor, so this method
            // does not wait for them to be applied.
            Tasks.b(com.amplitude.experiment.a_2(7, remoteConfig, configSettings), executor)

            // Read the key/value entries of the bundled defaults XML
            val context = remoteConfig.context
            // Stays empty when resources are missing; if parsing fails partway, entries read
            // before the error remain in it.
            val defaults = HashMap<String, String>()
            try {
                val resources = context.resources
                if (resources == null) {
                    LogInstrumentation.e(
                        "FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.",
                    )
                } else {
                    val xml: XmlPullParser = resources.getXml(R.xml.remote_config_defaults)
                    // A small state machine: tagName holds the open tag while key and value
                    // collect text until the closing entry tag. For an entry with key a and value
                    // b, START_TAG key sets tagName, TEXT stores a as key, END_TAG clears tagName,
                    // value goes the same way, and END_TAG entry puts a mapped to b into defaults.
                    var eventType = xml.eventType
                    var tagName: String? = null
                    var key: String? = null
                    var value: String? = null
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        if (eventType == XmlPullParser.START_TAG) {
                            tagName = xml.name
                        } else if (eventType == XmlPullParser.END_TAG) {
                            // An entry lacking either child is skipped with a warning; key and
                            // value are reset after every entry so one entry's text never carries
                            // into the next.
                            if (xml.name == "entry") {
                                if (key != null && value != null) {
                                    defaults[key] = value
                                } else {
                                    LogInstrumentation.w(
                                        "FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.",
                                    )
                                }
                                key = null
                                value = null
                            }
                            // Clearing tagName on every end tag means text between tags is ignored
                            // rather than taken as key or value text.
                            tagName = null
                        } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                            // Text under any tag other than key or value is logged as a warning
                            // and otherwise dropped.
                            when (tagName) {
                                "key" -> key = xml.text
                                "value" -> value = xml.text
                                else ->
                                    LogInstrumentation.w(
                                        "FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.",
                                    )
                            }
                        }
                        // The loop ends only at END_DOCUMENT or through one of the exceptions
                        // caught below.
                        eventType = xml.next()
                    }
                }
            } catch (e: XmlPullParserException) {
                // Both parse errors and I/O errors end parsing but not the method; the defaults
                // gathered so far still go on to be stored.
                LogInstrumentation.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
            } catch (e: IOException) {
                LogInstrumentation.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
            }
            // The string map is turned into a JSONObject inside a DefaultsContainer builder; on
            // JSONException the method logs and returns early, so put on the defaults cache is
            // never reached.
            val defaultsContainer =
                try {
                    val containerBuilder: sy1 = DefaultsContainer.builder()
                    containerBuilder.b = JSONObject(defaults)
                    containerBuilder.a()
                } catch (e: JSONException) {
                    LogInstrumentation.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
                    Tasks.d(null)
                    return remoteConfig
                }
            // put returns a Task, so storing the defaults can finish after this method has
            // returned the instance.
            val task: Task<*> = remoteConfig.defaultsCache.put(defaultsContainer)
            task.k(ImmediateExecutor.INSTANCE, KeyDispatcher(24))
            return remoteConfig
        }

        @JvmStatic
        fun provideBookmarkDao(appDatabase: AppDatabase): PodcastTransactions = requireNonNullProvided(appDatabase.podcastTransactions())

        @JvmStatic
        fun provideHistoryDao(appDatabase: AppDatabase): FeedContentLoader = requireNonNullProvided(appDatabase.feedContentLoader())

        /**
         * Wraps the same GraphQlClient instance, so queries share its cache store, interceptors
         * and server URL.
         */
        @JvmStatic
        fun provideApolloRepository(apolloClient: GraphQlClient) = ApolloQueryExecutor(apolloClient)

        /**
         * With the logging flag on, each call makes a new BelmetorLogSink(1); otherwise the shared
         * defaultSink is returned.
         */
        @JvmStatic
        fun provideLogger(): LogSink =
            if (LoggingFlags.isEnabled()) {
                BelmetorLogSink(1)
            } else {
                BelmetorLogSink.defaultSink
            }

        /**
         * A new StreamSource on every call; whether it is shared depends on how the graph scopes
         * this provider.
         */
        @JvmStatic
        fun provideTrackingProvider() = StreamSource()

        /**
         * Returns the SectionDao accessor under the name provideFavouritesDao.
         */
        @JvmStatic
        fun provideFavouritesDao(appDatabase: AppDatabase): SectionDao = requireNonNullProvided(appDatabase.sectionDao())

        /**
         * Retrofit creates the OfflineNetworkService implementation over the shared OkHttpClient,
         * so offline requests carry both header interceptors. Relative endpoint paths in the
         * service resolve against the base URL given here, while absolute URLs in the service
         * bypass it.
         */
        @JvmStatic
        fun provideOfflineNetworkService(okHttpClient: OkHttpClient): OfflineNetworkService {
            val createOfflineNetworkService: OfflineNetworkService =
                Retrofit
                    .Builder()
                    .baseUrl("https://api.placeholder.com/")
                    .client(okHttpClient)
                    .build()
                    .create(OfflineNetworkService::class.java)

            return requireNonNullProvided(createOfflineNetworkService)
        }
    }
}
