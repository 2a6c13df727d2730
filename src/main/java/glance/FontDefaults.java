/*
 * Holds a fixed default color provider built from Color2.DEFAULT and a default TextStyle that uses
 * it; both are created once in the static initializer.
 */
package glance;

import color.Color2;
import ui.colors.FixedColorProvider;

public final class FontDefaults {

   public static final FixedColorProvider defaultColor;
   public static final TextStyle defaultTextStyle;


   static {
      long colorValue = Color2.DEFAULT;
      FixedColorProvider provider = new FixedColorProvider(colorValue);
      defaultColor = provider;
      // defaultColor has to be assigned before this line because the style is built from it.
      TextStyle style = new TextStyle(defaultColor, (FontWeight)null, null, 126);
      defaultTextStyle = style;
   }
}
