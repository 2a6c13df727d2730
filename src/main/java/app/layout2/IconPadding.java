/*
 * Uses the default ContentPadding set (variant 0) and replaces only the icon offset. getIconOffset
 * returns Dimens.xxxLarge instead of the border width.
 */
package app.layout2;

import app.theme.Dimens;

public final class IconPadding extends ContentPadding {
   public final int variant;
   public final float iconOffset;

   public IconPadding(int variant) {
      super(0);
      this.variant = variant;
      this.iconOffset = Dimens.xxxLarge;
   }

   @Override
   public final float getIconOffset() {
      return this.iconOffset;
   }
}
