/*
 * Declares one method that injects dependencies into a given RunFragment.
 */
package net.symevio.trackingapp.ui.run;

public interface RunFragment_GeneratedInjector {
    void injectRunFragment(RunFragment runFragment);
}
