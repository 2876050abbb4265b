/*
 * Holds the app's custom permission name as a string constant, nested under a permission class.
 */
package com.elraria.pregnancytestcatprank;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.elraria.pregnancytestcatprank.permission.C2D_MESSAGE";
    }
}
