/*
 * Immutable pair of display flags for a migration prompt, one for a badge and one for an inline
 * message. Two states are equal only when both flags match.
 */
package bookmark;

public final class BookmarkMigrationState {
  public final boolean showMigrationBadge;
  public final boolean showMigrationInlineMessage;

  public BookmarkMigrationState(boolean showMigrationBadge, boolean showMigrationInlineMessage) {
    this.showMigrationBadge = showMigrationBadge;
    this.showMigrationInlineMessage = showMigrationInlineMessage;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof BookmarkMigrationState)) {
      return false;
    }
    BookmarkMigrationState other = (BookmarkMigrationState) o;
    if (this.showMigrationBadge != other.showMigrationBadge) {
      return false;
    }
    return this.showMigrationInlineMessage == other.showMigrationInlineMessage;
  }

  @Override
  public final int hashCode() {
    // Boolean.hashCode gives 1231 for true and 1237 for false, so (true, false) hashes to 1231 *
    // 31 + 1237 = 39398, while (false, true) gives 39484.
    return Boolean.hashCode(this.showMigrationBadge) * 31 + Boolean.hashCode(this.showMigrationInlineMessage);
  }

  @Override
  public final String toString() {
    return "BookmarkMigrationState(showMigrationBadge=" + this.showMigrationBadge + ", showMigrationInlinMessage=" + this.showMigrationInlineMessage + ")";
  }
}
