/*
 * Callback that receives a Left and a Right together in one call.
 */
package app.listeners2;

import app.pairing.Left;
import app.pairing.Right;

public interface PairListener extends BaseListener {

    void onPairChanged(Left left, Right right);
}
