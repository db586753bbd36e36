/*
 * Returns false for null, empty, or strings that trim() reduces to empty, and true otherwise.
 */
package com.telmerel.rfunmartjob;

import android.text.TextUtils;

public class StringUtils {

    public static boolean isNotBlank(String value) {
        if (TextUtils.isEmpty(value) || value.trim().isEmpty()) {
            return false;
        }
        return true;
    }


}
