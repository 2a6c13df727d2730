/*
 * Subtype of FragmentAction that only forwards its fragment and key to the parent.
 */
package app.events4;

import json.Fragment;

public final class TitledAction extends FragmentAction {
   public TitledAction(Fragment fragment, String key) {
      super(fragment, key);
   }
}
