/*
 * Places up to three measured texts in a layout scope: the first always, and the second and third
 * only when they are present. Each text goes at coordinates captured at construction.
 */
package app.lambdas2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import layout.LayoutPainter;

public final class TabIndicatorDrawer implements Function1 {
    /**
     * Unlike the second and third texts, the first is placed without a null check.
     */
    public final pn.z1_2 $firstText;
    public final int $firstTextX;
    public final pn.z1_2 $secondText;
    public final int $secondTextX;
    public final int $secondTextY;
    public final pn.z1_2 $thirdText;
    public final int $thirdTextX;
    public final int $thirdTextY;

    public TabIndicatorDrawer(pn.z1_2 firstText, int firstTextX, pn.z1_2 secondText, int secondTextX, int secondTextY, pn.z1_2 thirdText, int thirdTextX, int thirdTextY) {
        this.$firstText = firstText;
        this.$firstTextX = firstTextX;
        this.$secondText = secondText;
        this.$secondTextX = secondTextX;
        this.$secondTextY = secondTextY;
        this.$thirdText = thirdText;
        this.$thirdTextX = thirdTextX;
        this.$thirdTextY = thirdTextY;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        LayoutPainter $this$layout = (LayoutPainter) obj;
        // The first text is placed with 0 and $firstTextX as its two coordinates, while the others
        // use both of their stored values.
        LayoutPainter.place($this$layout, this.$firstText, 0, this.$firstTextX);
        // A null second or third text skips its placement, and its stored coordinates then go
        // unused.
        if (this.$secondText != null) {
            LayoutPainter.place($this$layout, this.$secondText, this.$secondTextX, this.$secondTextY);
        }
        if (this.$thirdText != null) {
            LayoutPainter.place($this$layout, this.$thirdText, this.$thirdTextX, this.$thirdTextY);
        }
        return Unit.INSTANCE;
    }
}
