/*
 * Fills a PermissionActivity's sharedPref field: injectMembers pulls a SharedPreferences from the
 * held provider and assigns it through the static injectSharedPref.
 */
package net.symevio.trackingapp.ui;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PermissionActivity_MembersInjector implements MembersInjector<PermissionActivity> {
  private final Provider<SharedPreferences> sharedPrefProvider;

  public PermissionActivity_MembersInjector(Provider<SharedPreferences> sharedPrefProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
  }

  public static MembersInjector<PermissionActivity> create(
      Provider<SharedPreferences> sharedPrefProvider) {
    return new PermissionActivity_MembersInjector(sharedPrefProvider);
  }

  @Override
  public void injectMembers(PermissionActivity instance) {
    // The provider is queried on each injection, so every activity instance gets whatever that
    // provider returns at that moment.
    injectSharedPref(instance, sharedPrefProvider.get());
  }

  public static void injectSharedPref(PermissionActivity instance, SharedPreferences sharedPref) {
    instance.sharedPref = sharedPref;
  }
}
