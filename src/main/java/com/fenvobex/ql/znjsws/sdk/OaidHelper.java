/*
 * Defines a listener that reads the OAID from a supplier, then wakes every thread waiting on the
 * shared lock. The wake-up happens even when the supplier is null or getOAID throws. The value
 * passes through identity, which returns it unchanged.
 */
package com.fenvobex.ql.znjsws.sdk;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public final class OaidHelper {
    public static String identity(String str) {
        return str;
    }

    public static final Object lock = new Object();

    public static class OaidListener implements IIdentifierListener {
        @Override
        public void onSupport(IdSupplier supplier) {
            if (supplier == null) {
                synchronized (lock) {
                    lock.notifyAll();
                }
                return;
            }
            try {
                identity(supplier.getOAID());
            } finally {
                synchronized (lock) {
                    lock.notifyAll();
                }
            }
        }
    }

    static {
        new OaidListener();
    }
}
