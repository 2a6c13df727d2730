/*
 * The button layouts an alert dialog can show: one button, or two or three in a row or a column.
 */
package app.dialog

sealed class DialogButton
