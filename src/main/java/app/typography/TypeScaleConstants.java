package app.typography;

/**
 * The type scale's steps as text size and line height in sp. TIER1 is the compact scale, steps 0
 * to 6; TIER3 is the finer extended scale, steps 2 to 14. Both grow with the step, and Tier2 tokens
 * take their values from either.
 */
public final class TypeScaleConstants {
  public static final TypeScaleValue TIER1_ZERO = new TypeScaleValue(12f, 16f);
  public static final TypeScaleValue TIER1_ONE = new TypeScaleValue(14f, 18f);
  public static final TypeScaleValue TIER1_TWO = new TypeScaleValue(16f, 20f);
  public static final TypeScaleValue TIER1_THREE = new TypeScaleValue(18f, 24f);
  public static final TypeScaleValue TIER1_FOUR = new TypeScaleValue(20f, 26f);
  public static final TypeScaleValue TIER1_FIVE = new TypeScaleValue(24f, 30f);
  public static final TypeScaleValue TIER1_SIX = new TypeScaleValue(28f, 34f);

  public static final TypeScaleValue TIER3_TWO = new TypeScaleValue(14f, 18f);
  public static final TypeScaleValue TIER3_THREE = new TypeScaleValue(15f, 20f);
  public static final TypeScaleValue TIER3_FOUR = new TypeScaleValue(16f, 21f);
  public static final TypeScaleValue TIER3_FIVE = new TypeScaleValue(17f, 22f);
  public static final TypeScaleValue TIER3_SIX = new TypeScaleValue(18f, 24f);
  public static final TypeScaleValue TIER3_SEVEN = new TypeScaleValue(20f, 26f);
  public static final TypeScaleValue TIER3_EIGHT = new TypeScaleValue(22f, 28f);
  public static final TypeScaleValue TIER3_NINE = new TypeScaleValue(24f, 30f);
  public static final TypeScaleValue TIER3_TEN = new TypeScaleValue(26f, 32f);
  public static final TypeScaleValue TIER3_ELEVEN = new TypeScaleValue(28f, 34f);
  public static final TypeScaleValue TIER3_TWELVE = new TypeScaleValue(32f, 38f);
  public static final TypeScaleValue TIER3_THIRTEEN = new TypeScaleValue(36f, 42f);
  public static final TypeScaleValue TIER3_FOURTEEN = new TypeScaleValue(40f, 46f);

  private TypeScaleConstants() {
  }
}
