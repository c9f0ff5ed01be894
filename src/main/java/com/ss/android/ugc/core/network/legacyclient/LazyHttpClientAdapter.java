/*
 * Implements IHttpClient by putting off construction of the real client until a request method is
 * first called, then forwarding each call with the same arguments. Each overridden method first
 * asks PatchProxy whether a replacement exists. If one does, the method returns
 * PatchProxy.accessDispatch's result. Otherwise it calls ensureClientCreated and delegates to the
 * shared client field. The ClientCreator given to the constructor builds that client, and
 * ensureClientCreated stores only the first one built, so all later calls use the same instance.
 */
package com.ss.android.ugc.core.network.legacyclient;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.http.IHttpClient;
import com.ss.android.common.http.IRequestHolder;
import com.ss.android.common.http.multipart.MultiPart;
import com.ss.android.common.util.IDownloadPublisher;
import com.ss.android.common.util.IUploadPublisher;
import com.ss.android.common.util.TaskInfo;
import com.ss.android.http.legacy.NameValuePair;
import com.ss.android.http.legacy.message.HeaderGroup;
import com.ss.android.http.legacy.Header;

import java.io.InputStream;
import java.util.List;

import org.apache.http.client.RedirectHandler;

/**
 * Holds a factory and the client it builds; constructing an adapter creates no client.
 */
public class LazyHttpClientAdapter implements IHttpClient {
    /**
     * Static hook that each PatchProxy.isSupport and accessDispatch call in this class receives,
     * together with the method's arguments and their types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Delegate built on demand, and null until the first forwarded call. It is volatile so that a
     * thread reading it outside the lock in ensureClientCreated sees a reference another thread
     * assigned under the lock.
     */
    private volatile IHttpClient client;
    private ClientCreator creator;

    /**
     * Makes sure client is set before any delegate call. A non-null client returns at once without
     * locking. Otherwise it rechecks under the lock, builds a client outside the lock so other
     * threads are not held on this monitor during creation, then stores the result only if no
     * other thread stored one first.
     */
    private void ensureClientCreated() {
        // When a patch exists for this method, it replaces the whole creation step, and client is
        // left as the patch leaves it.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3288, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3288, new Class[0], Void.TYPE);
        } else if (client == null) {
            // Second check under the lock: another thread may have finished its assignment between
            // the unlocked read and this point.
            synchronized (this) {
                if (client != null) {
                    return;
                }
            }
            // Two threads that both pass the checks can each reach this call, so createClient may
            // run more than once under concurrency; only one result is kept below.
            IHttpClient c = creator.createClient();
            // The first writer wins. A client built by a thread that loses the race is dropped. A
            // null result leaves the field unset, so a later call tries creation again.
            synchronized (this) {
                if (client == null) {
                    client = c;
                }
            }
        }
    }

    /**
     * Only stores the factory; no client is built here.
     */
    public LazyHttpClientAdapter(@NonNull ClientCreator creator) {
        this.creator = creator;
    }

    /**
     * Returns the delegate's InputStream for url as is. Any exception from the delegate passes
     * straight through, since no catch wraps the call.
     */
    @Override
    public InputStream downloadFile(String url) throws Exception {
        // Arguments and their declared types go to PatchProxy as parallel arrays. A true answer
        // sends the call to accessDispatch, whose Object result is cast to this method's return
        // type.
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 3285, new Class[]{String.class}, InputStream.class)) {
            return (InputStream) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 3285, new Class[]{String.class}, InputStream.class);
        }
        // Must come before the delegate call, because client is null until a first call creates
        // it.
        ensureClientCreated();
        return client.downloadFile(url);
    }

    @Override
    public byte[] downloadFile(int connectionTimeout, String urlStr) throws Exception {
        // The int timeout is boxed with new Integer for the Object array, while Integer.TYPE
        // records the primitive type, so the dispatcher can tell int from Integer.
        if (PatchProxy.isSupport(new Object[]{new Integer(connectionTimeout), urlStr}, this, changeQuickRedirect, false, 3277, new Class[]{Integer.TYPE, String.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{new Integer(connectionTimeout), urlStr}, this, changeQuickRedirect, false, 3277, new Class[]{Integer.TYPE, String.class}, byte[].class);
        }
        ensureClientCreated();
        return client.downloadFile(connectionTimeout, urlStr);
    }

    @Override
    public InputStream doPost(int connectionTimeout, String urlStr, List<NameValuePair> parameters, boolean retry, IRequestHolder[] holders) throws Exception {
        // A primitive boolean cannot go into the Object array, so retry travels as a Byte of 1 for
        // true or 0 for false, with Boolean.TYPE as its declared type. For example, retry=true
        // gives new Byte((byte) 1).
        if (PatchProxy.isSupport(new Object[]{new Integer(connectionTimeout), urlStr, parameters, new Byte(retry ? (byte) 1 : (byte) 0), holders}, this, changeQuickRedirect, false, 3287, new Class[]{Integer.TYPE, String.class, List.class, Boolean.TYPE, IRequestHolder[].class}, InputStream.class)) {
            return (InputStream) PatchProxy.accessDispatch(new Object[]{new Integer(connectionTimeout), urlStr, parameters, new Byte(retry ? (byte) 1 : (byte) 0), holders}, this, changeQuickRedirect, false, 3287, new Class[]{Integer.TYPE, String.class, List.class, Boolean.TYPE, IRequestHolder[].class}, InputStream.class);
        }
        // Same order as every forwarding method: create the client if needed, then delegate with
        // the arguments unchanged.
        ensureClientCreated();
        return client.doPost(connectionTimeout, urlStr, parameters, retry, holders);
    }

    @Override
    public String uploadFile(int connectionTimeout, String urlStr, MultiPart multiPart, IUploadPublisher<Long> uploadPublisher, long bufferSize, IRequestHolder[] holders) throws Exception {
        // The long bufferSize is boxed as a Long with Long.TYPE as its declared type.
        // uploadPublisher and holders go to the delegate untouched, so any progress reporting
        // happens there.
        if (PatchProxy.isSupport(new Object[]{new Integer(connectionTimeout), urlStr, multiPart, uploadPublisher, new Long(bufferSize), holders}, this, changeQuickRedirect, false, 3280, new Class[]{Integer.TYPE, String.class, MultiPart.class, IUploadPublisher.class, Long.TYPE, IRequestHolder[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(connectionTimeout), urlStr, multiPart, uploadPublisher, new Long(bufferSize), holders}, this, changeQuickRedirect, false, 3280, new Class[]{Integer.TYPE, String.class, MultiPart.class, IUploadPublisher.class, Long.TYPE, IRequestHolder[].class}, String.class);
        }
        ensureClientCreated();
        return client.uploadFile(connectionTimeout, urlStr, multiPart, uploadPublisher, bufferSize, holders);
    }

    /**
     * Two doPost overloads share this arity and differ only in their fifth parameter: a MultiPart
     * here, a boolean retry in the next one. The Class array is what tells them apart in the patch
     * check.
     */
    @Override
    public String doPost(int connectionTimeout, int readTimeout, String urlStr, List<NameValuePair> parameters, MultiPart multiPart, IRequestHolder[] holders) throws Exception {
        if (PatchProxy.isSupport(new Object[]{new Integer(connectionTimeout), new Integer(readTimeout), urlStr, parameters, multiPart, holders}, this, changeQuickRedirect, false, 3283, new Class[]{Integer.TYPE, Integer.TYPE, String.class, List.class, MultiPart.class, IRequestHolder[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(connectionTimeout), new Integer(readTimeout), urlStr, parameters, multiPart, holders}, this, changeQuickRedirect, false, 3283, new Class[]{Integer.TYPE, Integer.TYPE, String.class, List.class, MultiPart.class, IRequestHolder[].class}, String.class);
        }
        ensureClientCreated();
        return client.doPost(connectionTimeout, readTimeout, urlStr, parameters, multiPart, holders);
    }

    @Override
    public String doPost(int connectionTimeout, int readTimeout, String urlStr, List<NameValuePair> parameters, boolean retry, IRequestHolder[] holders) throws Exception {
        // Same shape as the multipart overload, except the fifth value is a Byte of 1 or 0 for
        // retry, declared as Boolean.TYPE instead of MultiPart.class.
        if (PatchProxy.isSupport(new Object[]{new Integer(connectionTimeout), new Integer(readTimeout), urlStr, parameters, new Byte(retry ? (byte) 1 : (byte) 0), holders}, this, changeQuickRedirect, false, 3282, new Class[]{Integer.TYPE, Integer.TYPE, String.class, List.class, Boolean.TYPE, IRequestHolder[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(connectionTimeout), new Integer(readTimeout), urlStr, parameters, new Byte(retry ? (byte) 1 : (byte) 0), holders}, this, changeQuickRedirect, false, 3282, new Class[]{Integer.TYPE, Integer.TYPE, String.class, List.class, Boolean.TYPE, IRequestHolder[].class}, String.class);
        }
        ensureClientCreated();
        return client.doPost(connectionTimeout, readTimeout, urlStr, parameters, retry, holders);
    }

    @Override
    public String doPost(int connectionTimeout, int readTimeout, String urlStr, byte[] postData, String requestUrl, String contentType) throws Exception {
        // No primitive boxing beyond the two timeouts. postData, requestUrl and contentType are
        // forwarded in the same order, and no content type is defaulted here.
        if (PatchProxy.isSupport(new Object[]{new Integer(connectionTimeout), new Integer(readTimeout), urlStr, postData, requestUrl, contentType}, this, changeQuickRedirect, false, 3284, new Class[]{Integer.TYPE, Integer.TYPE, String.class, byte[].class, String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(connectionTimeout), new Integer(readTimeout), urlStr, postData, requestUrl, contentType}, this, changeQuickRedirect, false, 3284, new Class[]{Integer.TYPE, Integer.TYPE, String.class, byte[].class, String.class, String.class}, String.class);
        }
        ensureClientCreated();
        return client.doPost(connectionTimeout, readTimeout, urlStr, postData, requestUrl, contentType);
    }

    @Override
    public InputStream doGet(int timeout, String urlStr, List<Header> headerList, boolean useCache, boolean needCookie, HeaderGroup statistic, boolean isStream) throws Exception {
        // The three booleans are each boxed as a Byte of 1 or 0, in the order useCache,
        // needCookie, isStream. For example, (true, false, true) becomes Byte 1, Byte 0, Byte 1,
        // each declared as Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{new Integer(timeout), urlStr, headerList, new Byte(useCache ? (byte) 1 : (byte) 0), new Byte(needCookie ? (byte) 1 : (byte) 0), statistic, new Byte(isStream ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3286, new Class[]{Integer.TYPE, String.class, List.class, Boolean.TYPE, Boolean.TYPE, HeaderGroup.class, Boolean.TYPE}, InputStream.class)) {
            return (InputStream) PatchProxy.accessDispatch(new Object[]{new Integer(timeout), urlStr, headerList, new Byte(useCache ? (byte) 1 : (byte) 0), new Byte(needCookie ? (byte) 1 : (byte) 0), statistic, new Byte(isStream ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3286, new Class[]{Integer.TYPE, String.class, List.class, Boolean.TYPE, Boolean.TYPE, HeaderGroup.class, Boolean.TYPE}, InputStream.class);
        }
        ensureClientCreated();
        return client.doGet(timeout, urlStr, headerList, useCache, needCookie, statistic, isStream);
    }

    @Override
    public String doGet(int connectionTimeout, int readTimeout, String urlStr, List<Header> headerList, boolean useCache, boolean needCookie, HeaderGroup
            statistic, boolean isStream) throws Exception {
        // Differs from the InputStream variant by the extra readTimeout slot and by String.class
        // as the declared return type. The two overloads are told apart by their Integer.TYPE
        // counts.
        if (PatchProxy.isSupport(new Object[]{new Integer(connectionTimeout), new Integer(readTimeout), urlStr, headerList, new Byte(useCache ? (byte) 1 : (byte) 0), new Byte(needCookie ? (byte) 1 : (byte) 0), statistic, new Byte(isStream ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3281, new Class[]{Integer.TYPE, Integer.TYPE, String.class, List.class, Boolean.TYPE, Boolean.TYPE, HeaderGroup.class, Boolean.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(connectionTimeout), new Integer(readTimeout), urlStr, headerList, new Byte(useCache ? (byte) 1 : (byte) 0), new Byte(needCookie ? (byte) 1 : (byte) 0), statistic, new Byte(isStream ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3281, new Class[]{Integer.TYPE, Integer.TYPE, String.class, List.class, Boolean.TYPE, Boolean.TYPE, HeaderGroup.class, Boolean.TYPE}, String.class);
        }
        ensureClientCreated();
        return client.doGet(connectionTimeout, readTimeout, urlStr, headerList, useCache, needCookie, statistic, isStream);
    }

    @Override
    public boolean downloadFile(int connectionTimeout, String urlStr, String outputPath, String outputName, String hashCode, IDownloadPublisher<String>
            downloadPublisher, String md5, TaskInfo task, List<NameValuePair> parameters, String[] allowedMimeTypes, int[] codes) throws Exception {
        if (PatchProxy.isSupport(new Object[]{new Integer(connectionTimeout), urlStr, outputPath, outputName, hashCode, downloadPublisher, md5, task, parameters, allowedMimeTypes, codes}, this, changeQuickRedirect, false, 3278, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, IDownloadPublisher.class, String.class, TaskInfo.class, List.class, String[].class, int[].class}, Boolean.TYPE)) {
            // Methods that return boolean unbox accessDispatch's Object through
            // Boolean.booleanValue. A patch result that is not a Boolean would throw
            // ClassCastException here.
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(connectionTimeout), urlStr, outputPath, outputName, hashCode, downloadPublisher, md5, task, parameters, allowedMimeTypes, codes}, this, changeQuickRedirect, false, 3278, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, IDownloadPublisher.class, String.class, TaskInfo.class, List.class, String[].class, int[].class}, Boolean.TYPE)).booleanValue();
        }
        // The int[] codes and String[] allowedMimeTypes arrays are passed by reference, not
        // copied, so the delegate sees the caller's arrays.
        ensureClientCreated();
        return client.downloadFile(connectionTimeout, urlStr, outputPath, outputName, hashCode, downloadPublisher, md5, task, parameters, allowedMimeTypes, codes);
    }

    @Override
    public boolean downloadVideo(int connectionTimeout, String urlStr, StringBuffer finalUrlSB, StringBuffer outName, StringBuffer videoId,
                                 IDownloadPublisher<String> downloadPublisher, String md5, TaskInfo task, List<NameValuePair> parameters, String[] allowedMimeTypes, int[] codes, RedirectHandler redirectHandle) throws Exception {
        // The three StringBuffer arguments are mutable and passed by reference, so anything the
        // delegate appends to them is visible to the caller after return. redirectHandle is
        // forwarded unchanged.
        if (PatchProxy.isSupport(new Object[]{new Integer(connectionTimeout), urlStr, finalUrlSB, outName, videoId, downloadPublisher, md5, task, parameters, allowedMimeTypes, codes, redirectHandle}, this, changeQuickRedirect, false, 3279, new Class[]{Integer.TYPE, String.class, StringBuffer.class, StringBuffer.class, StringBuffer.class, IDownloadPublisher.class, String.class, TaskInfo.class, List.class, String[].class, int[].class, RedirectHandler.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(connectionTimeout), urlStr, finalUrlSB, outName, videoId, downloadPublisher, md5, task, parameters, allowedMimeTypes, codes, redirectHandle}, this, changeQuickRedirect, false, 3279, new Class[]{Integer.TYPE, String.class, StringBuffer.class, StringBuffer.class, StringBuffer.class, IDownloadPublisher.class, String.class, TaskInfo.class, List.class, String[].class, int[].class, RedirectHandler.class}, Boolean.TYPE)).booleanValue();
        }
        ensureClientCreated();
        return client.downloadVideo(connectionTimeout, urlStr, finalUrlSB, outName, videoId, downloadPublisher, md5, task, parameters, allowedMimeTypes, codes, redirectHandle);
    }

    /**
     * Factory that supplies the real client. ensureClientCreated may call it from any thread that
     * makes a request, and possibly more than once.
     */
    public interface ClientCreator {
        IHttpClient createClient();
    }
}
