/*
 * Supplies the ContentRepository by passing a GraphQlService from its provider to the held
 * RepositoryModule's provideContentRepository on every get() call. There are two entry points. The
 * static create method returns a factory that resolves its dependency only when asked, while the
 * static provideContentRepository builds the repository immediately from a service the caller
 * already holds.
 */
package com.priraro.lamarr.core.di.modules;

import com.priraro.lamarr.core.networks.graphql.GraphQlService;
import com.priraro.lamarr.core.repositories.ContentRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideContentRepositoryFactory implements Provider {
  private final RepositoryModule module;

  private final Provider<GraphQlService> graphQlServiceProvider;

  public RepositoryModule_ProvideContentRepositoryFactory(RepositoryModule module,
      Provider<GraphQlService> graphQlServiceProvider) {
    this.module = module;
    this.graphQlServiceProvider = graphQlServiceProvider;
  }

  @Override
  public ContentRepository get() {
    return provideContentRepository(module, graphQlServiceProvider.get());
  }

  public static RepositoryModule_ProvideContentRepositoryFactory create(RepositoryModule module,
      Provider<GraphQlService> graphQlServiceProvider) {
    return new RepositoryModule_ProvideContentRepositoryFactory(module, graphQlServiceProvider);
  }

  public static ContentRepository provideContentRepository(RepositoryModule instance,
      GraphQlService graphQlService) {
    // Throws a NullPointerException if the module returns null instead of a repository.
    return Preconditions.checkNotNullFromProvides(instance.provideContentRepository(graphQlService));
  }
}
