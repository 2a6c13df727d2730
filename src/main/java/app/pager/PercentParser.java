/*
 * Converts percent text to a fraction by stripping everything but digits and dots, so "45%"
 * becomes "45" and then 0.45.
 */
package app.pager;

import java.util.regex.Pattern;

public abstract class PercentParser {
   public static final Pattern NON_DIGIT = Pattern.compile("[^\\d.]");
   public static final Pattern PERCENT_PATTERN = Pattern.compile("^\\d{1,3}%$");

   public static float parsePercent(String value) {
      return Float.parseFloat(NON_DIGIT.matcher(value).replaceAll("")) / 100.0F;
   }
}
