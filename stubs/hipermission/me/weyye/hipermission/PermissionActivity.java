// Stand-in for HiPermission's request screen: a window-less activity that asks the system for the
// permissions and reports each answer, then onFinish (all granted) or onClose.
package me.weyye.hipermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class PermissionActivity extends Activity {
    private static final String NAMES = "permissions";
    private static PermissionCallback pending;

    static void request(Context context, String[] names, PermissionCallback callback) {
        pending = callback;
        Intent intent = new Intent(context, PermissionActivity.class).putExtra(NAMES, names);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            requestPermissions(getIntent().getStringArrayExtra(NAMES), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
        PermissionCallback callback = pending;
        pending = null;
        if (callback != null) {
            boolean all = names.length > 0;
            for (int i = 0; i < names.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    callback.onGuarantee(names[i], i);
                } else {
                    // A denial is final in this stub; the library can ask again for a denied
                    // permission before it gives up.
                    all = false;
                    callback.onDeny(names[i], i);
                }
            }
            if (all) {
                callback.onFinish();
            } else {
                callback.onClose();
            }
        }
        finish();
    }
}
