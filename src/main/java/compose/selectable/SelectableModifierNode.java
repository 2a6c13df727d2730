/*
 * Clickable node based on k0_2 that also reports selection. Every constructor argument goes to the
 * superclass, and L0 writes the selected flag into the semantics scope it is given.
 */
package compose.selectable;

import androidx.compose.foundation.IndicationNodeFactory;
import androidx.compose.foundation.k0_2;

import interaction.MutableInteractions;

import kotlin.jvm.functions.Function0;

import semantics.SemanticsHelper;
import semantics.SemanticsPropertyBundle;
import semantics.SemanticsScope;

public final class SelectableModifierNode extends k0_2 {
   /**
    * Starts false because the constructor never sets it, so it must be assigned before semantics
    * can report the item as selected.
    */
   public boolean selected;

   @Override
   public final void L0(SemanticsScope $this$applySemantics) {
      SemanticsHelper.setSelected($this$applySemantics, this.selected);
   }

   public SelectableModifierNode(MutableInteractions interactionSource, IndicationNodeFactory indication, boolean enabled, boolean showIndication, String onClickLabel, SemanticsPropertyBundle onClickActionLabel, Function0 onClick) {
      super(interactionSource, indication, enabled, showIndication, onClickLabel, onClickActionLabel, onClick);
   }
}
