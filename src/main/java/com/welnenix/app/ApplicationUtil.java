/*
 * Holds a logging tag set to this class's simple name.
 */
package com.welnenix.app;

public class ApplicationUtil {
    public static final String TAG = ApplicationUtil.class.getSimpleName();
}
