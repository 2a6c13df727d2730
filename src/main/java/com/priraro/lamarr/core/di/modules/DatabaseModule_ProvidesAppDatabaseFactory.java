/*
 * Supplies the AppDatabase by calling DatabaseModule.providesAppDatabase with a Context resolved
 * inside get(). This class holds no instance, so each get() asks the module again, and a single
 * shared database relies on scoping applied elsewhere. The DAO factories in this package take a
 * Provider<AppDatabase> of this type.
 */
package com.priraro.lamarr.core.di.modules;

import android.content.Context;

import com.priraro.lamarr.core.database.AppDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DatabaseModule_ProvidesAppDatabaseFactory implements Provider<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvidesAppDatabaseFactory(DatabaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return providesAppDatabase(module, contextProvider.get());
  }

  public static DatabaseModule_ProvidesAppDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvidesAppDatabaseFactory(module, contextProvider);
  }

  public static AppDatabase providesAppDatabase(DatabaseModule instance, Context context) {
    // A null database from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesAppDatabase(context));
  }
}
