/*
 * Wraps the given LinkedHashMap, keeping that same instance rather than a copy.
 */
package app.event4;

import java.util.LinkedHashMap;

public final class OrderedMap {
   public final LinkedHashMap map;

   public OrderedMap(LinkedHashMap map) {
      this.map = map;
   }
}
