// Stand-in for HiPermission's PermissionItem: one permission to ask for. The label and icon were
// for the library's own dialog; the system dialog shows its own.
package me.weyye.hipermission;

public class PermissionItem {
    public final String permission;

    public PermissionItem(String permission, String permissionName, int permissionIconRes) {
        this.permission = permission;
    }
}
