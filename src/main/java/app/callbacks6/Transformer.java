/*
 * Converts one object into another, and may fail with an IOException while doing so.
 */
package app.callbacks6;

import java.io.IOException;

public interface Transformer {
    Object transform(Object obj) throws IOException;
}
