/*
 * Subtype of FragmentAction that only forwards its fragment and key to the parent.
 */
package app.events4;

import json.Fragment;

public final class IdentifiedAction extends FragmentAction {
   public IdentifiedAction(Fragment fragment, String key) {
      super(fragment, key);
   }
}
