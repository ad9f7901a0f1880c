/*
 * Holds build settings as mutable public static fields that any code can read or change at run
 * time.
 */
package com.app.miaoaiwan.tinker;

public class BuildInfo {
    public static boolean DEBUG = false;
    public static String MESSAGE = "I am the base apk";

    public static String PLATFORM = "all";
    public static int VERSION_CODE = 111;
    public static String VERSION_NAME = "1.1.1";
    public static String TINKER_ID = "1";
}
