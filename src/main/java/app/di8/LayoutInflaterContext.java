/*
 * Fragment-scoped context wrapper that answers the layout_inflater service with a LayoutInflater
 * cloned onto itself and forwards every other service to the base context. Both constructors
 * register an ExecutionContext callback on the fragment's lifecycleCallbacks. One takes a given
 * inflater, and the other looks one up from the base context on first use.
 */
package app.di8;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import callbacks.ExecutionContext;
import fragment.Fragment;

public final class LayoutInflaterContext extends ContextWrapper {
   public LayoutInflater clonedInflater;
   public LayoutInflater baseInflater;

   public LayoutInflaterContext(Context context, Fragment fragment) {
      super(context);
      ExecutionContext callback = new ExecutionContext(this, 5);
      this.baseInflater = null;
      fragment.lifecycleCallbacks.add(callback);
   }

   @Override
   public final Object getSystemService(String name) {
      if (!"layout_inflater".equals(name)) {
         return this.getBaseContext().getSystemService(name);
      } else {
         // The clone is made once and then reused; the base inflater is fetched only when the
         // constructor did not supply one.
         if (this.clonedInflater == null) {
            if (this.baseInflater == null) {
               this.baseInflater = (LayoutInflater) this.getBaseContext().getSystemService("layout_inflater");
            }

            this.clonedInflater = this.baseInflater.cloneInContext(this);
         }

         return this.clonedInflater;
      }
   }

   public LayoutInflaterContext(LayoutInflater baseInflater, Fragment fragment) {
      super(baseInflater.getContext());
      ExecutionContext callback = new ExecutionContext(this, 5);
      this.baseInflater = baseInflater;
      fragment.lifecycleCallbacks.add(callback);
   }
}
