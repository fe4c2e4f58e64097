/*
 * Registers StatisticsViewModel with Hilt: KeyModule adds its class name to a string set, and
 * BindsModule maps that name to the view model.
 */
package net.symevio.trackingapp.ui.statistics;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StatisticsViewModel_HiltModules {
  private StatisticsViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "net.symevio.trackingapp.ui.statistics.StatisticsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Keep this key equal to the string KeyModule provides, since both name the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("net.symevio.trackingapp.ui.statistics.StatisticsViewModel")
    public abstract ViewModel binds(StatisticsViewModel vm);
  }
}
