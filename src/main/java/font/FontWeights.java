/*
 * Static access to Compose's standard FontWeight values. Each getX$annotations method is empty and
 * serves only to carry @Stable for the matching name. The getters that follow delegate to
 * FontWeight.Companion and hold no state of their own.
 */
package font;

import androidx.compose.runtime.Stable;
import androidx.compose.ui.text.font.FontWeight;

public abstract class FontWeights {
    @Stable
    public static void getBlack$annotations() {
    }

    @Stable
    public static void getBold$annotations() {
    }

    @Stable
    public static void getExtraBold$annotations() {
    }

    @Stable
    public static void getExtraLight$annotations() {
    }

    @Stable
    public static void getLight$annotations() {
    }

    @Stable
    public static void getMedium$annotations() {
    }

    @Stable
    public static void getNormal$annotations() {
    }

    @Stable
    public static void getSemiBold$annotations() {
    }

    @Stable
    public static void getThin$annotations() {
    }

    @Stable
    public static void getW100$annotations() {
    }

    @Stable
    public static void getW200$annotations() {
    }

    @Stable
    public static void getW300$annotations() {
    }

    @Stable
    public static void getW400$annotations() {
    }

    @Stable
    public static void getW500$annotations() {
    }

    @Stable
    public static void getW600$annotations() {
    }

    @Stable
    public static void getW700$annotations() {
    }

    @Stable
    public static void getW800$annotations() {
    }

    @Stable
    public static void getW900$annotations() {
    }

    /**
     * Each getter returns the same static FontWeight every time, so repeated calls yield one
     * shared instance.
     */
    public static FontWeight getNormal() {
        // On Compose's weight scale, Normal is 400. The getters below return Medium 500, SemiBold
        // 600, Bold 700, ExtraBold 800, Black 900 and Light 300.
        return FontWeight.Companion.getNormal();
    }

    public static FontWeight getMedium() {
        return FontWeight.Companion.getMedium();
    }

    public static FontWeight getSemiBold() {
        return FontWeight.Companion.getSemiBold();
    }

    public static FontWeight getBold() {
        return FontWeight.Companion.getBold();
    }

    public static FontWeight getExtraBold() {
        return FontWeight.Companion.getExtraBold();
    }

    public static FontWeight getBlack() {
        return FontWeight.Companion.getBlack();
    }

    /**
     * Light is the only getter here below Normal.
     */
    public static FontWeight getLight() {
        return FontWeight.Companion.getLight();
    }
}
