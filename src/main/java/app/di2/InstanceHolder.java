/*
 * Keeps the ServiceProvider passed at construction in a final owner field.
 */
package app.di2;

public final class InstanceHolder {
  public final ServiceProvider owner;

  public InstanceHolder(ServiceProvider serviceProvider) {
    this.owner = serviceProvider;
  }
}
