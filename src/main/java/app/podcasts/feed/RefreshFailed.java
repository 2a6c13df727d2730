/*
 * Screen event that reports a failed refresh together with an offline flag. Equality, hashing and
 * text all depend on isOffline alone, and the text is built by ComposeErrorFactory.concat.
 */
package app.podcasts.feed;

import app.di4.ComposeErrorFactory;

public final class RefreshFailed extends ScreenEvent {
  public final boolean isOffline;

  public RefreshFailed(boolean isOffline) {
    this.isOffline = isOffline;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o)
      return true; 
    if (!(o instanceof RefreshFailed))
      return false; 
    return (this.isOffline != ((RefreshFailed)o).isOffline) ? false : true;
  }

  @Override
  public final int hashCode() {
    return Boolean.hashCode(this.isOffline);
  }

  @Override
  public final String toString() {
    return ComposeErrorFactory.concat("RefreshFailed(isOffline=", ")", this.isOffline);
  }
}
