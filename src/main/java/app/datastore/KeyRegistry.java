package app.datastore;

import java.util.LinkedHashSet;

/**
 * Marker set, compared by identity.
 */
public abstract class KeyRegistry {
    /**
     * Passing this exact instance makes ExcludeKeys variant 0 return true whatever the set holds.
     */
    public static final LinkedHashSet keys = new LinkedHashSet();
}
