/*
 * SdkBase subclass whose two constructors both call the superclass with 0.
 */
package app.platform;

import app.util.sdk.SdkBase;

public class PlatformDefaults extends SdkBase {
    public PlatformDefaults() {
        super(0);
    }

    public PlatformDefaults(int value) {
        super(0);
    }
}
