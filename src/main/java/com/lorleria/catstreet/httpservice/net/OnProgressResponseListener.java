/*
 * Receives response progress: bytes read, total length, a done flag and an id.
 */
package com.lorleria.catstreet.httpservice.net;

public interface OnProgressResponseListener {
    void onResponseProgress(long bytesRead, long contentLength, boolean done, int id);
}
