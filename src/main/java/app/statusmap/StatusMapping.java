/*
 * Builds a static int table that turns a StatusType ordinal into a case number from 1 to 14, so
 * that a switch over StatusType values can branch on those numbers. Each entry is written in its
 * own try block, which catches NoSuchFieldError and leaves that entry at 0.
 */
package app.statusmap;

import app.status.StatusType;

public abstract class StatusMapping {
    // Switch-case lookup table indexed by StatusType ordinal.
    public static final int[] $SwitchMap$app$status$StatusType;

    static {
        // The table is sized by the number of enum values. Entries that are never written, index 0
        // among them, stay 0 and match none of cases 1 to 14. Writing index 14 needs at least 15
        // constants, and the catches below do not cover an index past the end.
        int[] mapping = new int[StatusType.values().length];
        try {
            StatusType status = StatusType.Unknown;
            // Ordinals 1 to 5 map to 2 to 6, 7 maps to 1, 8 maps to 7, 6 maps to 8, and 9 to 14
            // map to themselves; for example, a lookup at ordinal 8 yields case 7.
            mapping[7] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            StatusType status = StatusType.Unknown;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            StatusType status = StatusType.Unknown;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            StatusType status = StatusType.Unknown;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            StatusType status = StatusType.Unknown;
            mapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            StatusType status = StatusType.Unknown;
            mapping[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            StatusType status = StatusType.Unknown;
            mapping[8] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            StatusType status = StatusType.Unknown;
            mapping[6] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            StatusType status = StatusType.Unknown;
            mapping[9] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            StatusType status = StatusType.Unknown;
            mapping[10] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            StatusType status = StatusType.Unknown;
            mapping[11] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            StatusType status = StatusType.Unknown;
            mapping[12] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            StatusType status = StatusType.Unknown;
            mapping[13] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            StatusType status = StatusType.Unknown;
            mapping[14] = 14;
        } catch (NoSuchFieldError e) {}
        // The static field is assigned only after every entry has been written.
        $SwitchMap$app$status$StatusType = mapping;
    }
}
