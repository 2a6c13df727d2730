/*
 * Stand-in: a native ad format of an ad server request (GamAdRequest), as the sponsor slot's view
 * model copies it: its ad unit path.
 */
package gam

data class NativeAdFormat(val adUnitPath: String?)
