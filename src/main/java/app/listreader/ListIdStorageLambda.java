/*
 * Suspend lambda that takes a unit and a list id, logs the id and saves it to SharedPrefsHelper
 * under a key chosen by variant: 0 writes default_list_id, any other value writes
 * latest_weekly_id. invoke builds a fresh instance for each call carrying the id, then runs its
 * body at once, which returns Unit without suspending.
 */
package app.listreader;

import app.continuation2.SuspendLambda;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.flow.collect.SharedPrefsHelper;

import app.logging4.SubscriberRegistry;

import app.crash4.CrashStringUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ListIdStorageLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public String id;
    public final int variant;
    public final SharedPrefsHelper prefs;

    public ListIdStorageLambda(SharedPrefsHelper prefs, Continuation continuation, int variant) {
        // Arity 3 matches Function3, which counts the two arguments plus the continuation.
        super(3, continuation);
        this.variant = variant;
        this.prefs = prefs;
    }

    @Override
    public final Object invoke(Object unit, Object id, Object continuation) {
        switch (this.variant) {
            case 0: {
                ListIdStorageLambda obj = new ListIdStorageLambda(this.prefs, (Continuation) continuation, 0);
                obj.id = (String) id;
                return obj.invokeSuspend(Unit.INSTANCE);
            }
            // Any nonzero variant is copied as 1, so a lambda built with variant 5 writes
            // latest_weekly_id just as variant 1 does.
            default: {
                ListIdStorageLambda obj2 = new ListIdStorageLambda(this.prefs, (Continuation) continuation, 1);
                obj2.id = (String) id;
                return obj2.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.variant) {
            case 0:
                // Rethrows if the resumed value holds a failure, before anything is logged or
                // stored.
                ResultKt.throwOnFailure(obj);
                SubscriberRegistry.lock.log(CrashStringUtils.concat("Writer - storing to local - list id: ", this.id));
                this.prefs.putString("default_list_id", this.id);
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                SubscriberRegistry.lock.log(CrashStringUtils.concat("Writing id ", this.id));
                this.prefs.putString("latest_weekly_id", this.id);
                return Unit.INSTANCE;
        }
    }
}
