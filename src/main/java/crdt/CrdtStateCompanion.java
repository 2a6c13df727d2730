/*
 * Hands out the shared CrdtStateSerializer singleton as the Serializer for CrdtState values.
 */
package crdt;

import org.jetbrains.annotations.NotNull;

import app.serial.Serializer;

public final class CrdtStateCompanion {

   @NotNull
   public final Serializer serializer() {
      return CrdtStateSerializer.INSTANCE;
   }
}
