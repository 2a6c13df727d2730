/*
 * Chooses eight padding, gap, radius and border values from the constructor's variant. Six of them
 * are exposed through overridable getters, and getIconOffset reuses the border-width field. End
 * and bottom padding are public fields only. Subclasses pass a fixed variant to super and then
 * override getters, so the fields set here stay readable even where a getter reports something
 * else.
 */
package app.layout2;

import app.theme.Dimens;

public class ContentPadding {
   public final float paddingStart;
   public final float paddingTop;
   public final float paddingEnd;
   public final float paddingBottom;
   public final float innerGap;
   public final float outerGap;
   public final float cornerRadius;
   public final float borderWidth;

   public ContentPadding(int variant) {
      // Only variant 1 has its own branch. Zero and every other int use the default, which is what
      // IconPadding gets by passing 0.
      switch (variant) {
         case 1:
            this.paddingStart = Dimens.large;
            this.paddingTop = Dimens.mediumLarge;
            this.paddingEnd = 56;
            this.paddingBottom = 8;
            // This is the only negative value in either branch (-4). Code that uses the inner gap
            // as a size must allow for a negative result in variant 1.
            this.innerGap = -4;
            this.outerGap = Dimens.medium;
            this.cornerRadius = 156;
            this.borderWidth = 191;
            break;
         default:
            // One local holding Dimens.small is shared by start padding, top padding and inner
            // gap, so all three match in the default branch.
            float small = Dimens.small;
            this.paddingStart = small;
            this.paddingTop = small;
            this.paddingEnd = Dimens.mediumLarge;
            this.paddingBottom = Dimens.large;
            this.innerGap = small;
            this.outerGap = Dimens.medium;
            this.cornerRadius = Dimens.mediumSmall;
            this.borderWidth = Dimens.xxLarge;
            break;
      }
   }

   public float getCornerRadius() {
      return this.cornerRadius;
   }

   public float getBorderWidth() {
      return this.borderWidth;
   }

   public float getPaddingTop() {
      return this.paddingTop;
   }

   public float getPaddingStart() {
      return this.paddingStart;
   }

   public float getOuterGap() {
      return this.outerGap;
   }

   public float getInnerGap() {
      return this.innerGap;
   }

   // Falls back to the border width unless a subclass supplies its own offset.
   public float getIconOffset() {
      return this.borderWidth;
   }
}
