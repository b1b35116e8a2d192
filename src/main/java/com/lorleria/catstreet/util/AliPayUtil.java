/*
 * Declares a holder class with an Android Context field and a constructor that takes a Context.
 */
package com.lorleria.catstreet.util;

import android.content.Context;

public class AliPayUtil {
    private Context context;

    public AliPayUtil(Context context) {
    }
}
