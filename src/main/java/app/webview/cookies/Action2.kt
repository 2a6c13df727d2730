/*
 * An action of the cookie-aware web view. LoadUrl, which pairs the URL to load with the URL whose
 * cookies go with it, is the one the tree holds.
 */
package app.webview.cookies

internal abstract class Action2
