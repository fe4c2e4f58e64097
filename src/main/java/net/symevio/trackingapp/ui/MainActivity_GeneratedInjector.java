/*
 * Declares one method that injects dependencies into a given MainActivity.
 */
package net.symevio.trackingapp.ui;

public interface MainActivity_GeneratedInjector {
    void injectMainActivity(MainActivity mainActivity);
}
