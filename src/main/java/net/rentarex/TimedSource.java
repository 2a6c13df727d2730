/*
 * Defines a source with a length, a position and a next step.
 */
package net.rentarex;

import io.reactivex.internal.functions.SdkBridge;

public interface TimedSource {
   SdkBridge defaultScheduler = new SdkBridge();

   long length();

   boolean next();

   long position();
}
