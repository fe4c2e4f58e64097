/*
 * Declares one method that injects dependencies into a given StatisticsFragment.
 */
package net.symevio.trackingapp.ui.statistics;

public interface StatisticsFragment_GeneratedInjector {
    void injectStatisticsFragment(StatisticsFragment statisticsFragment);
}
