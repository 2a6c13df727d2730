/*
 * Holds a name, an int rank, a label and a set of tags in final fields, and the constructor's id
 * argument becomes name.
 */
package app.markup;

import java.util.Set;

public final class Descriptor {
    public final String label;
    public final String name;
    public final int rank;
    public final Set tags;

    public Descriptor(String id, int rank, String label, Set tags) {
        this.rank = rank;
        this.name = id;
        this.label = label;
        this.tags = tags;
    }
}
