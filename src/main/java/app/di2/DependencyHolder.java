/*
 * Holds one final reference to the ServiceProvider it was made for.
 */
package app.di2;

public final class DependencyHolder {
  public final ServiceProvider owner;

  public DependencyHolder(ServiceProvider serviceProvider) {
    this.owner = serviceProvider;
  }
}
