/*
 * Runs runnables in sequence by chaining each onto the task the previous enqueue left behind;
 * execute skips the chain and runs work directly on the wrapped ExecutorService.
 */
package app.callbacks2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {
    public Task lastTask;
    public final Object lock = new Object();
    public final ExecutorService executor;
  
    public SerialExecutor(ExecutorService executorService) {
      lastTask = Tasks.d(null);
      executor = executorService;
    }

    // Chains the runnable after the previously queued task.
    public final Task enqueue(Runnable command) {
      // Holding the lock makes the read and replacement of lastTask one step, so two enqueue calls
      // never chain onto the same tail.
      synchronized (lock) {
        lastTask = lastTask.g(executor, new DispatchingHandler(command, 1));
        return lastTask;
      }
    }

    @Override
    public final void execute(Runnable command) {
      executor.execute(command);
    }
  }
