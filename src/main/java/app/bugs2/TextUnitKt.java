/*
 * Builds and combines packed text units. pack joins type bits with a float's raw bits, doubleToSp
 * and intToSp make sp values, the times variants scale a specified unit and keep its type, and
 * lerp_C3pnCVY interpolates two units of the same type.
 */
package app.bugs2;

import androidx.compose.runtime.Stable;

import app.util2.CommonUtils;

public abstract class TextUnitKt {

    public static final void checkSpecified(long packed) {
        // A unit whose type bits are all zero counts as Unspecified. Each times variant calls this
        // first so that it rejects such a unit.
        if (((packed & 1095216660480L) == 0 ? 1 : 0) != 0) {
            InlineClassHelperKt.throwIllegalArgumentException("Cannot perform operation for Unspecified type.");
        }
    }

    // Combines the unit type bits with the raw bits of the float value.
    public static final long pack(float f, long j) {
        // The & binds before the |, and the mask drops the sign extension of negative float bits
        // so the type bits in j survive. For example, doubleToSp(12.0) gives 4294967296L combined
        // with the bits of 12.0f in the low word.
        return j | Float.floatToRawIntBits(f) & 4294967295L;
    }

    public static final long doubleToSp(double d) {
        return pack((float) d, 4294967296L);
    }

    @Stable
    public static void getEm$annotations(double d) {
    }

    @Stable
    public static void getEm$annotations(float f) {
    }

    @Stable
    public static void getEm$annotations(int i) {
    }

    @Stable
    public static void getSp$annotations(double d) {
    }

    @Stable
    public static void getSp$annotations(float f) {
    }

    @Stable
    public static void getSp$annotations(int i) {
    }

    public static final long intToSp(int i) {
        // The int is widened to a float, so values beyond 2^24 in magnitude may be rounded.
        return pack(i, 4294967296L);
    }

    @Stable
    public static void isSpecified__R2X_6o$annotations(long v) {
    }

    @Stable
    public static void isUnspecified__R2X_6o$annotations(long v) {
    }

    @Stable
    public static final long times_mpE4wyQ(float f, long j) {
        checkSpecified(j);
        // Only bits 32 to 39 of j carry over as the type, and a large product can become infinity.
        return pack(Float.intBitsToFloat((int) (j & 4294967295L)) * f, j & 1095216660480L);
    }

    @Stable
    public static final long times_mpE4wyQ_2(double d, long j) {
        checkSpecified(j);
        return pack(Float.intBitsToFloat((int) (j & 4294967295L)) * ((float) d), j & 1095216660480L);
    }

    @Stable
    public static final long times_mpE4wyQ_3(int i, long j) {
        checkSpecified(j);
        return pack(i * Float.intBitsToFloat((int) (j & 4294967295L)), (j & 1095216660480L));
    }

    @Stable
    public static final long lerp_C3pnCVY(long j, long j2, float f) {
        long type = j & 1095216660480L;
        if (type == 0L || (1095216660480L & j2) == 0L) {
            InlineClassHelperKt.throwIllegalArgumentException("Cannot perform operation for Unspecified type.");
        }
        // Both units must have the same type, so lerping sp with em throws, naming both types in
        // the message.
        if (!FeatureFlags.isEqual(TextUnit.getType(j), TextUnit.getType(j2))) {
            InlineClassHelperKt.throwIllegalArgumentException("Cannot perform operation for " + FeatureFlags.describe(TextUnit.getType(j)) + " and " + FeatureFlags.describe(TextUnit.getType(j2)));
        }
        return TextUnitKt.pack(CommonUtils.lerp(TextUnit.getRawValue(j), TextUnit.getRawValue(j2), f), type);
    }
}
