/*
 * The kind of device whose layout the home's tabs follow (it stood nowhere; the home tabs' view
 * model keeps the one that tabdisplay.HomeTabDisplayResolver gives).
 */
package device

enum class DeviceType { MOBILE, TABLET }
