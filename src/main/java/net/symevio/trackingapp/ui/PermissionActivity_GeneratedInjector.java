/*
 * Declares one method that injects dependencies into a given PermissionActivity.
 */
package net.symevio.trackingapp.ui;

public interface PermissionActivity_GeneratedInjector {
    void injectPermissionActivity(PermissionActivity permissionActivity);
}
