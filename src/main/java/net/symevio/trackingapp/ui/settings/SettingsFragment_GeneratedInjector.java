/*
 * Declares one method that injects dependencies into a given SettingsFragment.
 */
package net.symevio.trackingapp.ui.settings;

public interface SettingsFragment_GeneratedInjector {
    void injectSettingsFragment(SettingsFragment settingsFragment);
}
