/*
 * Holds process-wide APM objects: two lazy holders filled by ApmLoggerLambda and ApmConfigLambda,
 * a component created once, and a factory for frame monitors. getServiceLocator reads the field
 * without a lock, then checks again inside a lock on the AppDependencies class before it builds
 * and stores the component. createFrameMonitor sets up a sampler with the APM config and starts it
 * on a background executor. It then probes a Choreographer field and wraps the sampler in a
 * monitor and a tagged handler.
 */
package app.lazy

import android.view.Choreographer
import app.apm.cache.JankFrameCache
import app.apm.cache.JankFrameStorage
import app.apm.config.ApmConfig
import app.components.MultiRoleComponent
import app.di7.AppDependencies
import app.dispatch6.DispatchRunnable
import app.executors.ExecutorHolder
import kotlin.Lazy
import app.lazyvalue.LazyFactory
import app.lifecycle4.TaggedHandler
import app.fenvovio.FenvoVioHolder
import app.tasks2.ObserveContentUserDataCollectionUseCase
import app.util.BackgroundExecutor
import com.google.android.gms.internal.ads.oa_2
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

object ServiceLocator {
  /**
   * This field is public and writable; a non-null value set here is returned unchanged by
   * getServiceLocator.
   */
  @JvmField
  @Volatile
  public var serviceLocator: MultiRoleComponent? = null

  public val apmLoggerHolder: Lazy<JankFrameCache?> = LazyFactory.lazy(ApmLoggerLambda.instance)

  /**
   * Its factory reads apmLoggerHolder, so this holder depends on the logger holder.
   */
  public val apmConfigHolder: Lazy<JankFrameStorage?> = LazyFactory.lazy(ApmConfigLambda.instance)

    public fun getServiceLocator(): MultiRoleComponent {
      val cachedCoordinator: MultiRoleComponent? = this.serviceLocator
        if (cachedCoordinator != null) return cachedCoordinator
        // The second check inside the lock means that two threads passing the first read at the
        // same time still build only one component.
        synchronized(AppDependencies::class.java) {
          return serviceLocator ?: run {
              val configProvider: ApmConfig = AppDependencies.getApmConfigurationProvider()
              val fenvoVio = FenvoVioHolder.lazyHandler.value
              val entryPoint = AuthTokenExchangeEntryPoint()
              val executor: Executor = ExecutorHolder.executor()
              val frameClock = ExecutorHolder.frameClock()
              val logger = AppDependencies.getApmLogger()
              MultiRoleComponent(configProvider, fenvoVio, entryPoint, frameClock, executor, logger)
          }.also {
                    serviceLocator = it
                }
        }
    }

    public fun createFrameMonitor(): TaggedHandler {
      val apmLogger = AppDependencies.getApmLogger()
      val configProvider: ApmConfig = AppDependencies.getApmConfigurationProvider()
      val frameSampler = oa_2(0).also {
          it.c = configProvider
          // The interval is one second in microseconds, which is 1,000,000.
          it.b = TimeUnit.SECONDS.toMicros(1L)
      }
      // The sampler is submitted for background work before the probe runs and before the monitor
      // wraps it.
      BackgroundExecutor.execute(DispatchRunnable(frameSampler, 13))
        // Probe whether the choreographer's frame timestamp field can be made accessible
        try {
            Choreographer::class.java.getDeclaredField("mLastFrameTimeNanos").also { it.setAccessible(true) }
        } catch (e: NoSuchFieldException) {
            // A missing field is only logged, so frame monitor creation still goes ahead.
            AppDependencies.getApmLogger().error("Unable to get the frame timestamp from the choreographer", e)
        }
      val frameMonitor: ObserveContentUserDataCollectionUseCase =
          ObserveContentUserDataCollectionUseCase(apmLogger, frameSampler)
        // Every call builds a new sampler, monitor and handler; nothing is cached here, unlike in
        // getServiceLocator.
        return TaggedHandler(frameMonitor, AppDependencies.getApmLogger())
    }
}
