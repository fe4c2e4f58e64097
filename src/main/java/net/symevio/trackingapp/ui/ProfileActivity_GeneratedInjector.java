/*
 * Declares one method that injects dependencies into a given ProfileActivity.
 */
package net.symevio.trackingapp.ui;

public interface ProfileActivity_GeneratedInjector {
    void injectProfileActivity(ProfileActivity profileActivity);
}
