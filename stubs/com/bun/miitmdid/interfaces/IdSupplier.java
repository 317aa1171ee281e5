// Stand-in for the MSA device-identifier SDK's IdSupplier: the device's advertising ids.
package com.bun.miitmdid.interfaces;

/** Whether ids are available and limited, and the OAID, VAID and AAID themselves. */
public interface IdSupplier {
    boolean isSupported();

    boolean isLimited();

    String getOAID();

    String getVAID();

    String getAAID();
}
