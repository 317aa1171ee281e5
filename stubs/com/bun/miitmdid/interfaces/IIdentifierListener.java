// Stand-in for the MSA device-identifier SDK's IIdentifierListener: receives the id supplier.
package com.bun.miitmdid.interfaces;

/** Told the device's id supplier once the ids are known. */
public interface IIdentifierListener {
    void onSupport(IdSupplier idSupplier);
}
