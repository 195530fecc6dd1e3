// Stand-in for HiPermission's PermissionCallback.
package me.weyye.hipermission;

public interface PermissionCallback {
    /** the request ended without every permission granted */
    void onClose();

    /** every permission is granted */
    void onFinish();

    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);
}
