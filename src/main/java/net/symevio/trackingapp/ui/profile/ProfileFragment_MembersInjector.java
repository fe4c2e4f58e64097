/*
 * Fills a ProfileFragment's sharePreferences field: injectMembers gets a SharedPreferences from
 * the held provider and passes it to injectSharePreferences for assignment.
 */
package net.symevio.trackingapp.ui.profile;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<SharedPreferences> sharePreferencesProvider;

  public ProfileFragment_MembersInjector(Provider<SharedPreferences> sharePreferencesProvider) {
    this.sharePreferencesProvider = sharePreferencesProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<SharedPreferences> sharePreferencesProvider) {
    return new ProfileFragment_MembersInjector(sharePreferencesProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // The field is set only when injectMembers runs, so the fragment must not read
    // sharePreferences before that call; each call overwrites any earlier value.
    injectSharePreferences(instance, sharePreferencesProvider.get());
  }

  public static void injectSharePreferences(ProfileFragment instance,
      SharedPreferences sharePreferences) {
    instance.sharePreferences = sharePreferences;
  }
}
