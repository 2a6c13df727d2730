/*
 * Small string-building helpers, each of which appends or concatenates in the exact order written,
 * which can differ from the order of its arguments.
 */
package app.crash4;

import java.util.ArrayList;
import java.util.List;

import app.text.AnnotatedRange;

public abstract class CrashStringUtils {
   /**
    * Appends to outList whatever range.toRange returns for the builder's current length, then
    * returns i advanced by increment, so i 4 with increment 2 gives 6.
    */
   public static int addOffsetAndAdvance(StringBuilder sb, AnnotatedRange range, ArrayList outList, int i, int increment) {
      outList.add(range.toRange(sb.length()));
      return i + increment;
   }

   /**
    * The separator goes after both strings rather than between them: (',', "a", "b") gives "ab,".
    */
   public static String joinWithChar(char separator, String left, String right) {
      StringBuilder sb = new StringBuilder(left);
      sb.append(right).append(separator);
      return sb.toString();
   }

   public static String concat(String left, String right) {
      StringBuilder sb = new StringBuilder(left);
      sb.append(right);
      return sb.toString();
   }

   public static String concat3(String first, String second, String third) {
      return first + second + third;
   }

   /**
    * Writes second before first: ("x", 5, "y") yields "5xy".
    */
   public static void appendTriple(StringBuilder sb, String first, long second, String third) {
      sb.append(second).append(first).append(third);
   }

   public static void appendWithList(StringBuilder sb, String first, String second, List list, String last) {
      sb.append(first).append(second).append(list).append(last);
   }
}
