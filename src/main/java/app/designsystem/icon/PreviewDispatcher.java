/*
 * Maps an index fixed at construction to one of 30 preview content functions. It calls that
 * function with the Composer and boxed changed value it receives and returns the function's result
 * unchanged. Indexes 0 to 28 each name a target; any other index goes to the text-logo default.
 */
package app.designsystem.icon;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Unlike IconPreviewLambda, it stores no flags: the changed value given to invoke is forwarded as
 * is, still boxed as an Integer.
 */
public final class PreviewDispatcher implements Function2 {
    public final int index;

    public PreviewDispatcher(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A wrong argument type throws ClassCastException at these casts. A null changedArg casts
        // to a null Integer and is passed on without being unboxed.
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (this.index) {
            case 0: {
                return CollectionItemHolder.content(composer, changed);
            }
            case 1: {
                return PreviewSingletonsOne.content(composer, changed);
            }
            case 2: {
                return PreviewSingletonsTwo.content(composer, changed);
            }
            case 3: {
                return PreviewSingletonsThree.content(composer, changed);
            }
            case 4: {
                return PreviewSingletonsFour.content(composer, changed);
            }
            case 5: {
                return PreviewSingletonsFive.content(composer, changed);
            }
            case 6: {
                return PreviewSingletonsSix.content(composer, changed);
            }
            case 7: {
                return ShareIconButtonKt.content(composer, changed);
            }
            // Indexes 8 and 9 both target PreviewSingletonsEight, picking firstContent or
            // secondContent. In the same way, 14 and 15 split SlideshowSingletons, and 20 to 22
            // pick among three TextSettingsSingletons renderers.
            case 8: {
                return PreviewSingletonsEight.firstContent(composer, changed);
            }
            case 9: {
                return PreviewSingletonsEight.secondContent(composer, changed);
            }
            case 10: {
                return PreviewSingletonsTen.content(composer, changed);
            }
            case 11: {
                return PreviewSingletonsEleven.content(composer, changed);
            }
            case 12: {
                return PreviewSingletonsTwelve.content(composer, changed);
            }
            case 13: {
                return PreviewSingletonsThirteen.content(composer, changed);
            }
            case 14: {
                return SlideshowSingletons.slideshowRoundedIcon(composer, changed);
            }
            case 15: {
                return SlideshowSingletons.slideshowFilledIcon(composer, changed);
            }
            case 16: {
                return PreviewSingletonsSixteen.content(composer, changed);
            }
            case 17: {
                return PreviewSingletonsSeventeen.content(composer, changed);
            }
            case 18: {
                return PreviewSingletonsEighteen.content(composer, changed);
            }
            case 19: {
                return PreviewSingletonsNineteen.content(composer, changed);
            }
            case 20: {
                return TextSettingsSingletons.renderTextSettingsIcon(composer, changed);
            }
            case 21: {
                return TextSettingsSingletons.renderTextSizeSmallIcon(composer, changed);
            }
            case 22: {
                return TextSettingsSingletons.renderTextSizeBigIcon(composer, changed);
            }
            case 23: {
                return PreviewSingletonsTwentyThree.content(composer, changed);
            }
            case 24: {
                return PreviewSingletonsTwentyFour.content(composer, changed);
            }
            case 25: {
                return PreviewSingletonsTwentyFive.content(composer, changed);
            }
            case 26: {
                return PreviewSingletonsTwentySix.content(composer, changed);
            }
            case 27: {
                return PreviewSingletonsTwentySeven.content(composer, changed);
            }
            case 28: {
                return PreviewSingletonsTwentyEight.content(composer, changed);
            }
            // Index 29 and every value outside 0 to 28, negatives included, land here. For
            // example, new PreviewDispatcher(-1) and new PreviewDispatcher(30) both call
            // renderTextLogoOneLineIcon.
            default: {
                return TextLogoOneLineSingletons.renderTextLogoOneLineIcon(composer, changed);
            }
        }
    }
}
