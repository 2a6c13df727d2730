/*
 * A mutable pairing of one schedule with its list of triggers, plus a field-by-field toString.
 */
package app.schedule;

import java.util.ArrayList;

public final class FullSchedule {
    public CrashSession schedule;
    public ArrayList triggers;

    @Override
    public final String toString() {
        return "FullSchedule{schedule=" + this.schedule + ", triggers=" + this.triggers + "}";
    }
}
