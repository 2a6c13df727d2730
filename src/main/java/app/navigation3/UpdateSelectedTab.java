/*
 * A UI action that carries one destination id. Equality and hashing depend only on that id, so two
 * actions for the same destination compare equal and collapse together in hash-based collections.
 */
package app.navigation3;

import fenralia.ComposeHelpers;

public final class UpdateSelectedTab extends UiAction {
   public final int destinationId;

   public UpdateSelectedTab(int destinationId) {
      this.destinationId = destinationId;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof UpdateSelectedTab)) {
         return false;
      } else {
         UpdateSelectedTab tab = (UpdateSelectedTab)other;
         return this.destinationId == tab.destinationId;
      }
   }

   @Override
   public final int hashCode() {
      // Hashes the id alone, which keeps hashCode consistent with equals.
      return Integer.hashCode(this.destinationId);
   }

   @Override
   public final String toString() {
      return ComposeHelpers.concatIntWith(this.destinationId, "UpdateSelectedTab(destinationId=", ")");
   }
}
