/*
 * Runs one step of the SDK's reactive lifecycle as a Callable chosen by index. The steps are
 * starting the main configuration-driven loop, tearing it down, and installing or clearing the
 * alias provider and SDK state from the running dependencies. Index 0 registers the loop
 * subscription and installs the closeable that index 1 later closes.
 */
package app.sources

import helpers.CoroutineScopeHolder
import io.reactivex.internal.functions.g
import java.io.IOException
import java.util.concurrent.Callable
import app.lifecycle6.ResourceCloser
import state.SdkTerminationAction
import tracking.RxFunctionAdapter

internal class ReactiveLoopStarter(private val owner: WelredorSdk, private val index: Int) :
    Callable<Any?> {
    @Throws(IOException::class)
    override fun call(): Any? {
        return when (index) {
            0 -> {
                val disposables = owner.disposables
                // The already-initialized check sits outside the try, so its IllegalStateException
                // reaches the caller instead of being reported.
                if (disposables.b) {
                    throw IllegalStateException("Welredor has already been initialized")
                } else {
                    try {
                        val configFetch = owner.fetchingConfigProvider.fetch()
                        // Configuration is mapped through SdkStartupStep index 2 and passed
                        // through distinctUntilChanged with a custom comparer, so a result it
                        // treats as unchanged restarts nothing. switchMapCompletable then disposes
                        // the running inner completable whenever a distinct value arrives and
                        // starts the one from SdkStartupStep index 3.
                        val configChanges = owner.configProvider.configuration
                            .map(RxFunctionAdapter(SdkStartupStep(owner, 2), 20))
                            .distinctUntilChanged(
                                RxFunctionAdapter(CoroutineScopeHolder(22), 21) as io.reactivex.functions.d_2<Any?, Any?>
                            )
                        val loop = io.reactivex.b_2.e(
                            configFetch,
                            configChanges.switchMapCompletable(RxFunctionAdapter(SdkStartupStep(owner, 3), 23))
                        )
                        val started = io.reactivex.internal.operators.completable.k_2(
                            loop,
                            g.d,
                            g.c,
                            g.c,
                            SdkTerminationAction(owner, 2)
                        ).h(io.reactivex.schedulers.e_2.c)
                        owner.disposables.a(
                            io.reactivex.rxkotlin.d_2.a(started, SdkStartupStep(owner, 4), io.reactivex.rxkotlin.d_2.c)
                        )

                        // The closeable is installed only after the loop subscription is
                        // registered, so it stays unset if any earlier step throws.
                        val f = owner.closeableConfigProvider
                        val closeable = ResourceCloser(owner, 1)
                        f.closeable = closeable
                    } catch (e: Throwable) {
                        owner.reportError(
                            "Unhandled error starting main reactive loop",
                            e
                        )
                    }

                    Unit
                }
            }

            1 -> {
                // Teardown closes the config provider before it touches owner.disposables.
                owner.closeableConfigProvider.close()
                owner.disposables.b()
                Unit
            }

            2 -> {
                owner.setAliasProvider(owner.runningDependencies.get().lazyAliasProvider.value)
                Unit
            }

            3 -> {
                owner.sdkStateHolder.update(owner.runningDependencies.get())
                Unit
            }

            else -> {
                // This clears exactly what indexes 2 and 3 set, resetting both the SDK state and
                // the alias provider to null.
                owner.sdkStateHolder.update(null)
                owner.setAliasProvider(null)
                Unit
            }
        }
    }
}
