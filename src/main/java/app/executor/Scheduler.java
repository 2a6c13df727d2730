package app.executor;

/** Schedules a <code>Runnable</code> with a delay and an interval. */
public interface Scheduler {

  /**
   * Schedule a runnable.
   *
   * @param delay The delay prior to the first execution.
   * @param interval The interval between subsequent executions.
   * @param runnable The runnable to run.
   * @return The handle of the scheduled task.
   */
  ScheduledTask schedule(long delay, long interval, Runnable runnable);
}
