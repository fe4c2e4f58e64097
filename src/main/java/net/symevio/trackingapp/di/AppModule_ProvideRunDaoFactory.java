/*
 * Supplies a RunDao to Dagger on demand: get pulls a Context from the held provider and hands it
 * to AppModule's provideRunDao.
 */
package net.symevio.trackingapp.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.symevio.trackingapp.db.RunDao;

public final class AppModule_ProvideRunDaoFactory implements Factory<RunDao> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideRunDaoFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RunDao get() {
    return provideRunDao(contextProvider.get());
  }

  public static AppModule_ProvideRunDaoFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideRunDaoFactory(contextProvider);
  }

  public static RunDao provideRunDao(Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so callers of this method
    // or of get never receive a null RunDao.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRunDao(context));
  }
}
