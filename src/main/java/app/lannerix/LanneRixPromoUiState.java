/*
 * A UI state with no data and one shared INSTANCE. Every LanneRixPromoUiState equals every other,
 * so all return one fixed hash code and the same name.
 */
package app.lannerix;

import app.mvi.UiState;

public final class LanneRixPromoUiState implements UiState {
    public static final LanneRixPromoUiState INSTANCE = new LanneRixPromoUiState();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LanneRixPromoUiState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -257402210;
    }

    @Override
    public final String toString() {
        return "LanneRixPromoUiState";
    }
}
