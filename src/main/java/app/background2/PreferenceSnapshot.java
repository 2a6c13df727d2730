/*
 * Holds one parsed preference map by reference, without copying it.
 */
package app.background2;

import java.util.HashMap;

public final class PreferenceSnapshot {
    public final HashMap values;

    public PreferenceSnapshot(HashMap hashMap) {
        this.values = hashMap;
    }
}
