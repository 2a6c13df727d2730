package app.executor;

/** A runnable that carries a grouping key. */
public interface KeyedRunnable extends Runnable {

  /** Returns the grouping key of this runnable. */
  Object getKey();
}
