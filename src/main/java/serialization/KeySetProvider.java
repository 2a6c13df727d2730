/*
 * Exposes a raw Set of keys through one method, with no element type fixed.
 */
package serialization;

import java.util.Set;

public interface KeySetProvider {
    Set getKeys();
}
