/*
 * Coroutine body that turns a stored environment id into its environment object, in two modes
 * chosen by kind. Kind 0 reads "active_environment_id" from the owner's shared preferences and
 * searches AppEnvironment.all. Any other kind reads "active_services_environment_id" and searches
 * ServicesEnvironment.all. invoke builds a fresh copy through create and runs it at once, and the
 * body returns the match without ever suspending.
 */
package app.environment;

import app.config4.EnvironmentService;
import app.entitlement.ui.AppEnvironment;
import app.entitlement.ui.ServicesEnvironment;
import app.flow.collect.SharedPrefsHelper;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ActiveEnvironmentIdLookup extends SuspendLambda implements Function2 {
    /**
     * 0 selects the app environment lookup; create turns every other value into 1, which the body
     * handles the same way.
     */
    public final int kind;
    public final EnvironmentRepository owner;

    public ActiveEnvironmentIdLookup(EnvironmentRepository owner, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        switch (this.kind) {
            case 0:
                return new ActiveEnvironmentIdLookup(this.owner, completion, 0);
            default:
                return new ActiveEnvironmentIdLookup(this.owner, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                // Both branches run a new instance bound to the given continuation, never this
                // one.
                return ((ActiveEnvironmentIdLookup) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ActiveEnvironmentIdLookup) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object item;
        Iterator it;
        switch (this.kind) {
            case 0:
                item = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the value passed in is a failed Result.
                ResultKt.throwOnFailure(obj);
                SharedPrefsHelper prefs = this.owner.environmentService.sharedPrefsHelper;
                AppEnvironment appEnvironment = AppEnvironment.PRODUCTION;
                // With nothing stored, the id defaults to 1.
                int activeEnvironmentId = prefs.getInt("active_environment_id", 1);
                it = AppEnvironment.all.iterator();
                // Returns the first environment whose id equals the stored one; for example, a
                // stored 3 picks the first element with id 3. An id that matches none throws
                // NoSuchElementException rather than falling back.
                do {
                    if (!it.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    item = it.next();
                } while (((AppEnvironment) item).id != activeEnvironmentId);
                return item;
            default:
                item = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                EnvironmentService environmentService = this.owner.environmentService;
                // Uses the same default and first-match rule as kind 0, over the services list.
                int activeServicesEnvironmentId = environmentService.sharedPrefsHelper.getInt("active_services_environment_id", 1);
                it = ServicesEnvironment.all.iterator();
                do {
                    if (!it.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    item = it.next();
                } while (((ServicesEnvironment) item).id != activeServicesEnvironmentId);
                return item;
        }
    }
}
