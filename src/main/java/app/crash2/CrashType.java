/*
 * Enumerates seven report kinds, from fatal and non-fatal crashes to ANRs, terminations and hangs.
 */
package app.crash2;

public enum CrashType {
    FatalCrash,
    NonFatalCrash,
    ANR,
    BG_ANR,
    Termination,
    NDKCrash,
    FatalHang
}
