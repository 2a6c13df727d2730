package airship;

import app.background.PermissionStatus;

// Marks only the first PermissionStatus ordinal; used for the granted check in PermissionResultCallback.
public abstract class PermissionStatusMapLite {

   public static final int[] $SwitchMap$app$background$PermissionStatus;

   static {
      // Only ordinal 0 is set to 1. Every other ordinal stays 0, so only the first status matches.
      int[] ordinals = new int[PermissionStatus.values().length];
      try {
         ordinals[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$app$background$PermissionStatus = ordinals;
   }
}
