/*
 * Stores the ServiceProvider given at construction as its unchanging owner reference.
 */
package app.di2;

public final class ScopeHolder {
  public final ServiceProvider owner;

  public ScopeHolder(ServiceProvider serviceProvider) {
    this.owner = serviceProvider;
  }
}
