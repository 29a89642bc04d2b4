/*
 * Registers RealTimeViewModel with Hilt's view model support through two Dagger modules. KeyModule
 * puts its class key into the key set, and BindsModule maps the same key to the instance as a
 * ViewModel.
 */
package com.ralnedor.firebaseRealTimeDB.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class RealTimeViewModel_HiltModules {
  private RealTimeViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(RealTimeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match KeyModule's key so both maps describe the same view model.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(RealTimeViewModel.class)
    public abstract ViewModel binds(RealTimeViewModel vm);
  }
}
