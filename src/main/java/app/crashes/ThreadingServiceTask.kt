/*
 * Implements two ThreadingService operations chosen by kind. Kind 0 shuts the service down,
 * guarded by a compare-and-set on isShutdown: it stops the executor, overflow pool and scheduler,
 * clears the repository, cache and handler maps, and shuts down and forgets the dedicated
 * executors. Any other kind returns a LaneDispatcher over the lazily created 'data' dispatcher, or
 * over a fresh fallback dispatcher once the service is shut down.
 */
package app.crashes

import app.executor.ExecutorDispatcher
import app.executor.LaneDispatcher
import app.executor.NamedThreadFactory
import app.executor.OverflowRejectionHandler
import app.executor.TaskExecutor
import logging2.Logger3
import app.logging.LogUtils
import app.screenloading.ScreenLoadingCoordinator
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

internal class ThreadingServiceTask(private val service: ScreenLoadingCoordinator, private val kind: Int) : Function0<Any> {
  override fun invoke(): Any {
    if (kind == 0) {
      val s: ScreenLoadingCoordinator = service
      // Only the first caller flips the flag, so every later shutdown call does nothing.
      if ((s.isShutdown as AtomicBoolean).compareAndSet(false, true)) {
        (s.executor as ThreadPoolExecutor).shutdown()
        (s.overflowHandler as OverflowRejectionHandler).shutdownOverflowPool()
        (s.scheduler as ScheduledThreadPoolExecutor).shutdown()
        synchronized(s.repository) {
          (s.repository as ConcurrentHashMap<*, *>).clear()
        }
        synchronized(s.cache) {
          (s.cache as ConcurrentHashMap<*, *>).clear()
        }
        synchronized(s.handlers) {
          (s.handlers as ConcurrentHashMap<*, *>).clear()
        }
        // Creation of the 'data' dispatcher locks the same dedicatedDispatchers map, so shutdown
        // and creation cannot interleave.
        synchronized(s.dedicatedDispatchers) {
          for (executor in (s.dedicatedExecutors as ConcurrentHashMap<*, *>).values) {
            (executor as ExecutorService).shutdown()
          }
          (s.dedicatedExecutors as ConcurrentHashMap<*, *>).clear()
          (s.dedicatedDispatchers as ConcurrentHashMap<*, *>).clear()
        }
      }
      return Unit
    } else {
      val s2: ScreenLoadingCoordinator = service
      val dispatcher: TaskExecutor = if ((s2.isShutdown as AtomicBoolean).get()) {
        LogUtils.warn(s2.logger as Logger3, "LCQ-Core", "threading", "ThreadingService is shut down, returning inert dispatcher for 'data'")
        ScreenLoadingCoordinator.newFifoDispatcher2(s2)
      } else {
        @Suppress("UNCHECKED_CAST")
        val dispatchers = s2.dedicatedDispatchers as ConcurrentHashMap<String, TaskExecutor>
        // The fast path reads the map without locking; the shutdown flag and the map are checked
        // again inside the lock, so two racing callers create at most one executor and a caller
        // that waited out a shutdown gets the fallback.
        dispatchers["data"] ?: synchronized(dispatchers) {
          if ((s2.isShutdown as AtomicBoolean).get()) {
            LogUtils.warn(s2.logger as Logger3, "LCQ-Core", "threading", "ThreadingService is shut down, returning inert dispatcher for 'data'")
            ScreenLoadingCoordinator.newFifoDispatcher2(s2)
          } else {
            dispatchers["data"] ?: run {
              // A single-thread executor runs data-lane tasks one at a time in submission order.
              val executorService: ExecutorService = Executors.newSingleThreadExecutor(NamedThreadFactory("LCQ-data", AtomicInteger(0)))
              @Suppress("UNCHECKED_CAST")
              (s2.dedicatedExecutors as ConcurrentHashMap<String, ExecutorService>).put("data", executorService)
              val created = ExecutorDispatcher(executorService, s2.logger as Logger3, s2.isShutdown as AtomicBoolean)
              // putIfAbsent returns any dispatcher already stored, falling back to the one just
              // created when the slot was empty.
              dispatchers.putIfAbsent("data", created) ?: created
            }
          }
        }
      }
      return LaneDispatcher(dispatcher)
    }
  }
}
