/*
 * Builds an int table, one slot per Publication constant, that switch statements use; zero slots
 * match no case.
 */
package ui.compose.card;

import publication.Publication;

public abstract class EnumSwitchMapHolder {
    public static final int[] $SwitchMap$publication$Publication;

    // Switch table for Publication; slot 9 belongs to EIGHTEEN_FORTY_THREE.
    static {
        int[] is = new int[Publication.values().length];
        // A missing constant raises NoSuchFieldError, which is ignored, leaving zeros.
        try {
            Publication publication = Publication.EIGHTEEN_FORTY_THREE;
            is[9] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$publication$Publication = is;
    }
}
