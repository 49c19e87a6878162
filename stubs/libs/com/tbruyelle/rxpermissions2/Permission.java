// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2), written from the app's calls: the answer to a request.
package com.tbruyelle.rxpermissions2;

public class Permission {

    public final boolean granted;
    /** Some permission was denied and Android would still ask for it again. */
    public final boolean shouldShowRequestPermissionRationale;

    Permission(boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
