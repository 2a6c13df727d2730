/*
 * Hands out many unrelated dependencies from one provider class, chosen by an integer kind fixed
 * at construction. Each get call runs the matching branch of one when expression, so a given kind
 * always yields the same type of value. Some kinds return shared singletons or platform values,
 * others build a fresh object per call. Any kind outside 0 to 19 falls through to a new
 * UserIdProviderImpl.
 */
package app.provider

import android.os.Build
import app.analytics6.UserIdProviderImpl
import app.di6.CurrentTimeMillisFunction
import app.engine.BookInfoComponents
import app.flow.emit.FeaturedVideoComponents
import app.json.EitherPairAdapterFactory
import app.lifecycle6.MainThreadGuard
import app.provider2.ConfigStateStore
import auth.AuthTokenExchangeEntryPoint
import com.google.android.gms.internal.ads.yc_2
import com.google.firebase.perf.config.RemoteConfigManager
import com.google.firebase.perf.session.SessionManager
import com.welredor.android.common.moshi.CRDTStateAdapter
import com.welredor.android.common.moshi.DateAdapter
import com.welredor.android.common.moshi.PlatformAdapter
import com.welredor.android.common.moshi.QueryStateAdapter
import com.welredor.android.common.moshi.QueryStatesAdapter
import com.welredor.android.core.ExportedQueryLocalStateAdapter
import com.welredor.android.core.StringWrapperAdapter
import com.welredor.android.device.DeviceArchitecture
import com.squareup.moshi.m0_2
import concurrency.CoroutineLauncher
import concurrency.DaoHolderO
import device.abi.Arm32Architecture
import device.abi.Arm64Architecture
import device.abi.UnknownArchitecture
import device.abi.X86Architecture
import device.abi.X8664Architecture
import entry.KindedEntry
import inject.ValueProvider
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import perf.PerfSettings
import scheduling.SharedScheduler
import common.BelmetorUtils

/** Supplies one dependency, selected by [kind]. */
class ServiceProvider(private val kind: Int) : ValueProvider<Any> {

    /**
     * Accepts and discards a leading argument so two-argument callers can still pick a kind.
     */
    constructor(ignored: Any?, kind: Int) : this(kind)

    /**
     * Kinds 3, 4, 9, 10, 16, 17, 19 and the fallback construct new objects on every call, so
     * callers wanting one shared instance must cache the result.
     */
    override fun get(): Any = when (kind) {
        0 -> {
            val settings = PerfSettings.getInstance()
            BelmetorUtils.requireNonNull(settings)
            settings
        }
        1 -> {
            val manager = RemoteConfigManager.getInstance()
            BelmetorUtils.requireNonNull(manager)
            manager
        }
        2 -> {
            val manager = SessionManager.getInstance()
            BelmetorUtils.requireNonNull(manager)
            manager
        }
        3 -> MainThreadGuard()
        4 -> ConfigStateStore()
        5 -> {
            // Sets the mode on FeaturedVideoComponents before reading its instance, so every
            // kind-5 call leaves mode at 5 for anything else using that object.
            FeaturedVideoComponents.mode = 5
            FeaturedVideoComponents.instance
        }
        6 -> "configs"
        7 -> {
            val scheduler = DaoHolderO.scheduler
            val sharedScheduler = SharedScheduler.instance
            BelmetorUtils.requireNonNull(sharedScheduler)
            sharedScheduler
        }
        // Combines the shared dispatcher with a new job, so each call gives a scope whose job is
        // separate from scopes returned earlier.
        8 -> CoroutineLauncher.scopeOf(DaoHolderO.dispatcher.plus(CoroutineLauncher.newJob()))
        9 -> KindedEntry(3)
        10 -> {
            // Kinds 10 and 17 register the same three factories and five adapters; this kind then
            // adds AuthTokenExchangeEntryPoint, while kind 17 adds two other adapters instead.
            val builder = yc_2(1)
            builder.c(EitherPairAdapterFactory.EITHER_FACTORY)
            builder.c(EitherPairAdapterFactory.PAIR_FACTORY)
            builder.c(EitherPairAdapterFactory.ANY_FACTORY)
            builder.d(DateAdapter)
            builder.d(PlatformAdapter)
            builder.d(CRDTStateAdapter)
            builder.d(QueryStateAdapter)
            builder.d(QueryStatesAdapter)
            builder.c(AuthTokenExchangeEntryPoint())
            m0_2(builder)
        }
        11 -> {
            val release = Build.VERSION.RELEASE
            BelmetorUtils.requireNonNull(release)
            release
        }
        12 -> CurrentTimeMillisFunction.instance
        13 -> {
            // Falls back to the single CPU_ABI value if reading SUPPORTED_ABIS throws, and to
            // "unknown" if that value is null.
            val abis = try {
                Build.SUPPORTED_ABIS
            } catch (e: Exception) {
                arrayOf(Build.CPU_ABI ?: "unknown")
            }
            // An empty ABI list also yields "unknown", which maps to
            // UnknownArchitecture("unknown").
            val abi = abis.firstOrNull() ?: "unknown"
            // Order matters because prefixes overlap: "arm64-v8a" would also match "arm" and
            // "x86_64" would also match "x86", so the longer prefix is tested first; "armeabi-v7a"
            // gives ARM32.
            val architecture: DeviceArchitecture = when {
                abi.startsWith("arm64") -> Arm64Architecture.ARM64
                abi.startsWith("arm")   -> Arm32Architecture.ARM32
                abi.startsWith("x86_64") -> X8664Architecture.X86_64
                abi.startsWith("x86")   -> X86Architecture.X86_32
                else                    -> UnknownArchitecture(abi)
            }
            BelmetorUtils.requireNonNull(architecture)
            architecture
        }
        14 -> {
            val manufacturer = Build.MANUFACTURER
            BelmetorUtils.requireNonNull(manufacturer)
            manufacturer
        }
        15 -> false
        16 -> {
            // Each call creates a new single-thread executor and wraps it as a scheduler, so work
            // on one returned scheduler runs in order on one thread.
            val exec = Executors.newSingleThreadExecutor(com.amplitude.experiment.c_2(3))
            Schedulers.from(exec)
        }
        17 -> {
            val builder = yc_2(1)
            builder.c(EitherPairAdapterFactory.EITHER_FACTORY)
            builder.c(EitherPairAdapterFactory.PAIR_FACTORY)
            builder.c(EitherPairAdapterFactory.ANY_FACTORY)
            builder.d(DateAdapter)
            builder.d(PlatformAdapter)
            builder.d(CRDTStateAdapter)
            builder.d(QueryStateAdapter)
            builder.d(QueryStatesAdapter)
            builder.d(ExportedQueryLocalStateAdapter())
            builder.d(StringWrapperAdapter())
            m0_2(builder)
        }
        18 -> {
            val io = Schedulers.io()
            BelmetorUtils.requireNonNull(io)
            io
        }
        19 -> BookInfoComponents()
        else -> UserIdProviderImpl()
    }
}
