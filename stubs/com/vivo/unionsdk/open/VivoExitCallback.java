// A stand-in for the vivo union SDK (com.vivo.unionsdk.open), which is not to be had here.
package com.vivo.unionsdk.open;

/** What the player chose in the exit dialog. */
public interface VivoExitCallback {

    void onExitCancel();

    void onExitConfirm();
}
