/*
 * Registry state made of a lock object, an insertion-ordered map of entries, an insertion-ordered
 * set of closeables and a volatile closed flag, plus a helper that closes a single resource.
 */
package app.resources3;

import app.url.GeneralUtils;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ResourceRegistry {

   public final RegistryLock lock                       = new RegistryLock();
   public final LinkedHashMap                    entries        = new LinkedHashMap<>();
   public final LinkedHashSet                    closeables     = new LinkedHashSet<>();
   public volatile boolean                       closed;

   /**
    * A null argument is ignored; any exception thrown while closing, checked or unchecked, is
    * wrapped in a RuntimeException.
    */
   public static void closeUnchecked(AutoCloseable closeable) {
      if (closeable != null) {
         try {
             GeneralUtils.closeResource( closeable);
         } catch (Exception e) {
            throw new RuntimeException(e);
         }
      }

   }
}
