/*
 * Holds one custom permission name as a constant, in Android's Manifest.permission shape.
 */
package com.cyvobex.meta;

public final class Manifest {
    public static final class permission {
        public static final String TT_PANGOLIN="com.cyvobex.meta.openadsdk.permission.TT_PANGOLIN";
    }
}
