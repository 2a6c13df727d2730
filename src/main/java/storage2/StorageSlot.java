/*
 * Subclass of h_2 that passes its int constructor argument to super and has a public static
 * instance field.
 */
package storage2;

import com.google.crypto.tink.internal.h_2;

public final class StorageSlot extends h_2 {
   public static StorageSlot instance;

   public StorageSlot(int value) {
      super(value);
   }

}
