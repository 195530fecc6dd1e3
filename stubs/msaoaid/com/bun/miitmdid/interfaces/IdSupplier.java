// Stand-in for MSA's IdSupplier (com.bun.miitmdid): the device's ids. Here the device is
// unsupported and has no OAID.
package com.bun.miitmdid.interfaces;

public class IdSupplier {
    public boolean isSupported() {
        return false;
    }

    public String getOAID() {
        return "";
    }
}
