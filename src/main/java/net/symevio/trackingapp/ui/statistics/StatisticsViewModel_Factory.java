/*
 * Builds StatisticsViewModel instances for Dagger: get fetches a MainRepository from the held
 * provider and passes it to newInstance, which calls the constructor.
 */
package net.symevio.trackingapp.ui.statistics;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.symevio.trackingapp.repository.MainRepository;

public final class StatisticsViewModel_Factory implements Factory<StatisticsViewModel> {
  private final Provider<MainRepository> mainRepositoryProvider;

  public StatisticsViewModel_Factory(Provider<MainRepository> mainRepositoryProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  @Override
  public StatisticsViewModel get() {
    // No instance is kept here, so every get call yields a new StatisticsViewModel.
    return newInstance(mainRepositoryProvider.get());
  }

  public static StatisticsViewModel_Factory create(
      Provider<MainRepository> mainRepositoryProvider) {
    return new StatisticsViewModel_Factory(mainRepositoryProvider);
  }

  /**
   * Static so a view model can be built from a repository already in hand.
   */
  public static StatisticsViewModel newInstance(MainRepository mainRepository) {
    return new StatisticsViewModel(mainRepository);
  }
}
