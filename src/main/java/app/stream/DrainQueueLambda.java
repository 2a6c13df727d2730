/*
 * Two-mode suspend lambda over a shared queue of NotificationPreferenceSync items. Mode 1 passes a
 * new mode-0 lambda, with the same owner and queue, to d0_2.C. Mode 0 removes at most one item per
 * run and passes a ResumableTask for it to d0_2.C. The object field must be set through create
 * before invokeSuspend runs, because both modes cast it to b0_2.
 */
package app.stream;

import app.coroutines3.ResumableTask;
import app.notifications.preferences.NotificationPreferenceSync;

import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.jvm.functions.Function2;

import pi1.b0_2;
import pi1.d0_2;

public final class DrainQueueLambda extends ff1.i_2 implements Function2 {
    /**
     * Shared by reference between a mode-1 lambda and every mode-0 lambda it creates, so an item
     * removed by one is gone for all.
     */
    public final ArrayDeque<NotificationPreferenceSync> queue;
    public final OfflineSyncManagerImpl owner;
    public final int mode;
    public Object object;

    @Override
    public final Object invokeSuspend(final Object o) {
        switch (this.mode) {
            case 0: {
                final ef1.a_2 coroutine_SUSPENDED = ef1.a_2.COROUTINE_SUSPENDED;
                qc1.a_2.r0(o);
                // Launch work for the next queued item, if any
                if (!this.queue.isEmpty()) {
                    final NotificationPreferenceSync notificationPreferenceSync = this.queue.removeFirst();
                    d0_2.C((b0_2)this.object, null, null, new ResumableTask(this.owner, notificationPreferenceSync, null, 15), 3);
                }
                return Unit.INSTANCE;
            }
            default: {
                final ef1.a_2 coroutine_SUSPENDED2 = ef1.a_2.COROUTINE_SUSPENDED;
                qc1.a_2.r0(o);
                // Unlike mode 0, this branch returns whatever d0_2.C returns instead of Unit.
                return d0_2.C((b0_2)this.object, null, null, new DrainQueueLambda(this.owner, this.queue, null, 0), 3);
            }
        }
    }

    @Override
    public final df1.a_2 create(final Object object, final df1.a_2 continuation) {
        switch (this.mode) {
            case 0: {
                final DrainQueueLambda lambda = new DrainQueueLambda(this.owner, this.queue, continuation, 0);
                lambda.object = object;
                return lambda;
            }
            default: {
                final DrainQueueLambda lambda = new DrainQueueLambda(this.owner, this.queue, continuation, 1);
                lambda.object = object;
                return lambda;
            }
        }
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.mode) {
            default: {
                return ((DrainQueueLambda)this.create((b0_2)o, (df1.a_2)o2)).invokeSuspend(Unit.INSTANCE);
            }
            case 0: {
                return ((DrainQueueLambda)this.create((b0_2)o, (df1.a_2)o2)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    public DrainQueueLambda(final OfflineSyncManagerImpl owner, final ArrayDeque<NotificationPreferenceSync> queue, final df1.a_2 continuation, final int mode) {
        super(2, continuation);
        this.mode = mode;
        this.owner = owner;
        this.queue = queue;
    }
}
