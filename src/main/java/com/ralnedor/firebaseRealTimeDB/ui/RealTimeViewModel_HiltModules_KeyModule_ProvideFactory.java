/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. create returns one shared instance
 * from a nested holder class, which the JVM initializes lazily on first access.
 */
package com.ralnedor.firebaseRealTimeDB.ui;

import dagger.internal.Factory;

public final class RealTimeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RealTimeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RealTimeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final RealTimeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RealTimeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
