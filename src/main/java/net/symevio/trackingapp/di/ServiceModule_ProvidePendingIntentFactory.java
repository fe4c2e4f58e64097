/*
 * Supplies a PendingIntent to Dagger: get asks the held provider for a Context and passes it to
 * ServiceModule's providePendingIntent, failing on a null result.
 */
package net.symevio.trackingapp.di;

import android.app.PendingIntent;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvidePendingIntentFactory implements Factory<PendingIntent> {
  private final Provider<Context> appProvider;

  public ServiceModule_ProvidePendingIntentFactory(Provider<Context> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public PendingIntent get() {
    return providePendingIntent(appProvider.get());
  }

  public static ServiceModule_ProvidePendingIntentFactory create(Provider<Context> appProvider) {
    return new ServiceModule_ProvidePendingIntentFactory(appProvider);
  }

  public static PendingIntent providePendingIntent(Context app) {
    // The static form builds the PendingIntent from a Context already in hand, with no Provider; a
    // null from the module throws rather than being returned.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.providePendingIntent(app));
  }
}
