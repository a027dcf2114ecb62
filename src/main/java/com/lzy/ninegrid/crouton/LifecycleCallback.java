package com.lzy.ninegrid.crouton;

/**
 * Callback interface for Crouton lifecycle.
 */
public interface LifecycleCallback {

    /**
     * Invoked when the Crouton is completely on the screen.
     */
    void onDisplayed();

    /**
     * Invoked when the Crouton was removed from screen.
     */
    void onRemoved();

}
