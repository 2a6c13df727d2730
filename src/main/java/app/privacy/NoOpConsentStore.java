/*
 * Implements ConsentStore and ConsentStateProvider without doing any work. Every store method
 * ignores its arguments and its continuation, never suspends, and returns Unit at once. getState
 * always returns the shared EmptyFlow.INSTANCE.
 */
package app.privacy;

import app.continuation2.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.flow.EmptyFlow;
import kotlinx.coroutines.flow.Flow;
import app.work.MultiCaseSuspendLambda;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

public final class NoOpConsentStore implements ConsentStore, ConsentStateProvider {

    @Override
    public final Object sendEvents(ArrayList events, Continuation continuation) {
        // Returning Unit directly, rather than a suspended marker, lets a caller go on right away;
        // the events list is left as it was.
        return Unit.INSTANCE;
    }

    @Override
    public final Object sendIdentity(ArrayList identities, Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object recordEvent(String type, String id, Integer count, Date timestamp, AliasStatus status, SuspendLambda continuation) {
        // The timestamp, count and status are dropped, so nothing is recorded.
        return Unit.INSTANCE;
    }

    @Override
    public final Object updateTargeting(String key, String id, Integer count, ConsentSettings settings, SuspendLambda continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Flow getState() {
        // The same flow object is returned on every call.
        return EmptyFlow.INSTANCE;
    }

    @Override
    public final Object syncCohorts(List cohorts, MultiCaseSuspendLambda continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object saveConsents(String id, List consents, SuspendLambda continuation) {
        // The consents are not stored, so a later read through getState cannot see them.
        return Unit.INSTANCE;
    }
}
