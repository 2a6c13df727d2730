package app.crashes

/**
 * Decorator over the live conductor. Forwards every lifecycle call to whichever conductor is active right now.
 */
internal class SwitchableConductor : AggregateMetrics {
  /**
   * The decorator itself never reports a transition.
   */
  override fun isTransitioning(): Boolean = false

  /**
   * The conductor currently receiving lifecycle events. Replaced via [swapConductor].
   */
  @Volatile
  private var conductor: AggregateMetrics = InitialConductor()

  /**
   * Mutex protecting the swap window. Held while we publish a new conductor or queue a callback against an in-flight transition.
   */
  private val lock: Any = Any()

  /**
   * Callback queued to fire on the next conductor swap. Only set during the transitional window; cleared as soon as the swap completes.
   */
  private var pendingAction: Function1<AggregateMetrics, Unit>? = null

  /**
   * Not deferred: flush and stop reach only the conductor that is current at call time.
   */
  override fun flush() {
    conductor.flush()
  }

  override fun scheduleRotation(timestampMs: Long) {
    dispatchOrDefer { it.scheduleRotation(timestampMs) }
  }

  override fun onActivated(timestampMs: Long) {
    dispatchOrDefer { it.onActivated(timestampMs) }
  }

  override fun onBackgrounded(timestampMs: Long) {
    dispatchOrDefer { it.onBackgrounded(timestampMs) }
  }

  /**
   * Atomically swap the live conductor and drain any queued action against the new instance.
   */
  public fun swapConductor(next: AggregateMetrics) {
    val pending: Function1<AggregateMetrics, Unit>?
    synchronized(lock) {
      conductor = next
      pending = pendingAction
      pendingAction = null
    }
    // Runs outside the lock and receives the new conductor, not the one that queued it.
    pending?.invoke(next)
  }

  /**
   * Runs [action] on the live conductor. While that conductor is transitioning, the action is also queued for replay on the next swap.
   */
  public fun dispatchOrDefer(action: Function1<AggregateMetrics, Unit>) {
    val target: AggregateMetrics
    synchronized(lock) {
      target = conductor
      if (target.isTransitioning()) {
        // Only one action is kept, so a later call during the same transition replaces the earlier
        // one.
        pendingAction = action
      }
    }
    // Still runs on the transitioning conductor, outside the lock, so a queued action executes
    // twice: now and after the next swap.
    action.invoke(target)
  }

  override fun stop() {
    conductor.stop()
  }
}
