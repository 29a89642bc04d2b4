/*
 * Supplies FirebaseAuth to the injection graph by delegating each request to
 * FireBaseModule.INSTANCE, and caches nothing itself.
 */
package com.ralnedor.di;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FireBaseModule_ProvidesFireBaseAuthFactory implements Factory<FirebaseAuth> {
  @Override
  public FirebaseAuth get() {
    return providesFireBaseAuth();
  }

  public static FireBaseModule_ProvidesFireBaseAuthFactory create() {
    // Every caller gets the same factory; InstanceHolder is initialized only on first access.
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseAuth providesFireBaseAuth() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(FireBaseModule.INSTANCE.providesFireBaseAuth());
  }

  private static final class InstanceHolder {
    private static final FireBaseModule_ProvidesFireBaseAuthFactory INSTANCE = new FireBaseModule_ProvidesFireBaseAuthFactory();
  }
}
