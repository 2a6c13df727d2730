/*
 * A QueryStates variant holding one map, set once in the constructor.
 */
package app.query;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class MapValue extends QueryStates {

    @NotNull
    public final Map values;

    public MapValue(@NotNull Map values) {
        this.values = values;
    }
}
