// Stand-in for HiPermission: checks with ContextCompat; asks for the missing permissions through
// PermissionActivity, which works from any context (callers pass the application context).
package me.weyye.hipermission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class HiPermission {
    private final Context context;
    private List<PermissionItem> items = new ArrayList<>();

    private HiPermission(Context context) {
        this.context = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public HiPermission permissions(List<PermissionItem> items) {
        this.items = items;
        return this;
    }

    public void checkMutiPermission(PermissionCallback callback) {
        String[] names = new String[items.size()];
        boolean all = true;
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).permission;
            all &= checkPermission(context, names[i]);
        }
        if (all) {
            callback.onFinish();
        } else {
            // Goes straight to the system prompt, where the real HiPermission first shows its own
            // dialog listing the permissions it will ask for.
            PermissionActivity.request(context, names, callback);
        }
    }
}
