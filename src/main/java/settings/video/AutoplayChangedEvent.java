/*
 * View action carrying the new autoplay setting. Equality and hashing depend only on the enabled
 * flag, so two events with the same value are equal.
 */
package settings.video;

import app.mvi.ViewAction;
import app.di4.ComposeErrorFactory;

public final class AutoplayChangedEvent implements ViewAction {
   public final boolean enabled;

   public AutoplayChangedEvent(boolean enabled) {
      this.enabled = enabled;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof AutoplayChangedEvent)) {
         return false;
      } else {
         AutoplayChangedEvent event = (AutoplayChangedEvent)other;
         return this.enabled == event.enabled;
      }
   }

   @Override
   public final int hashCode() {
      // This hash is consistent with equals, since both use only enabled.
      return Boolean.hashCode(this.enabled);
   }

   @Override
   public final String toString() {
      // The text is built by ComposeErrorFactory.concat from a prefix, a suffix and the flag.
      return ComposeErrorFactory.concat("AutoplayChanged(enabled=", ")", this.enabled);
   }
}
