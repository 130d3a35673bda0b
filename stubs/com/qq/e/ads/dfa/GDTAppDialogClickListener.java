// A stand-in for the GDT ad SDK (com.qq.e), which is not to be had here.
package com.qq.e.ads.dfa;

/** Told which button of the open-or-install dialog was pressed. */
public interface GDTAppDialogClickListener {

    void onButtonClick(int buttonId);
}
