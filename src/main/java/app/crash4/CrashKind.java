/*
 * Four categories of crash, running from ANRs and forced restarts to caught exceptions.
 */
package app.crash4;

public enum CrashKind {
   CRASH_ANR,
   CRASH_FORCE_RESTART,
   CRASH_JVM,
   CAUGHT_EXCEPTIONS;
}
