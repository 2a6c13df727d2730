/*
 * Function1 that runs one of three batched jobs over a stored list for a ScheduleRepository, with
 * classId choosing the job. It is invoked with a Continuation and passes that continuation to
 * BatchRunner so the job can suspend.
 */
package app.coroutines;

import app.batch.BatchRunner;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

public final class StoreActionLambda implements Function1 {
    // selects which batched step this lambda runs
    public final int classId;
    public final ScheduleRepository store;
    public final List items;

    public StoreActionLambda(ScheduleRepository store, List items, int n) {
        this.classId = n;
        this.store = store;
        this.items = items;
    }

    @Override
    public final Object invoke(Object object) {
        int n = this.classId;
        Continuation continuation = (Continuation)object;
        switch (n) {
            case 0: {
                StoreBatchLambda block = new StoreBatchLambda(this.store, null, 1);
                Object result = BatchRunner.INSTANCE.forEachBatchAction(this.items, block, continuation);
                // A finished run yields Unit, while a suspended run passes COROUTINE_SUSPENDED up
                // so the caller also suspends.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 1: {
                // classId 1 uses StoreBatchLambda variant 0, while classId 0 uses variant 1.
                StoreBatchLambda block = new StoreBatchLambda(this.store, null, 0);
                Object result = BatchRunner.INSTANCE.forEachBatchAction(this.items, block, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            default: {
                StoreBatchLambda block = new StoreBatchLambda(this.store, null, 3);
                // Any other classId, for example 2, flushes batches with variant 3 and returns
                // flushBatches' result as is, without mapping it to Unit.
                return BatchRunner.INSTANCE.flushBatches(this.items, block, continuation);
            }
        }
    }
}
