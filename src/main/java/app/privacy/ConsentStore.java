/*
 * Declares six suspend-style consent operations: sending events, sending identities, recording an
 * event, updating targeting, syncing cohorts and saving consents. Each takes a continuation type
 * last and returns an Object.
 */
package app.privacy;

import app.continuation2.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.work.MultiCaseSuspendLambda;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public interface ConsentStore {
    Object sendEvents(ArrayList events, Continuation continuation);

    Object sendIdentity(ArrayList identities, Continuation continuation);

    Object recordEvent(String type, String id, Integer count, Date timestamp, AliasStatus status, SuspendLambda continuation);

    Object updateTargeting(String key, String id, Integer count, ConsentSettings settings, SuspendLambda continuation);

    /**
     * Takes a MultiCaseSuspendLambda, while the other methods take a SuspendLambda or a
     * Continuation.
     */
    Object syncCohorts(List cohorts, MultiCaseSuspendLambda continuation);

    Object saveConsents(String id, List consents, SuspendLambda continuation);
}
