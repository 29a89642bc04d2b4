/*
 * Supplies RealTimeViewModel instances to Dagger: get takes a repository from the stored provider
 * and hands it to newInstance, which calls the constructor directly.
 */
package com.ralnedor.firebaseRealTimeDB.ui;

import com.ralnedor.firebaseRealTimeDB.repository.RealTimeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealTimeViewModel_Factory implements Factory<RealTimeViewModel> {
  private final Provider<RealTimeRepository> repoProvider;

  public RealTimeViewModel_Factory(Provider<RealTimeRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public RealTimeViewModel get() {
    // The repository is fetched on each call, not at construction, so the provider decides whether
    // it is shared.
    return newInstance(repoProvider.get());
  }

  public static RealTimeViewModel_Factory create(Provider<RealTimeRepository> repoProvider) {
    return new RealTimeViewModel_Factory(repoProvider);
  }

  public static RealTimeViewModel newInstance(RealTimeRepository repo) {
    return new RealTimeViewModel(repo);
  }
}
