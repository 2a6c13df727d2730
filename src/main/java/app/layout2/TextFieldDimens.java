/*
 * Sets padding, inset and gap to Dimens.mediumLarge through a chain of copies, leaves max width as
 * NaN, and derives the height from the gap. For a plain instance the height is getGap() + 48 +
 * gap, that is 48 plus twice Dimens.mediumLarge. A subclass that overrides getGap changes the
 * first term, as RadioDimens does.
 */
package app.layout2;

import app.theme.Dimens;

public class TextFieldDimens {
   public final float textFieldHeight;
   public final float textFieldPadding;
   public final float textFieldInset;
   public final float textFieldGap;
   public final float textFieldUnset;

   public TextFieldDimens() {
      this.textFieldPadding = Dimens.mediumLarge;
      this.textFieldInset = this.textFieldPadding;
      this.textFieldGap = this.textFieldInset;
      // NaN marks the max width as unset; getMaxWidth returns it unless a subclass overrides it.
      this.textFieldUnset = Float.NaN;
      // getGap() is overridable and runs before a subclass has set its own fields.
      this.textFieldHeight = this.getGap() + 48 + this.textFieldGap;
   }

   public float getGap() {
      return this.textFieldGap;
   }

   public float getMaxWidth() {
      return this.textFieldUnset;
   }

   public float getInset() {
      return this.textFieldInset;
   }
}
