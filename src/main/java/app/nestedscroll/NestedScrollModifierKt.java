package app.nestedscroll;

import modifier.Modifier2;

public abstract class NestedScrollModifierKt {
    /**
     * Appends the nested-scroll element after everything already chained in modifier2, so it sits
     * last in the chain.
     */
    public static final Modifier2 nestedScrollModifier(Modifier2 modifier2, NestedScrollConnection nestedScrollConnection, NestedScrollCoordinator nestedScrollCoordinator) {
        return modifier2.then(new NestedScrollElement(nestedScrollConnection, nestedScrollCoordinator));
    }
}
