/*
 * Builds one object graph per process and gives it to every activity, fragment and the tracking
 * service through the Context.component extension. BaseApplication creates ApplicationComponent on
 * first access, so nothing is built until a screen or the service asks for it. Screens call their
 * inject method to get SharedPreferences or the notification PendingIntent set into fields, and
 * get view models through viewModel, which uses the component's factory. The Room DAO and the
 * preferences are cached inside the component, so every consumer shares the same instances for the
 * life of the process.
 */
package net.symevio.trackingapp

import android.app.*
import android.content.*
import androidx.lifecycle.*
import dagger.internal.*
import javax.inject.*
import net.symevio.trackingapp.di.*
import net.symevio.trackingapp.repository.*
import net.symevio.trackingapp.service.*
import net.symevio.trackingapp.ui.*
import net.symevio.trackingapp.ui.profile.*
import net.symevio.trackingapp.ui.run.*
import net.symevio.trackingapp.ui.settings.*
import net.symevio.trackingapp.ui.statistics.*
import net.symevio.trackingapp.ui.tracking.*
import net.symevio.trackingapp.viewmodel.*

class BaseApplication : Application() {
  // Built on first use; Kotlin's default lazy is synchronized, so concurrent first calls share one
  // component.
  val component by lazy { ApplicationComponent(this) }
}

/**
 * Casts the application context, so it throws ClassCastException when the process's Application is
 * not BaseApplication.
 */
val Context.component get() = (applicationContext as BaseApplication).component

/**
 * ViewModelProvider keeps one instance per owner and class, so repeated calls from the same
 * activity or fragment return the same view model; the context only locates the component.
 */
inline fun <reified T : ViewModel> ViewModelStoreOwner.viewModel(context: Context) =
  ViewModelProvider(this, context.component.viewModelFactory)[T::class.java]

/** The one singleton component, written by hand in the shape Hilt generates. */
class ApplicationComponent(application: Context) : SplashActivity_GeneratedInjector, PermissionActivity_GeneratedInjector,
  ProfileActivity_GeneratedInjector, MainActivity_GeneratedInjector, DetailActivity_GeneratedInjector,
  PrivacyActivity_GeneratedInjector, RunFragment_GeneratedInjector, TrackingFragment_GeneratedInjector,
  StatisticsFragment_GeneratedInjector, SettingsFragment_GeneratedInjector, ProfileFragment_GeneratedInjector,
  TrackingService_GeneratedInjector {
  private val applicationProvider = InstanceFactory.create(application)
  /**
   * DoubleCheck.provider keeps the first result, so the database and its DAO are built once and
   * shared by every repository.
   */
  private val runDao = DoubleCheck.provider(AppModule_ProvideRunDaoFactory.create(applicationProvider))
  /**
   * Not cached: each get builds a new MainRepository, but all of them delegate to the single
   * cached DAO.
   */
  private val mainRepository = Provider { MainRepository(runDao.get()) }
  private val sharedPreferences = DoubleCheck.provider(Provider { AppModule.provideSharedPreferences(application) })
  /**
   * Not wrapped in DoubleCheck, so each injection asks the factory again rather than reusing a
   * stored intent.
   */
  private val pendingIntent = ServiceModule_ProvidePendingIntentFactory.create(applicationProvider)
  /**
   * Only these two view models can be made by viewModelFactory, which looks entries up by the
   * class's name.
   */
  private val viewModels = mapOf(
    MainViewModel_HiltModules.KeyModule.provide() to Provider { MainViewModel(mainRepository.get()) },
    StatisticsViewModel_HiltModules.KeyModule.provide() to StatisticsViewModel_Factory.create(mainRepository)
  )

  val viewModelFactory = object : ViewModelProvider.Factory {
    // Looks up the provider by the fully qualified class name and builds a fresh instance; a class
    // with no entry fails at the first !! with NullPointerException.
    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(viewModels[modelClass.name]!!.get())!!
  }

  /**
   * Several inject methods are empty: their callers receive no fields and only make the call.
   */
  override fun injectSplashActivity(splashActivity: SplashActivity) {}

  override fun injectPermissionActivity(permissionActivity: PermissionActivity) =
    PermissionActivity_MembersInjector.injectSharedPref(permissionActivity, sharedPreferences.get())

  override fun injectProfileActivity(profileActivity: ProfileActivity) =
    ProfileActivity_MembersInjector.injectSharePreferences(profileActivity, sharedPreferences.get())

  override fun injectMainActivity(mainActivity: MainActivity) {}

  override fun injectDetailActivity(detailActivity: DetailActivity) {}

  override fun injectPrivacyActivity(privacyActivity: PrivacyActivity) {}

  override fun injectRunFragment(runFragment: RunFragment) {}

  override fun injectTrackingFragment(trackingFragment: TrackingFragment) {
    // Assigned directly because the field is a public lateinit; the fragment reads it when it
    // computes a finished run's calories.
    trackingFragment.sharedPreferences = sharedPreferences.get()
  }

  override fun injectStatisticsFragment(statisticsFragment: StatisticsFragment) {}

  override fun injectSettingsFragment(settingsFragment: SettingsFragment) {}

  override fun injectProfileFragment(profileFragment: ProfileFragment) =
    ProfileFragment_MembersInjector.injectSharePreferences(profileFragment, sharedPreferences.get())

  override fun injectTrackingService(trackingService: TrackingService) {
    // Becomes the content intent of the foreground notification built in startTimer.
    trackingService.pendingIntent = pendingIntent.get()
  }
}
