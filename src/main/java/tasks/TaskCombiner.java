package tasks;

import app.coroutines.MultiTask;
import app.dispatch2.SaveEditionScrollPositionUseCase;
import common.TypedDelegate;

import rpc.RpcCallback;
import rpc.RpcResult;

import com.google.android.gms.tasks.Task;

import executors.DirectExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Registers one shared completion listener on two Tasks and returns the
 * RpcResult that listener reports to.
 */
public abstract class TaskCombiner {

    public static final DirectExecutor directExecutor;

    static {
        // One executor instance is shared by every combineTasks call.
        directExecutor = new DirectExecutor(1);
    }

    /**
     * Returns an RpcResult fed by the completion of task1 and task2.
     */
    public static RpcResult combineTasks(Task task1, Task task2) {
        SaveEditionScrollPositionUseCase helper = new SaveEditionScrollPositionUseCase(4);
        RpcCallback result = new RpcCallback((TypedDelegate) helper.holder);
        // One listener and one flag serve both tasks, so both completions act on the same state.
        AtomicBoolean finalized = new AtomicBoolean(false);
        MultiTask onCompleteListener = new MultiTask(3, result, finalized, helper);
        DirectExecutor executor = directExecutor;
        task1.g(executor, onCompleteListener);
        task2.g(executor, onCompleteListener);
        // This returns at once, before either task completes. The result is filled in later by the
        // listener.
        return result.result;
    }
}
