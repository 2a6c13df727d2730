/*
 * Declares a single operation that takes a raw List and returns a List.
 */
package app.core8;

import java.util.List;

public interface ListProcessor {

    List process(List collection);
}
