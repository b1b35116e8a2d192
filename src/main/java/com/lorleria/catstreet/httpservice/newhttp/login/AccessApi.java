/*
 * Lazily creates and caches one Retrofit proxy for AccessApiModule through RetrofitClientUtils;
 * the interface declares no endpoints and the getter is private.
 */
package com.lorleria.catstreet.httpservice.newhttp.login;

import com.lorleria.catstreet.httpservice.net.RetrofitClientUtils;

public class AccessApi {
    private static AccessApiModule accessApiModule;

    private static AccessApiModule getAccess() {
        if (accessApiModule == null) {
            accessApiModule = RetrofitClientUtils.createService(AccessApiModule.class);
        }
        return accessApiModule;
    }

    public interface AccessApiModule {

    }
}
