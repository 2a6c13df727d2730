/*
 * The outcome of a PermissionRequester request: every permission granted, refused, or refused for
 * good (the system no longer shows its prompt, so only the app's settings page can grant it).
 */
package app.pdfviewer.base

sealed interface PermissionResult

data object PermissionGranted : PermissionResult

data object PermissionDenied : PermissionResult

data object PermissionDeniedPermanently : PermissionResult
