/*
 * Contract for an executor, on top of AirshipDebugState, that can be started and accepts
 * FutureTask instances.
 */
package norlavo;

import disposable.AirshipDebugState;

import java.util.concurrent.FutureTask;

public interface FutureTaskExecutor extends AirshipDebugState {

    public abstract void start();

    public abstract void submit(FutureTask futureTask);
}
