/*
 * Declares one method that injects dependencies into a given ProfileFragment.
 */
package net.symevio.trackingapp.ui.profile;

public interface ProfileFragment_GeneratedInjector {
    void injectProfileFragment(ProfileFragment profileFragment);
}
