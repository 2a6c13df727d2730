package app.storage;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A container holding three lists and two maps.
 */
public final class QueueState {

    /**
     * The fields are final but the collections stay mutable; raw types accept any element.
     */
    public final ArrayList items = new ArrayList<>();

    public final ArrayList pending = new ArrayList<>();

    public final ArrayList completed = new ArrayList<>();

    public final HashMap byName = new HashMap<>();

    public final HashMap byIndex = new HashMap<>();
}
