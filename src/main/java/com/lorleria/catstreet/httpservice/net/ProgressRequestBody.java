package com.lorleria.catstreet.httpservice.net;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * Handle the Request callbacks progress
 *
 */
public class ProgressRequestBody<T> extends RequestBody {
    // the actual file we are uploading
    private File mFile;
    // A listener to get updates about the uploads progress
    private UploadCallbacks mListener;
    private T mObj;
    private static final int DEFAULT_BUFFER_SIZE = 2048;

    /**
     * An interface for the callbacks from the ProgressRequestBody class
     *
     * @param <T>
     */
    public interface UploadCallbacks<T> {
        void onProgressUpdate(int percentage, T obj);

        void onError();

        void onFinish();
    }

    /**
     * Creates an instance of the progress callbacks
     *
     * @param file     - the file to be uploaded
     * @param obj      - the object passed back with progress updates
     * @param listener - A listener for the progress updates
     */
    public ProgressRequestBody(File file, T obj, UploadCallbacks<T> listener) {
        mFile = file;
        mListener = listener;
        mObj = obj;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("image/*");
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = mFile.length();
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        FileInputStream in = new FileInputStream(mFile);
        long uploaded = 0;
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            int read;
            while ((read = in.read(buffer)) != -1) {
                uploaded += read;
                sink.write(buffer, 0, read);
                handler.post(new ProgressUpdater(uploaded, fileLength));
            }

        } catch (Exception e) {
            e.printStackTrace();
            handler.post(new ProgressUpdater(true));
            throw e;
        } finally {
            in.close();
        }

    }

    private class ProgressUpdater implements Runnable {
        private long mUploaded;
        private long mTotal;
        private boolean mError = false;

        ProgressUpdater(long uploaded, long total) {
            mUploaded = uploaded;
            mTotal = total;
        }

        ProgressUpdater(boolean error) {
            mError = error;
        }

        @Override
        public void run() {
            if (mError)
                mListener.onError();
            else if (mUploaded >= mTotal)
                mListener.onFinish();
            else
                mListener.onProgressUpdate((int) (100 * mUploaded / mTotal), mObj);
        }
    }

}
