package app.random;

import java.util.Random;

/**
 * Adapts a java.util.Random to RandomBase. Each call fetches the instance through random(), which
 * subclasses supply.
 */
public abstract class DelegatingRandom extends RandomBase {
    public DelegatingRandom() {
        super(0);
    }

    public abstract Random random();

    /**
     * For bitCount 0 the shift is 32, which Java reduces to 0. Without the mask, the whole int
     * would be returned.
     */
    @Override
    public final int nextBits(int bitCount) {
        // Top bitCount bits of a random int; the mask makes the result 0 when bitCount is 0
        return (random().nextInt() >>> (32 - bitCount)) & ((-bitCount) >> 31);
    }

    @Override
    public final int nextInt() {
        return random().nextInt();
    }

    @Override
    public final int nextInt(int until) {
        // A non-positive bound is rejected by java.util.Random itself.
        return random().nextInt(until);
    }

    @Override
    public final long nextLong() {
        return random().nextLong();
    }

    public DelegatingRandom(int ignored) {
        super(0);
    }
}
