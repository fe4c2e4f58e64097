/*
 * Declares one method that injects dependencies into a given DetailActivity.
 */
package net.symevio.trackingapp.ui;

public interface DetailActivity_GeneratedInjector {
    void injectDetailActivity(DetailActivity detailActivity);
}
