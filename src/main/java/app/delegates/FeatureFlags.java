/*
 * Serializable holder of three boolean switches, all false until set. toString joins them in field
 * order with ", ", for example "true, false, true".
 */
package app.delegates;

import java.io.Serializable;

public final class FeatureFlags implements Serializable {
   public boolean shufflePlaylists;
   public boolean syncPlaylists;
   public boolean useNewSyncEngine;

   public FeatureFlags() {
   }

   @Override
   public final String toString() {
      return this.shufflePlaylists + ", " + this.syncPlaylists + ", " + this.useNewSyncEngine;
   }
}
