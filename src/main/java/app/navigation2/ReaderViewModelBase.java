/*
 * An abstract class that adds nothing to AppHelpers beyond making it abstract.
 */
package app.navigation2;

import app.common.AppHelpers;

public abstract class ReaderViewModelBase extends AppHelpers {
}
