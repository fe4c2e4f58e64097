/*
 * Declares one method that injects dependencies into a given SplashActivity.
 */
package net.symevio.trackingapp.ui;

public interface SplashActivity_GeneratedInjector {
    void injectSplashActivity(SplashActivity splashActivity);
}
