/*
 * Registers MainViewModel with Hilt: KeyModule contributes its class name into a set of strings,
 * and BindsModule binds MainViewModel into a ViewModel map under that name.
 */
package net.symevio.trackingapp.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "net.symevio.trackingapp.viewmodel.MainViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("net.symevio.trackingapp.viewmodel.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }
}
