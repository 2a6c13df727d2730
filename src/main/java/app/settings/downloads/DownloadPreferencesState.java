/*
 * Immutable UI state holding one selection id, which alone drives equality, hashing and the
 * printed form.
 */
package app.settings.downloads;

import app.mvi.UiState;

/** UiState for Download settings feature. */
public final class DownloadPreferencesState implements UiState {
  /** Id of the currently selected download option. */
  public final int selectionId;

  public DownloadPreferencesState(int selectionId) {
    this.selectionId = selectionId;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // Because the class is final, only DownloadPreferencesState instances pass this check, which
    // keeps equals symmetric.
    if (!(other instanceof DownloadPreferencesState)) {
      return false;
    }
    DownloadPreferencesState that = (DownloadPreferencesState) other;
    return this.selectionId == that.selectionId;
  }

  @Override
  public int hashCode() {
    return Integer.hashCode(this.selectionId);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // The printed label is DownloadPreferencesSettingState rather than the class name, so logs
    // show that text.
    sb.append("DownloadPreferencesSettingState(selectionId=");
    sb.append(selectionId);
    sb.append(')');
    return sb.toString();
  }
}
