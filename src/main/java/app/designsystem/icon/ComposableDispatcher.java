/*
 * Routes a two-argument composable call to one of many fixed render methods, chosen by the index
 * given at construction. invoke casts the first argument to Composer and the second to Integer,
 * then passes both to the selected render method and returns its result. Because the index is
 * final, one instance always calls the same target, and each call only switches on the index. Any
 * other argument types fail on those casts.
 */
package app.designsystem.icon;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** Small adapter for delegating composable lambda implementations. */
public final class ComposableDispatcher implements Function2 {
    /**
     * Fixed at construction; it selects the target in invoke and cannot change afterwards.
     */
    public final int dispatchIndex;

    public ComposableDispatcher(int dispatchIndex) {
        this.dispatchIndex = dispatchIndex;
    }

    @Override
    public final Object invoke(Object receiver, Object changedFlags) {
        // Cases follow no naming order. For example, 20 calls ComposableEntries.renderThird but 26
        // calls renderFirst, and 16 and 17 call ShareSingletons' second and first methods.
        // Renumbering a case therefore changes what existing instances draw.
        return switch (dispatchIndex) {
            case 0 -> ComposableEntry0.render((Composer) receiver, (Integer) changedFlags);
            case 1 -> ComposableEntry1.render((Composer) receiver, (Integer) changedFlags);
            case 2 -> PlayPauseIconButtons.render((Composer) receiver, (Integer) changedFlags);
            case 3 -> PlayPauseState.render((Composer) receiver, (Integer) changedFlags);
            case 4 -> ComposableEntry4.render((Composer) receiver, (Integer) changedFlags);
            case 5 -> ComposableEntry5.render((Composer) receiver, (Integer) changedFlags);
            case 6 -> ComposableEntry6.render((Composer) receiver, (Integer) changedFlags);
            case 7 -> SavedBadgeSingletons.render((Composer) receiver, (Integer) changedFlags);
            case 8 -> ComposableEntry8.render((Composer) receiver, (Integer) changedFlags);
            case 9 -> ComposableEntry9.render((Composer) receiver, (Integer) changedFlags);
            case 10 -> SearchSingletons.render((Composer) receiver, (Integer) changedFlags);
            case 11 -> SettingsIconDarkContent.render((Composer) receiver, (Integer) changedFlags);
            case 12 -> ComposableEntry12.render((Composer) receiver, (Integer) changedFlags);
            case 13 -> ComposableEntry13.render((Composer) receiver, (Integer) changedFlags);
            case 14 -> ComposableEntry14.render((Composer) receiver, (Integer) changedFlags);
            case 15 -> ComposableEntry15.render((Composer) receiver, (Integer) changedFlags);
            case 16 -> ShareSingletons.renderSecond((Composer) receiver, (Integer) changedFlags);
            case 17 -> ShareSingletons.renderFirst((Composer) receiver, (Integer) changedFlags);
            case 18 -> ComposableEntry18.render((Composer) receiver, (Integer) changedFlags);
            case 19 -> ComposableEntry19.render((Composer) receiver, (Integer) changedFlags);
            case 20 -> ComposableEntries.renderThird((Composer) receiver, (Integer) changedFlags);
            case 21 -> ComposableEntries.renderFourth((Composer) receiver, (Integer) changedFlags);
            case 22 -> ComposableEntries.renderEighth((Composer) receiver, (Integer) changedFlags);
            case 23 -> ComposableEntries.renderFifth((Composer) receiver, (Integer) changedFlags);
            case 24 -> ComposableEntries.renderSixth((Composer) receiver, (Integer) changedFlags);
            case 25 -> ComposableEntries.renderSeventh((Composer) receiver, (Integer) changedFlags);
            case 26 -> ComposableEntries.renderFirst((Composer) receiver, (Integer) changedFlags);
            case 27 -> ComposableEntries.renderSecond((Composer) receiver, (Integer) changedFlags);
            case 28 -> ComposableEntry28.render((Composer) receiver, (Integer) changedFlags);
            // Any index outside 0 to 28, including negative values, falls through to
            // ComposableEntry29.
            default -> ComposableEntry29.render((Composer) receiver, (Integer) changedFlags);
        };
    }
}
