package net.symevio.trackingapp.ui.tracking;

public interface TrackingFragment_GeneratedInjector {
    void injectTrackingFragment(TrackingFragment trackingFragment);
}
