/*
 * Three-argument suspend function that takes an EventDetailResult, a set of ids and a
 * continuation, and returns SessionCoordinator.updateContainsFlag for that state and set. Each
 * invoke call makes a fresh instance holding its inputs and runs it immediately.
 */
package app.featured;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import app.event.EventDetailResult;

import app.shared2.SessionCoordinator;

import app.core.PreviewLambdas;

public final class SelectionLambda extends af1.i_2 implements Function3 {
    /**
     * Both values lead to the same call, so the variant only decides which kind of instance invoke
     * creates.
     */
    public final int variant;
    public EventDetailResult state;
    public Set ids;
    public final SessionCoordinator repository;

    public SelectionLambda(SessionCoordinator sessionCoordinator, ye1.a_2 continuation, int i) {
        super(3, continuation);
        this.variant = i;
        this.repository = sessionCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                ze1.a_2 suspended = ze1.a_2.COROUTINE_SUSPENDED;
                PreviewLambdas.throwIfFailed(obj);
                // The result of updateContainsFlag, whether a final value or a suspension marker,
                // is passed back unchanged.
                return SessionCoordinator.updateContainsFlag(this.repository, this.state, (Set) this.ids);
            default:
                ze1.a_2 suspended2 = ze1.a_2.COROUTINE_SUSPENDED;
                PreviewLambdas.throwIfFailed(obj);
                return SessionCoordinator.updateContainsFlag(this.repository, this.state, (Set) this.ids);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ye1.a_2 continuation = (ye1.a_2) obj3;
        switch (this.variant) {
            case 0:
                SelectionLambda selectionLambda = new SelectionLambda(this.repository, continuation, 0);
                selectionLambda.state = (EventDetailResult) obj;
                selectionLambda.ids = (Set) obj2;
                // Running invokeSuspend with Unit starts the body at once, using the fields just
                // set.
                return selectionLambda.invokeSuspend(Unit.a);
            default:
                SelectionLambda selectionLambda2 = new SelectionLambda(this.repository, continuation, 1);
                selectionLambda2.state = (EventDetailResult) obj;
                selectionLambda2.ids = (Set) obj2;
                return selectionLambda2.invokeSuspend(Unit.a);
        }
    }
}
