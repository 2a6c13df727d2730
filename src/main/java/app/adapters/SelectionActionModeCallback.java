/*
 * Trims the text-selection action menu down to copy, paste and cut, and leaves the rest of the
 * mode to the platform.
 */
package app.adapters;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

 public final class SelectionActionModeCallback implements ActionMode.Callback {

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
      return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
      // Keep only the copy, paste and cut options
      for (int i = menu.size() - 1; i >= 0; i--) {
        MenuItem item = menu.getItem(i);
        if (item.getItemId() != android.R.id.copy
                && item.getItemId() != android.R.id.paste
                && item.getItemId() != android.R.id.cut) {
          menu.removeItem(item.getItemId());
        }
      }
      return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
      // Returning false means no item click is handled here.
      return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
  }
