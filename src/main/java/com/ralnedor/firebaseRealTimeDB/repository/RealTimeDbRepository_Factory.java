/*
 * Builds a RealTimeDbRepository from a DatabaseReference taken from the injected provider.
 */
package com.ralnedor.firebaseRealTimeDB.repository;

import com.google.firebase.database.DatabaseReference;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RealTimeDbRepository_Factory implements Factory<RealTimeDbRepository> {
  private final Provider<DatabaseReference> dbProvider;

  public RealTimeDbRepository_Factory(Provider<DatabaseReference> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public RealTimeDbRepository get() {
    // Queries the provider on every call and returns a new repository each time; this factory
    // keeps no instance between calls.
    return newInstance(dbProvider.get());
  }

  public static RealTimeDbRepository_Factory create(Provider<DatabaseReference> dbProvider) {
    // Creates a new factory on each call, bound to the provider that is passed in.
    return new RealTimeDbRepository_Factory(dbProvider);
  }

  public static RealTimeDbRepository newInstance(DatabaseReference db) {
    // Direct construction path for a caller that already holds a DatabaseReference, with no
    // provider involved.
    return new RealTimeDbRepository(db);
  }
}
