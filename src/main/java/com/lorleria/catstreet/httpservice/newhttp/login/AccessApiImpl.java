/*
 * Keeps the Context passed to its constructor in a private field.
 */
package com.lorleria.catstreet.httpservice.newhttp.login;

import android.content.Context;

public class AccessApiImpl {
    private Context accesscontext;

    public AccessApiImpl(Context accesscontext) {
        this.accesscontext = accesscontext;
    }
}
