// Stand-in for MSA's IIdentifierListener (com.bun.miitmdid): receives the device's ids.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
