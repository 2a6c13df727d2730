/*
 * Acts as a deferred constructor: each instance holds an SdkCoordinator and an integer, and
 * invoking it builds the one dependency that integer selects. Collaborators come from the
 * coordinator, often through its other lazy values such as lazyWorker5, lazyWorker11 or
 * lazyEventStore, so building one dependency can force others to be created first. Nothing is
 * cached here, and each invoke creates a new object. Any type outside 0 to 10, including a
 * negative one, falls through to the ClmSegmentationProvider branch.
 */
package app.sources

import clm.ClmSegmentationProvider
import com.welredor.android.TriggersProviderImpl
import com.welredor.android.classificationmodels.api.ClmSegmentationApi
import concurrency.ChildJob
import concurrency.ScopeFactory
import config.SdkConfigProvider
import app.analytics6.AliasProvider
import app.analytics6.EventStore
import lambdas.IndexedFunction
import app.di2.JsonRepositoryFactory
import app.di2.PersistedProperty
import reflection.TypeFactory
import app.audience.AudienceSegmentsSource
import tracking.RxFunctionAdapter

// Builds the lazily created dependency selected by [type].
internal class ServiceFactory(private val owner: SdkCoordinator, private val type: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (type) {
            0 -> owner.run {
                // blockingMostRecent(false).first() does not wait for configuration. It returns
                // the latest mapped value already emitted, or false if nothing has arrived yet.
                // For example, invoking this before the first configuration emission yields false
                // and returns noOpClmProvider, and that choice stays with the returned object even
                // if later configuration turns the flag on.
                val df = (configProvider as SdkConfigProvider).configuration
                    .map(RxFunctionAdapter(IndexedFunction(12), 17))
                    .blockingMostRecent(false).first() as Boolean
                if (df) {
                    lazyWorker11.value
                } else {
                    noOpClmProvider
                }
            }

            1 -> owner.run {
                // This makes the same choice as branch 0 but maps configuration with a different
                // function, and it hands back the same lazyWorker11 instance when enabled.
                val df = (configProvider as SdkConfigProvider).configuration
                    .map(RxFunctionAdapter(IndexedFunction(9), 14))
                    .blockingMostRecent(false).first() as Boolean
                if (df) {
                    lazyWorker11.value
                } else {
                    noOpClmProvider
                }
            }

            2 -> {
                val segments = owner.lazyWorker1.value
                // The segments source receives configuration as a mapped update stream rather than
                // a one-time snapshot.
                val configUpdates = owner.configSource.updates.map(RxFunctionAdapter(IndexedFunction(11), 16))
                AudienceSegmentsSource(
                    owner.configProvider,
                    owner.lazyWorker0.value,
                    segments,
                    configUpdates,
                    owner.stateEngine,
                    owner.stateScheduler,
                )
            }

            // Int::class.javaObjectType gives java.lang.Integer, because a reflected List type
            // argument must be a boxed class, not the primitive int class.
            3 -> PersistedProperty(
                "cachedSegments",
                owner.lazyWorker5.value.createRepository(
                    TypeFactory.newParameterizedType(List::class.java, Int::class.javaObjectType)
                )
            )

            // The store gets a fresh scope derived from the job of owner.coroutineScope through
            // ChildJob, instead of sharing the owner scope directly.
            4 -> EventStore(
                owner.database.queryStateDao(),
                owner.errorReporter,
                owner.logger,
                owner.debugActionRecorder,
                ScopeFactory.newScope(
                    ChildJob(ScopeFactory.jobOf(owner.coroutineScope.coroutineContext))
                )
            )

            5 -> JsonRepositoryFactory(owner.repository, owner.moshi, owner.errorReporter)
            6 -> {
                val factory = owner.lazyWorker5.value
                val listType = TypeFactory.newParameterizedType(List::class.java, Int::class.javaObjectType)
                // The stored shape is a map from strings to lists of boxed integers, built by
                // nesting the list type inside the map type.
                PersistedProperty(
                    "cachedReactions",
                    factory.createRepository(
                        TypeFactory.newParameterizedType(Map::class.java, String::class.java, listType)
                    )
                )
            }

            7 -> PersistedProperty(
                "cachedCohorts",
                owner.lazyWorker5.value.createRepository(
                    TypeFactory.newParameterizedType(List::class.java, String::class.java)
                )
            )

            8 -> {
                val factory = owner.lazyWorker5.value
                val listType = TypeFactory.newParameterizedType(List::class.java, String::class.java)
                // This uses the same nesting as branch 6, but the map's values are lists of
                // strings.
                PersistedProperty(
                    "cachedActivations",
                    factory.createRepository(
                        TypeFactory.newParameterizedType(Map::class.java, String::class.java, listType)
                    )
                )
            }

            9 -> TriggersProviderImpl(
                owner.configSource.updates.map(RxFunctionAdapter(IndexedFunction(13), 18)),
                owner.configProvider,
                owner.errorReporter,
                owner.logger
            )
            // Reading lazyEventStore.value here forces the event store to exist before the alias
            // provider is built.
            10 -> AliasProvider(owner.lazyEventStore.value, owner.errorReporter)
            else -> ClmSegmentationProvider(
                owner.stateEngine,
                owner.configProvider,
                owner.apiRetrofit.create(ClmSegmentationApi::class.java),
                owner.configSource.updates.map(RxFunctionAdapter(IndexedFunction(10), 15)),
                owner.networkErrorHandler,
                ScopeFactory.newScope(
                    ChildJob(ScopeFactory.jobOf(owner.contextHolder.context))
                )
            )
        }
    }
}
