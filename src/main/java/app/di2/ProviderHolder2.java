/*
 * Pairs a ComponentProvider owner with an integer index, both fixed at construction.
 */
package app.di2;

public final class ProviderHolder2 {
  public final int index;
  public final ComponentProvider owner;

  public ProviderHolder2(ComponentProvider componentProvider, int i) {
    this.index = i;
    this.owner = componentProvider;
  }
}
