/*
 * Extends its parent interface with two callbacks, dismiss and showMessage.
 */
package app.events4;

import repro.AirshipDebugState;

public interface EventSink extends AirshipDebugState {
  void dismiss();
  void showMessage(String message);
}
