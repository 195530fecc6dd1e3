// Stand-in for XXPermissions' OnPermission (old API): the result of one request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** isAll: every asked permission was granted */
    void hasPermission(List<String> granted, boolean isAll);

    /** quick: at least one was denied for good ("don't ask again") */
    void noPermission(List<String> denied, boolean quick);
}
