/*
 * Receives a UAirship instance, as AirshipCallbackTask hands it over.
 */
package app.airship2;

import com.urbanairship.UAirship;

public interface AirshipReadyCallback
{
    void onReady( UAirship airship );
}
