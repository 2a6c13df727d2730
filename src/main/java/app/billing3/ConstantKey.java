/*
 * Builds two distinct ConstantKey instances once at class load, so comparing by identity tells
 * EMPTY_KEY and DEFAULT_KEY apart.
 */
package app.billing3;

import app.belmetor.core.SdkUtils;

public final class ConstantKey extends SdkUtils {


        public static final ConstantKey EMPTY_KEY;

        public static final ConstantKey DEFAULT_KEY;


        static {
            ConstantKey defaultKey = new ConstantKey();
            EMPTY_KEY = new ConstantKey();
            DEFAULT_KEY = defaultKey;
        }
}
