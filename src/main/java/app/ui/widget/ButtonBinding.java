/*
 * Wraps a fixed Button and declares enable, checked-state and listener operations that each
 * subclass must carry out on that view.
 */
package app.ui.widget;

import android.widget.Button;

import org.jetbrains.annotations.NotNull;

public abstract class ButtonBinding {
   @NotNull
   public final Button view;

   public ButtonBinding(@NotNull Button view) {
      super();
      this.view = view;
   }

   public abstract void setEnabled2(boolean enabled);

   public abstract void setOnCheckedChangeListener2(CheckedChangeListener listener);

   public abstract void setChecked2(boolean check);

   public abstract boolean isChecked2();
}
