/*
 * Provides one Function2 class shared by many cached composable lambdas, with an integer index
 * telling each instance which body to run. When the runtime invokes it with a Composer and a
 * changed mask, the switch forwards both to the matching static render method and returns that
 * method's result. Several indices can point to methods of the same class, as with indices 4 to 7
 * and 24 to 29.
 */
package app.designsystem.icon;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** Routes each merged composable lambda to its singleton body by index. */
public final class ComposableSingletonInvoker implements Function2 {

    /**
     * Fixed at construction, so each instance always dispatches to the same body.
     */
    public final int index;

    public ComposableSingletonInvoker(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = index;
        // The arguments must be a Composer and a non-null Integer. Any other type fails the cast,
        // and a null p2 throws NullPointerException when it is unboxed.
        final Composer composer = (Composer) p1;
        int changed = ((Integer) p2).intValue();
        switch (i) {
            case 0:
                return Sponsor.render(composer, changed);
            case 1:
                return IconSingletonsForCase1.render(composer, changed);
            case 2:
                return IconSingletonsForCase2.render(composer, changed);
            case 3:
                return PreviewUpdateScope.render(composer, changed);
            case 4:
                // Indices 4 to 7 map in order to the four case methods of
                // IconSingletonsForCases4To7, so index 6 runs renderCase6.
                return IconSingletonsForCases4To7.renderCase4(composer, changed);
            case 5:
                return IconSingletonsForCases4To7.renderCase5(composer, changed);
            case 6:
                return IconSingletonsForCases4To7.renderCase6(composer, changed);
            case 7:
                return IconSingletonsForCases4To7.renderCase7(composer, changed);
            case 8:
                return IconSingletonsForCase8.render(composer, changed);
            case 9:
                return IconSingletonsForCase9.render(composer, changed);
            case 10:
                return IconSingletonsForCase10.render(composer, changed);
            case 11:
                return IconSingletonsForCase11.render(composer, changed);
            case 12:
                return IconSingletonsForCase12.render(composer, changed);
            case 13:
                return IconSingletonsForCase13.render(composer, changed);
            case 14:
                return TickIconBoldPreviewColor.render(composer, changed);
            case 15:
                return TickBoldPreviews.render(composer, changed);
            case 16:
                return IconSingletonsForCase16.render(composer, changed);
            case 17:
                return IconSingletonsForCase17.render(composer, changed);
            case 18:
                return IconSingletonsForCase18.render(composer, changed);
            case 19:
                return IconSingletonsForCase19.render(composer, changed);
            case 20:
                return IconSingletonsForCase20.render(composer, changed);
            case 21:
                return IconSingletonsForCase21.render(composer, changed);
            case 22:
                return IconSingletonsForCase22.render(composer, changed);
            case 23:
                return IconSingletonsForCase23.render(composer, changed);
            case 24:
                // Indices 24 to 28 select the tick variants in order: primary, secondary,
                // tertiary, bold and default.
                return TickIconSingletons.tickPrimaryContent(composer, changed);
            case 25:
                return TickIconSingletons.tickSecondaryContent(composer, changed);
            case 26:
                return TickIconSingletons.tickTertiaryContent(composer, changed);
            case 27:
                return TickIconSingletons.tickBoldContent(composer, changed);
            case 28:
                return TickIconSingletons.tickDefaultContent(composer, changed);
            // Every index not listed, including 29, negatives and anything above 29, falls through
            // to the left-aligned tick body.
            default:
                return TickIconSingletons.tickLeftAlignedContent(composer, changed);
        }
    }
}
