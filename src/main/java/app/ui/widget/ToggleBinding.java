/*
 * Binds a button that is a CompoundCheckBox when kind is 0 and a SwitchView for any other kind;
 * every operation switches on kind and casts the view to match.
 */
package app.ui.widget;

import android.widget.Button;

import app.dispatch15.CallbackAdapter;
import app.url.SwitchView;
import app.wrappers.ListenerWrapper;

import org.jetbrains.annotations.NotNull;

public final class ToggleBinding extends ButtonBinding {
   /**
    * Fixed at construction; if the view's real type does not match the kind, each cast throws
    * ClassCastException.
    */
   public final int kind;

   public ToggleBinding(@NotNull Button view, int kind) {
      super(view);
      this.kind = kind;
   }

   @Override
   public void setEnabled2(boolean enabled) {
      switch(this.kind) {
         case 0:
            ((CompoundCheckBox)super.view).setEnabled(enabled);
            break;
         default:
            ((SwitchView)super.view).setEnabled(enabled);
      }
   }

   @Override
   public void setOnCheckedChangeListener2(CheckedChangeListener listener) {
      // A null listener clears the view's listener; otherwise it is wrapped in a CallbackAdapter
      // for the checkbox or a ListenerWrapper for the switch.
      switch(this.kind) {
         case 0:
            ((CompoundCheckBox)super.view).setOnCheckedChangeListener(listener != null ? new CallbackAdapter(listener, 4) : null);
            break;
         default:
            ((SwitchView)super.view).setOnCheckedChangeListener(listener != null ? new ListenerWrapper(listener, 1) : null);
      }
   }

   @Override
   public void setChecked2(boolean check) {
      switch(this.kind) {
         case 0:
            ((CompoundCheckBox)super.view).setChecked(check);
            break;
         default:
            ((SwitchView)super.view).setChecked(check);
      }
   }

   @Override
   public boolean isChecked2() {
      switch(this.kind) {
         case 0:
            // The checkbox state is read straight from its checked field, while the switch uses
            // isChecked.
            return ((CompoundCheckBox)super.view).checked;
         default:
            return ((SwitchView)super.view).isChecked();
      }
   }
}
