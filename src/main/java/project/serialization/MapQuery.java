/*
 * A QueryStatesBase that carries the map of values given to its constructor.
 */
package project.serialization;

import java.util.Map;

public final class MapQuery extends QueryStatesBase {
    public final Map values;

    public MapQuery(Map value) {
        this.values = value;
    }
}
