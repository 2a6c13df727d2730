/*
 * Keeps six consecutive integer identifiers in one static array, filled at class load.
 */
package app.sync3;

public abstract class ThemeAttributes {
   public static final int[] ids;

   static {
      ids = new int[]{2130969550, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555};
   }
}
