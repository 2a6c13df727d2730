/*
 * Builds one of five object graphs on demand, chosen by kind, from four generic providers whose
 * meaning depends on that kind. Each get() call pulls fresh values from the providers and
 * constructs a new instance. Every value is cast unchecked, so a provider of the wrong type fails
 * with ClassCastException at get() rather than when the factory is created. The secondary
 * constructors fix kind at 0 or 2; the other kinds come only from the primary constructor.
 */
package app.callbacks5

import android.content.Context
import app.core3.AppServiceHub
import javax.inject.Provider as Provider2
import app.di2.DependencyProvider
import app.identify.IdentitySource
import app.identify.PersistentUserIdProvider
import app.init.DeviceIdHolder
import app.welredor.data.LookalikeRepository
import app.reporting.AaidLogger
import app.statesync.SyncDependencies
import app.supply.DeviceIdSupplier
import app.ui.provider.Supplier
import analytics.welredor.EventCountRepository
import com.welredor.android.internal.errorreporting.api.ErrorsApi
import com.welredor.android.state.api.QueryStateApi
import com.squareup.moshi.JsonAdapter
import io.reactivex.subjects.BehaviorSubject
import welredor.log.Logger2

class ProviderFactory(
    val primaryProvider: Supplier<out Any?>,
    val secondaryProvider: Provider2<out Any?>,
    val tertiaryProvider: Supplier<out Any?>,
    val quaternaryProvider: Supplier<out Any?>,
    val kind: Int
) : Provider2<Any?> {

    /**
     * Sets kind 0 for NetworkStateMonitor; the parameter order differs from the primary
     * constructor, with the jitter end provider passed last.
     */
    constructor(
        primaryProvider: Supplier<out Any?>,
        tertiaryProvider: Supplier<out Any?>,
        quaternaryProvider: DependencyProvider<out Any?>,
        secondaryProvider: Provider2<out Any?>
    ) : this(primaryProvider, secondaryProvider, tertiaryProvider, quaternaryProvider, 0)

    /**
     * Sets kind 2 for SyncDependencies, taking the LookalikeRepository provider first and the
     * device id provider second.
     */
    constructor(
        secondaryProvider: Provider2<out Any?>,
        primaryProvider: DeviceIdSupplier,
        tertiaryProvider: Supplier<out Any?>,
        quaternaryProvider: Supplier<out Any?>
    ) : this(primaryProvider, secondaryProvider, tertiaryProvider, quaternaryProvider, 2)

    /**
     * Casts to function types such as () -> Number only check the function interface at runtime,
     * so a lambda with the wrong return type fails only when it is called.
     */
    override fun get(): Any {
        return when (kind) {
            0 -> {
                // Kind 0 maps primary to the Context, secondary to the jitter end subject,
                // tertiary to the error reporter and quaternary to the clock.
                val context = primaryProvider.get() as Context
                val errorReporter = tertiaryProvider.get() as AaidLogger
                val currentTimeFunc = quaternaryProvider.get() as () -> Number
                val jitterTimeEnd = secondaryProvider.get() as BehaviorSubject<Long>

                NetworkStateMonitor(
                    context,
                    errorReporter,
                    currentTimeFunc,
                    jitterTimeEnd
                )
            }

            1 -> {
                // Kind 1 needs primaryProvider to yield a NetworkStateMonitor, the type kind 0
                // builds.
                val networkMonitor = primaryProvider.get() as NetworkStateMonitor
                val adapter = secondaryProvider.get() as JsonAdapter<Any?>
                val logger = tertiaryProvider.get() as Logger2
                val errorReporter = quaternaryProvider.get() as AaidLogger

                ConvivaConnector(networkMonitor, adapter, logger, errorReporter)
            }

            2 -> {
                val lookalikeRepository = secondaryProvider.get() as LookalikeRepository
                val deviceIdHolder = primaryProvider.get() as DeviceIdHolder
                val queryStateApi = tertiaryProvider.get() as QueryStateApi
                val messagingFacade = quaternaryProvider.get() as MessagingFacade

                SyncDependencies(
                    lookalikeRepository,
                    deviceIdHolder,
                    queryStateApi,
                    messagingFacade
                )
            }

            3 -> {
                val identitySource = primaryProvider.get() as IdentitySource
                val lookalikeRepository = secondaryProvider.get() as LookalikeRepository
                val logger = tertiaryProvider.get() as Logger2
                // Kind 3 uses the quaternary slot for the clock, as kind 0 does.
                val currentTimeFunc = quaternaryProvider.get() as () -> Number

                PersistentUserIdProvider(
                    identitySource,
                    lookalikeRepository,
                    logger,
                    currentTimeFunc
                )
            }

            else -> {
                val eventCountRepository = primaryProvider.get() as EventCountRepository
                val errorsApi = secondaryProvider.get() as ErrorsApi
                val messagingFacade = tertiaryProvider.get() as MessagingFacade
                val logger = quaternaryProvider.get() as Logger2

                // Every kind outside 0 to 3, negatives included, lands here; the hub is created
                // empty and its four properties are set afterwards.
                AppServiceHub().apply {
                    owner = eventCountRepository
                    primary = errorsApi
                    secondary = messagingFacade
                    tertiary = logger
                }
            }
        }
    }
}
