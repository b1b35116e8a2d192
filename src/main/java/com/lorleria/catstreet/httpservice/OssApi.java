/*
 * Lazily builds and caches a Retrofit service with a single POST that sends the login token and
 * returns an RxJava Observable of BaseResponse wrapping an OSSObject.
 */
package com.lorleria.catstreet.httpservice;

import com.lorleria.catstreet.bean.OSSObject;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.RetrofitClientUtils;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public class OssApi {

    private static OssModelImpl impl;

    /**
     * The first call creates the service, and later calls return the same one.
     */
    public static OssModelImpl getOSSService(){
        if(impl == null)
            impl = RetrofitClientUtils.createService(OssModelImpl.class);
        return impl;
    }

    public interface OssModelImpl{
        /**
         * 获取oss的密码
         * @param token
         * @return
         */
        @POST("oss/getOssSecret.do")
        Observable<BaseResponse<OSSObject,Object>> getOssSecret(@Query("token") String token);
    }
}
