package graphics;

import app.density.Densities;
import app.density.Density;

/**
 * Holds one shared constant; being abstract, the class itself is never instantiated.
 */
public abstract class DensityDefaults {
    // Density with both the pixel scale and the font scale set to 1.
    public static final Density density = Densities.Density(1.0f, 1.0f);
}
