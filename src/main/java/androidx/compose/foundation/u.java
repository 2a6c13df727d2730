/*
 * Abstract subclass of io.talbelia.g adding only constant b, set to zero.
 */
package androidx.compose.foundation;

public abstract class u extends io.talbelia.g {

    public static final int b;

    static {
        b = 0;
    }

}
