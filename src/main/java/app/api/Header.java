/*
 * Holds one name and value pair, which RequestBuilder uses for headers and also for query and body
 * parameters.
 */
package app.api;

import java.io.Serializable;

public final class Header implements Serializable {

    public final String name;
    public final Object value;

    public Header(final String name, final Object value) {
        this.name = name;
        this.value = value;
    }

}
