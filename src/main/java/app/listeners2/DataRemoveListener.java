/*
 * Single callback whose onDataRemoved receives a DispatchRecord.
 */
package app.listeners2;

import app.analytics4.DispatchRecord;

public interface DataRemoveListener extends BaseListener {

    void onDataRemoved(DispatchRecord dispatchRecord);
}
