// Stand-in for PermissionsEx: permissions are the property pex.NAME, a comma-separated list.
package ru.tehkode.permissions.bukkit;

import ru.tehkode.permissions.PermissionUser;

public class PermissionsEx {
	public static PermissionUser getUser(String name) {
		// Exact match only; unlike PermissionsEx, acc.* grants no other node.
		return permission -> ("," + System.getProperty("pex." + name) + ",").contains("," + permission + ",");
	}
}
