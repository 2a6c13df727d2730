/*
 * The state of one native custom-format ad slot that NativeCustomFormatAdController publishes
 * (its files name the type so): a loaded ad (Loaded) or a failed load (Failed).
 */
package app.ads.nativecustomformat

internal sealed interface BackIconButtonPreviews
