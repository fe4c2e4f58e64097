/*
 * Declares one method that injects dependencies into a given TrackingService.
 */
package net.symevio.trackingapp.service;

public interface TrackingService_GeneratedInjector {
    void injectTrackingService(TrackingService trackingService);
}
