/*
 * Receives a ResultData together with an ff1.i_2 value through onResult.
 */
package callbacks;

import results.ResultData;

public interface ResultCallback {
    void onResult(ResultData resultData, ff1.i_2 suspendLambda);
}
