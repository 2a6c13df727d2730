/*
 * Carries two of the lookup maps built in ProviderFactory: constants to target types, and target
 * types back to source types.
 */
package app.core.lazy;

import java.util.EnumMap;
import java.util.HashMap;

public final class ChannelMaps {

    public final EnumMap enumMap;

    public final HashMap reverseMap;

    public ChannelMaps(EnumMap enumMap, HashMap hashMap, HashMap reverseMap) {
        this.enumMap = enumMap;
        this.reverseMap = reverseMap;
    }
}
