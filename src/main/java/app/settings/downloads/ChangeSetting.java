/*
 * Action value carrying one selection id. equals, hashCode and toString depend on that id alone,
 * so ChangeSetting(2) equals any other ChangeSetting(2).
 */
package app.settings.downloads;

import app.mvi.ViewAction;

/** ViewAction to change the setting. */
public final class ChangeSetting implements ViewAction {
  public final int selectionId;

  public ChangeSetting(int selectionId) {
    this.selectionId = selectionId;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // Because the class is final, this instanceof test passes only for its own instances, which
    // keeps equals symmetric.
    if (!(other instanceof ChangeSetting)) {
      return false;
    }
    ChangeSetting that = (ChangeSetting) other;
    return this.selectionId == that.selectionId;
  }

  @Override
  public int hashCode() {
    return Integer.hashCode(this.selectionId);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("ChangeSetting(selectionId=");
    sb.append(selectionId);
    sb.append(')');
    return sb.toString();
  }
}
