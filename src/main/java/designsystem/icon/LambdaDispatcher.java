/*
 * Adapts many icon preview bodies to one Function2 type. Each instance carries a fixed integer id.
 * On invoke, it casts its two arguments to a Composer and an Integer and calls the body chosen by
 * that id. Ids 0 to 28 each name one body; any other id falls through to
 * IconComposables28.content.
 */
package designsystem.icon;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Routes invoke() to the composable singleton selected by lambdaId.
public final class LambdaDispatcher implements Function2 {
    /**
     * Set once in the constructor, so a given instance always dispatches to the same body.
     */
    public final int lambdaId;

    public LambdaDispatcher(int lambdaId) {
        this.lambdaId = lambdaId;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int id = this.lambdaId;
        // A first argument that is not a Composer, or a second that is not an Integer, fails here
        // with ClassCastException before any body runs.
        Composer composer = (Composer) composerArg;
        Integer num = (Integer) changedArg;
        // Each case returns the callee's result unchanged, so invoke yields whatever that body
        // returns.
        switch (id) {
            case 0:
                return ChevronComposables.chevronUpAlt(composer, num);
            case 1:
                return ChevronComposables.chevronRight(composer, num);
            case 2:
                return IconComposables2.content(composer, num);
            case 3:
                return IconComposables3.content(composer, num);
            case 4:
                return IconComposables4.content(composer, num);
            case 5:
                return IconComposables5.content(composer, num);
            case 6:
                return IconComposables6.content(composer, num);
            case 7:
                return IconComposables7.content(composer, num);
            case 8:
                return IconComposables8.content(composer, num);
            case 9:
                return IconComposables9.content(composer, num);
            case 10:
                // Id 10 is the one case routed through CloseIconSingletons.invoke rather than a
                // content-style method.
                return CloseIconSingletons.invoke(composer, num);
            case 11:
                return IconComposables11.content(composer, num);
            case 12:
                return IconComposables12.content(composer, num);
            case 13:
                return IconComposables13.content(composer, num);
            case 14:
                return IconComposables14.content(composer, num);
            case 15:
                return IconComposables15.content(composer, num);
            case 16:
                return IconComposables16.content(composer, num);
            case 17:
                return IconComposables17.content(composer, num);
            case 18:
                return IconComposables18.content(composer, num);
            case 19:
                return IconComposables19.content(composer, num);
            case 20:
                // Ids 20 and 21 share DocumentTextComposables but call two different methods.
                return DocumentTextComposables.content(composer, num);
            case 21:
                return DocumentTextComposables.documentTextOutlinedIconContent(composer, num);
            case 22:
                return IconComposables22.content(composer, num);
            case 23:
                return IconComposables23.content(composer, num);
            case 24:
                return IconComposables24.content(composer, num);
            case 25:
                return IconComposables25.content(composer, num);
            case 26:
                return IconComposables26.content(composer, num);
            case 27:
                return IconComposables27.content(composer, num);
            // Id 28 calls variantContent, while the default branch calls content on the same
            // class. So id 28 renders a different body from ids such as 29 or -1.
            case 28:
                return IconComposables28.variantContent(composer, num);
            default:
                return IconComposables28.content(composer, num);
        }
    }
}
