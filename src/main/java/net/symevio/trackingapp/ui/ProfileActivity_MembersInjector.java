/*
 * Fills a ProfileActivity's sharePreferences field by taking a SharedPreferences from the held
 * provider in injectMembers and assigning it via injectSharePreferences.
 */
package net.symevio.trackingapp.ui;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<SharedPreferences> sharePreferencesProvider;

  public ProfileActivity_MembersInjector(Provider<SharedPreferences> sharePreferencesProvider) {
    this.sharePreferencesProvider = sharePreferencesProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<SharedPreferences> sharePreferencesProvider) {
    return new ProfileActivity_MembersInjector(sharePreferencesProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    injectSharePreferences(instance, sharePreferencesProvider.get());
  }

  /**
   * Static so the field can be set directly with a SharedPreferences in hand, skipping the
   * provider; it assigns whatever it gets, null included.
   */
  public static void injectSharePreferences(ProfileActivity instance,
      SharedPreferences sharePreferences) {
    instance.sharePreferences = sharePreferences;
  }
}
