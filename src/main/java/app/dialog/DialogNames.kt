package app.dialog

/*
 * Some callers name the dialog types otherwise: a dialog state is an AlertDialogState (a plain
 * alert) or an ErrorDialogState (an error), and its buttons are an AlertDialogButton: an
 * ActionButton (one button) or the two- and three-button states.
 */

typealias AlertDialogState = AlertDialog

typealias ErrorDialogState = ErrorDialog

typealias AlertDialogState2 = ComposableWrapperV2

typealias AlertDialogButton = DialogButton

typealias ActionButton = SingleButtonDialog

typealias ActionButton2 = SingleButtonDialog

typealias TwoHorizontalButtonsState = TwoHorizontalButtonsDialog

typealias TwoVerticalButtonsState = TwoVerticalButtonsDialog

typealias ThreeHorizontalButtonsState = ThreeHorizontalButtonsDialog

typealias ThreeVerticalButtonsState = ThreeVerticalButtonsDialog
