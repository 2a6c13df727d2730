package app.layout6;

/**
 * Horizontal side.
 */
public enum HorizontalSide {
    /**
     * The ordinals follow declared order, RIGHT 0 and LEFT 1, so reordering changes them.
     */
    RIGHT, 
    
    LEFT
}
