/*
 * Builds two lookup tables indexed by enum ordinal, mapping ordinals 0, 2 and 1 to case numbers 1,
 * 2 and 3; every other slot stays 0.
 */
package app.ui.widget;

import ai.belmetor.bug.BugReportBuilder;

import app.layout.SizeMode;

/**
 * switch 语句使用的序号映射表。
 */
public abstract class SizeModeMapping {
   public static final int[] valuesMapping;
   public static final int[] sizeModeMapping;

   static {
      // Sized from the array BugReportBuilder.values(3) returns; indexes 0 to 2 are written, so it
      // needs at least three entries.
      int[] values = new int[BugReportBuilder.values(3).length];

      try {
         values[0] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         values[2] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         values[1] = 3;
      } catch (NoSuchFieldError e) {
      }

      valuesMapping = values;

      // Same layout as the first table, but sized to SizeMode's value count.
      int[] sizeModes = new int[SizeMode.values().length];

      try {
         sizeModes[0] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         sizeModes[2] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         sizeModes[1] = 3;
      } catch (NoSuchFieldError e) {
      }

      sizeModeMapping = sizeModes;
   }
}
