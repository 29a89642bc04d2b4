/*
 * Builds an AuthRepositoryImpl from a FirebaseAuth taken from the injected provider.
 */
package com.ralnedor.firebaseAuth.repository;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuthRepositoryImpl_Factory implements Factory<AuthRepositoryImpl> {
  private final Provider<FirebaseAuth> authDbProvider;

  public AuthRepositoryImpl_Factory(Provider<FirebaseAuth> authDbProvider) {
    this.authDbProvider = authDbProvider;
  }

  @Override
  public AuthRepositoryImpl get() {
    // Each call pulls a FirebaseAuth from the provider and builds a new repository; any reuse
    // depends on how the component wraps this factory.
    return newInstance(authDbProvider.get());
  }

  public static AuthRepositoryImpl_Factory create(Provider<FirebaseAuth> authDbProvider) {
    // Unlike the Firebase factories, this returns a new factory on every call, since it holds a
    // provider.
    return new AuthRepositoryImpl_Factory(authDbProvider);
  }

  public static AuthRepositoryImpl newInstance(FirebaseAuth authDb) {
    // Lets a caller that already holds a FirebaseAuth build the repository without going through a
    // provider.
    return new AuthRepositoryImpl(authDb);
  }
}
