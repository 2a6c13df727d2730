/*
 * Holds one shared Logger, created once at class initialization.
 */
package app.types.refine;

import app.logging.Logger;

public abstract class RefinerLogging {
    public static final Logger logger = new Logger("KotlinQuadaLor", 3);
}
