// Stand-in for com.zyao89.view.zloading.Z_TYPE (ZLoadingView): the loading animation kinds used.
package com.zyao89.view.zloading;

public enum Z_TYPE {
    PAC_MAN
}
