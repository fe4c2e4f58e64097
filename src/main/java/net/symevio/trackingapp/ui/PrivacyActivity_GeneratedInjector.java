/*
 * Declares one method that injects dependencies into a given PrivacyActivity.
 */
package net.symevio.trackingapp.ui;

public interface PrivacyActivity_GeneratedInjector {
    void injectPrivacyActivity(PrivacyActivity privacyActivity);
}
