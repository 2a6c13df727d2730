/*
 * Stores a list id string in shared preferences as a three-argument suspend lambda, with variant
 * choosing the key: 0 writes default_list_id and any other value writes latest_weekly_id. invoke
 * never changes this object; it builds a fresh instance with the same prefs and variant, sets its
 * id and runs invokeSuspend straight away.
 */
package app.list;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import logging.Logger3;
import app.flow.collect.SharedPrefsHelper;
import results.ResultChecks;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import text.Strings;

public final class ListIdWriter extends SuspendLambda implements Function3 {
    public String id;
    public final int variant;
    public final SharedPrefsHelper prefs;

    public ListIdWriter(SharedPrefsHelper prefs, Continuation continuation, int variant) {
        super(3, continuation);
        this.variant = variant;
        this.prefs = prefs;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // Only the second argument is read as the id; the first is ignored and the third becomes
        // the fresh instance's continuation.
        String id = (String) p1;
        Continuation continuation = (Continuation) p2;
        switch (this.variant) {
            case 0: {
                ListIdWriter writer = new ListIdWriter(this.prefs, continuation, 0);
                writer.id = id;
                return writer.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                ListIdWriter writer = new ListIdWriter(this.prefs, continuation, 1);
                writer.id = id;
                return writer.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        switch (this.variant) {
            case 0: {
                // A failed resume value is rethrown here, so nothing is logged or written in that
                // case.
                ResultChecks.throwOnFailure(p0);
                Logger3.instance.log(Strings.concat("Writer - storing to local - list id: ", this.id));
                this.prefs.putString("default_list_id", this.id);
                return Unit.INSTANCE;
            }
            default: {
                ResultChecks.throwOnFailure(p0);
                Logger3.instance.log(Strings.concat("Writing id ", this.id));
                this.prefs.putString("latest_weekly_id", this.id);
                return Unit.INSTANCE;
            }
        }
    }

}
