/*
 * Text node whose modifier starts as EmptyModifier.EMPTY and can be replaced through setModifier.
 * copy builds a new node with the same modifier, label, layoutParams and priority, and toString
 * prints layoutParams as style and priority as maxLines.
 */
package glance;

import app.glance.EmptyModifier;
import app.glance.Emittable;
import app.glance.EmittableLayoutBase;
import app.glance.Modifier2;
import app.ui.helpers.ViewHelpers;

public final class EmittableText extends EmittableLayoutBase {
   public Modifier2 modifier;


   public EmittableText() {
      this.modifier = EmptyModifier.EMPTY;
   }

   public void setModifier(Modifier2 modifier) {
      this.modifier = modifier;
   }

   public Modifier2 getModifier() {
      return this.modifier;
   }

   /**
    * The copy is shallow: the new node shares the same modifier and layoutParams objects with this
    * one.
    */
   public Emittable copy() {
      EmittableText copy = new EmittableText();
      copy.modifier = this.modifier;
      copy.label = this.label;
      copy.layoutParams = this.layoutParams;
      copy.priority = this.priority;
      return copy;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      StringBuilder text = builder.append("EmittableText(").append(this.label).append(", style=").append(this.layoutParams).append(", modifier=").append(this.modifier).append(", maxLines=");
      int maxLines = this.priority;
      return ViewHelpers.appendAndClose(text, maxLines, ')');
   }
}
