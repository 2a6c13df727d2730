/*
 * Function1 taking a Continuation that, depending on classId, either runs a batched action over
 * the stored ArrayList through BatchRunner or stores that list directly via
 * ScheduleRepository.storePages.
 */
package app.coroutines;

import app.batch.BatchRunner;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

public final class StoreListLambda implements Function1 {
    // selects which batched step this lambda runs
    public final int classId;
    public final ScheduleRepository store;
    public final ArrayList items;

    public StoreListLambda(ScheduleRepository store, ArrayList items, int n) {
        this.classId = n;
        this.store = store;
        this.items = items;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.classId) {
            case 0: {
                Continuation continuation = (Continuation)object;
                StoreBatchLambda block = new StoreBatchLambda(this.store, null, 4);
                Object result = BatchRunner.INSTANCE.forEachBatchAction(this.items, block, continuation);
                // Any non-suspended result becomes Unit, while COROUTINE_SUSPENDED is passed
                // through so the caller suspends too.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            // Every classId other than 0, for example 1, skips batching and returns storePages'
            // result unchanged, suspension marker included.
            default: {
                ArrayList arrayList = this.items;
                Continuation continuation = (Continuation)object;
                return ScheduleRepository.storePages(this.store, arrayList, continuation);
            }
        }
    }
}
