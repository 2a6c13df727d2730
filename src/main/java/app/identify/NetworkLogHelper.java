/*
 * Keeps a shared DependencyProvider built with 17. sendLog stores EmptyIdentity.INSTANCE under the
 * given alias, passing null for the remaining two arguments.
 */
package app.identify;

import app.di2.DependencyProvider;

import identity.EmptyIdentity;

public abstract class NetworkLogHelper {

  public static final DependencyProvider dependencyProvider = new DependencyProvider(17);

  public static void sendLog(AliasStorage aliasStorage, String alias) {
    aliasStorage.storeIdentity(EmptyIdentity.INSTANCE, alias, null, null);
  }
}
