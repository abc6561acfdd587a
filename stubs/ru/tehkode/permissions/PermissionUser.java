// Stand-in for PermissionsEx's PermissionUser.
package ru.tehkode.permissions;

public interface PermissionUser {
	boolean has(String permission);
}
