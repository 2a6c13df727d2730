/*
 * Maps each Pattern to a reusable Matcher and bounds the map's size through LinkedHashMap's
 * eldest-entry hook. When the map is built with accessOrder true, the least recently used entry is
 * removed first.
 */
package media.playback.subtitle;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LruPatternCache extends LinkedHashMap {

   public final int maxSize;


   public LruPatternCache(int initialCapacity, float loadFactor, boolean accessOrder, int maxSize) {
      super(initialCapacity, loadFactor, accessOrder);
      this.maxSize = maxSize;
   }

   public static final Matcher getMatcher(LruPatternCache cache, String input, Pattern pattern) {
      // On a cache hit, the existing Matcher is reset to the new input instead of being
      // reallocated, so a Matcher returned earlier changes when the same pattern is looked up
      // again.
      Matcher cached = (Matcher)cache.get(pattern);
      Matcher matcher;
      if(cached == null) {
         matcher = pattern.matcher(input);
         cache.put(pattern, matcher);
      } else {
         cached.reset(input);
         matcher = cached;
      }

      return matcher;
   }

   public final boolean removeEldestEntry(Map.Entry eldest) {
      boolean remove;
      // maxSize acts as a selector here: 0 keeps at most 4 entries, and any other value keeps at
      // most 32.
      switch(this.maxSize) {
      case 0:
         int size = this.size();
         if(size > 4) {
            remove = true;
         } else {
            remove = false;
         }
         break;
      default:
         if(this.size() > 32) {
            remove = true;
         } else {
            remove = false;
         }
      }

      return remove;
   }
}
