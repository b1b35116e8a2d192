package com.tbruyelle.rxpermissions2;

import java.util.List;

/**
 * Stand-in for RxPermissions' Permission (com.tbruyelle.rxpermissions2, not served): the outcome of
 * one permission request, or of several combined.
 */
public class Permission {
    /**
     * Unlike the RxPermissions class, this stub overrides neither equals nor hashCode, so two
     * results with equal fields are not equal.
     */
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    /** 合并：全部授予才算 granted；任一项还能再问则 shouldShowRequestPermissionRationale。 */
    static Permission combine(List<Permission> permissions) {
        StringBuilder names = new StringBuilder();
        boolean granted = true;
        boolean rationale = false;
        for (Permission p : permissions) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(p.name);
            granted &= p.granted;
            rationale |= p.shouldShowRequestPermissionRationale;
        }
        return new Permission(names.toString(), granted, rationale);
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
