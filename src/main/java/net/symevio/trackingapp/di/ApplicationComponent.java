package net.symevio.trackingapp.di;

import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import net.symevio.trackingapp.db.RunDao;
import net.symevio.trackingapp.repository.MainRepository;
import net.symevio.trackingapp.service.*;
import net.symevio.trackingapp.ui.*;
import net.symevio.trackingapp.ui.profile.*;
import net.symevio.trackingapp.ui.run.*;
import net.symevio.trackingapp.ui.settings.*;
import net.symevio.trackingapp.ui.statistics.*;
import net.symevio.trackingapp.ui.tracking.*;
import net.symevio.trackingapp.viewmodel.*;

/**
 * The program's one singleton component, written by hand in the shape Hilt generates: it builds
 * the bindings from the modules' factories and fills the members of each entry point.
 */
public final class ApplicationComponent implements SplashActivity_GeneratedInjector,
    PermissionActivity_GeneratedInjector, ProfileActivity_GeneratedInjector,
    MainActivity_GeneratedInjector, DetailActivity_GeneratedInjector,
    PrivacyActivity_GeneratedInjector, RunFragment_GeneratedInjector,
    TrackingFragment_GeneratedInjector, StatisticsFragment_GeneratedInjector,
    SettingsFragment_GeneratedInjector, ProfileFragment_GeneratedInjector,
    TrackingService_GeneratedInjector {
  private final Provider<SharedPreferences> provideSharedPreferencesProvider;
  private final Provider<PendingIntent> providePendingIntentProvider;
  private final Map<String, Provider<? extends ViewModel>> viewModelProviders = new HashMap<>();

  /** Builds the view models keyed by their class names, as the KeyModules list them. */
  public final ViewModelProvider.Factory viewModelFactory = new ViewModelProvider.Factory() {
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
      return modelClass.cast(viewModelProviders.get(modelClass.getName()).get());
    }
  };

  public ApplicationComponent(Context application) {
    Provider<Context> applicationProvider = InstanceFactory.create(application);
    Provider<RunDao> provideRunDaoProvider =
        DoubleCheck.provider(AppModule_ProvideRunDaoFactory.create(applicationProvider));
    Provider<MainRepository> mainRepositoryProvider =
        () -> new MainRepository(provideRunDaoProvider.get());
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(() -> AppModule.INSTANCE.provideSharedPreferences(application));
    this.providePendingIntentProvider =
        ServiceModule_ProvidePendingIntentFactory.create(applicationProvider);
    viewModelProviders.put(MainViewModel_HiltModules.KeyModule.provide(),
        () -> new MainViewModel(mainRepositoryProvider.get()));
    viewModelProviders.put(StatisticsViewModel_HiltModules.KeyModule.provide(),
        StatisticsViewModel_Factory.create(mainRepositoryProvider));
  }

  @Override
  public void injectSplashActivity(SplashActivity splashActivity) {}

  @Override
  public void injectPermissionActivity(PermissionActivity permissionActivity) {
    PermissionActivity_MembersInjector.injectSharedPref(
        permissionActivity, provideSharedPreferencesProvider.get());
  }

  @Override
  public void injectProfileActivity(ProfileActivity profileActivity) {
    ProfileActivity_MembersInjector.injectSharePreferences(
        profileActivity, provideSharedPreferencesProvider.get());
  }

  @Override
  public void injectMainActivity(MainActivity mainActivity) {}

  @Override
  public void injectDetailActivity(DetailActivity detailActivity) {}

  @Override
  public void injectPrivacyActivity(PrivacyActivity privacyActivity) {}

  @Override
  public void injectRunFragment(RunFragment runFragment) {}

  @Override
  public void injectTrackingFragment(TrackingFragment trackingFragment) {
    trackingFragment.sharedPreferences = provideSharedPreferencesProvider.get();
  }

  @Override
  public void injectStatisticsFragment(StatisticsFragment statisticsFragment) {}

  @Override
  public void injectSettingsFragment(SettingsFragment settingsFragment) {}

  @Override
  public void injectProfileFragment(ProfileFragment profileFragment) {
    ProfileFragment_MembersInjector.injectSharePreferences(
        profileFragment, provideSharedPreferencesProvider.get());
  }

  @Override
  public void injectTrackingService(TrackingService trackingService) {
    trackingService.pendingIntent = providePendingIntentProvider.get();
  }
}
