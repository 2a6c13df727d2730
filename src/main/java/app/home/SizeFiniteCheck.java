/*
 * Returns a Boolean telling whether the CellState's packed value differs from a fixed marker once
 * the top bit of each 32-bit half is cleared; both variants compute the same test.
 */
package app.home;

import kotlin.jvm.functions.Function0;

public final class SizeFiniteCheck implements Function0 {
    public final int variant;
    public final CellState state;

    public SizeFiniteCheck(CellState cellState, int i) {
        this.variant = i;
        this.state = cellState;
    }

    // Drops the sign bits and compares the packed value with the unspecified marker
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                long packedValue = this.state.packedValue();
                // Clearing bits 63 and 31 makes values that differ only in those two bits compare
                // alike.
                return Boolean.valueOf((packedValue & 0x7fffffff7fffffffL) != 9205357640488583168L);
            default:
                long packedValue2 = this.state.packedValue();
                return Boolean.valueOf((packedValue2 & 0x7fffffff7fffffffL) != 9205357640488583168L);
        }
    }
}
