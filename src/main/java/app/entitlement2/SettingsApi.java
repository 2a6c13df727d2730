/*
 * Suspend-style operations: each method takes a continuation and returns Object. By the Kotlin
 * convention, that Object is either the result or COROUTINE_SUSPENDED. Some methods accept any
 * Continuation, while others declare ContinuationImpl, so callers of those must pass a
 * ContinuationImpl subclass.
 */
package app.entitlement2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface SettingsApi {
   Object loadHistory(Continuation continuation);

   Object syncLocal(ContinuationImpl continuation);

   Object flushQueue(ContinuationImpl continuation);

   Object updateState(ContinuationImpl continuation);

   Object refreshToken(ContinuationImpl continuation);

   Object fetchAll(Continuation continuation);

   Object resetState(ContinuationImpl continuation);

   Object observeChanges(Continuation continuation);

   Object collectEvents(Continuation continuation);

   Object cancelRequests(ContinuationImpl continuation);

   Object fetchConfig(Continuation continuation);

   Object readCache(Continuation continuation);

   Object fetchRemote(ContinuationImpl continuation);

   Object loadSettings(ContinuationImpl continuation);

   Object saveSettings(ContinuationImpl continuation);
}
