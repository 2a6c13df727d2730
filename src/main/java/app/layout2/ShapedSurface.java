/*
 * Overrides the inherited shape with the Tier1Three instance, fixed at construction and returned
 * as Tier1Base.
 */
package app.layout2;

import app.typography.Tier1Base;
import app.typography.Tier1Three;

public final class ShapedSurface extends UpdateSyncFlagsContinuation {
    public final Tier1Three shape;

    public ShapedSurface() {
        this.shape = Tier1Three.INSTANCE;
    }

    @Override
    public Tier1Base getShape() {
        return shape;
    }
}
