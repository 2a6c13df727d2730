/*
 * Single callback whose onDataUpdated receives a DispatchRecord.
 */
package app.listeners2;

import app.analytics4.DispatchRecord;

public interface DataUpdateListener extends BaseListener {

    void onDataUpdated(DispatchRecord dispatchRecord);
}
