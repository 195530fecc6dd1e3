// Stand-in for com.ajguan.library.LoadModel (EasyRefreshLayout): COMMON_MODEL asks for more when
// the list is pulled up past its end, NONE never does.
package com.ajguan.library;

public enum LoadModel {
    COMMON_MODEL, NONE
}
