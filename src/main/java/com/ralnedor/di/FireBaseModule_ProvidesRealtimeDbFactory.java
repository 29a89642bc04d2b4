/*
 * Supplies a DatabaseReference to the injection graph by calling FireBaseModule.INSTANCE on each
 * request, and keeps no copy of its own.
 */
package com.ralnedor.di;

import com.google.firebase.database.DatabaseReference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FireBaseModule_ProvidesRealtimeDbFactory implements Factory<DatabaseReference> {
  @Override
  public DatabaseReference get() {
    return providesRealtimeDb();
  }

  public static FireBaseModule_ProvidesRealtimeDbFactory create() {
    // Returns one shared factory, which InstanceHolder creates lazily the first time it is used.
    return InstanceHolder.INSTANCE;
  }

  public static DatabaseReference providesRealtimeDb() {
    // Fails fast with a NullPointerException if the module's providesRealtimeDb returns null.
    return Preconditions.checkNotNullFromProvides(FireBaseModule.INSTANCE.providesRealtimeDb());
  }

  private static final class InstanceHolder {
    private static final FireBaseModule_ProvidesRealtimeDbFactory INSTANCE = new FireBaseModule_ProvidesRealtimeDbFactory();
  }
}
