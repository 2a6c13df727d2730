/*
 * Exposes a fixed list of three integer resource ids through a public static array.
 */
package app.content3;

/**
 * Resource ids.
 */
public abstract class ResourceIds {
    public static final int[] ids = {
        2130970073,
        2130970077,
        2130970078
    };
}
