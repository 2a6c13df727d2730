package app.executor;

/** Abstraction to an executor for <code>Runnable</code>s. */
public interface TaskExecutor {

  /**
   * Schedule a <code>Runnable</code> to be executed.
   *
   * @param command The <code>Runnable</code> to be executed.
   */
  void execute(Runnable command);
}
