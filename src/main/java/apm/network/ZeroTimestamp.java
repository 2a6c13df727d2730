/*
 * Reports zero from all three time getters, although the inherited constructor still stores
 * current clock readings in the public millis and nanos fields.
 */
package apm.network;

public final class ZeroTimestamp extends Timestamp {
    @Override // apm.network.Timestamp
    public final long getMicros() {
        return 0L;
    }

    @Override // apm.network.Timestamp
    public final long getNanos() {
        return 0L;
    }

    @Override // apm.network.Timestamp
    public final long getWallMicros() {
        return 0L;
    }
}
