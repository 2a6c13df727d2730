/*
 * Holds a table indexed by PermissionStatus ordinal: ordinal 0 holds 1, ordinal 2 holds 2, ordinal
 * 1 holds 3, and any later ordinal stays 0, which PermissionResultCallback reaches as its
 * unknown-status default.
 */
package airship;

import app.background.PermissionStatus;

// Maps PermissionStatus ordinals to the branch numbers checked in PermissionResultCallback.
public abstract class PermissionStatusMap {

   public static final int[] $SwitchMap$app$background$PermissionStatus;

   static {
      // Sized from values().length, so every ordinal of PermissionStatus is a valid index.
      int[] ordinals = new int[PermissionStatus.values().length];
      try {
         ordinals[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[2] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[1] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$app$background$PermissionStatus = ordinals;
   }
}
