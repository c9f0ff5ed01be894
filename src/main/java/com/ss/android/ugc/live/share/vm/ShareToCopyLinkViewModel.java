/*
 * Gets the copy-link command text for a shareable item: queryLinkCommand builds a wrapped share
 * url, asks the short-url service for a command and registers the subscription with the base view
 * model. Success and failure both end by writing one string to the LiveData and then pushing it to
 * the PublishSubject. On error, that string is formatted locally from the schema and share urls.
 */
package com.ss.android.ugc.live.share.vm;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.share.IShareAble;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.shorturl.IShortUrlService;
import com.ss.android.ugc.core.utils.FormatUtils;
import com.ss.share.di.ShareGraph;

import io.reactivex.subjects.PublishSubject;

import java.net.URLEncoder;

public class ShareToCopyLinkViewModel extends RxViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keeps the latest command, so observers that attach later still receive it; LiveData.setValue
     * throws off the main thread, so the service's results must arrive there.
     */
    private MutableLiveData<String> linkCommandLiveData = new MutableLiveData<>();
    private IShortUrlService shortUrlService;
    /**
     * Emits only to subscribers present at the time; setLinkCommand does not push here.
     */
    private PublishSubject<String> shortUrlSubject = PublishSubject.create();
    private IUserCenter userCenter;

    public LiveData<String> getLinkCommand() {
        return this.linkCommandLiveData;
    }

    public PublishSubject<String> getShortUrlPublicProject() {
        return this.shortUrlSubject;
    }

    public void setLinkCommand(String linkCommand) {
        if (PatchProxy.isSupport(new Object[]{linkCommand}, this, changeQuickRedirect, false, 14011, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{linkCommand}, this, changeQuickRedirect, false, 14011, new Class[]{String.class}, Void.TYPE);
        } else {
            this.linkCommandLiveData.setValue(linkCommand);
        }
    }

    public ShareToCopyLinkViewModel(IUserCenter userCenter, IShortUrlService shortUrlService) {
        this.userCenter = userCenter;
        this.shortUrlService = shortUrlService;
    }

    public void queryLinkCommand(String schemaUrl, IShareAble iShareAble) {
        if (PatchProxy.isSupport(new Object[]{schemaUrl, iShareAble}, this, changeQuickRedirect, false, 14010, new Class[]{String.class, IShareAble.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{schemaUrl, iShareAble}, this, changeQuickRedirect, false, 14010, new Class[]{String.class, IShareAble.class}, Void.TYPE);
            return;
        }
        // The share url is wrapped for the copy_link channel and also feeds the local fallback.
        String wrapShareUrl = Graph.binding(ShareGraph.class).provideShare().getWrapShareUrl(iShareAble, "copy_link");
        // The item's local url is URL-encoded before sending; the error lambda captures schemaUrl
        // and wrapShareUrl for the fallback.
        register(this.shortUrlService.getLinkCommand(schemaUrl, wrapShareUrl, URLEncoder.encode(iShareAble.getSSLocalUrl())).subscribe(this::publishLinkCommand, throwable -> onQueryLinkError(schemaUrl, wrapShareUrl, throwable)));
    }

    final void publishLinkCommand(String linkCommand) throws Exception {
        this.linkCommandLiveData.setValue(linkCommand);
        this.shortUrlSubject.onNext(linkCommand);
    }

    // on failure, fall back to a locally formatted link command
    final void onQueryLinkError(String schemaUrl, String wrapShareUrl, Throwable throwable) throws Exception {
        // The throwable is not inspected, so every error gets the same fallback text.
        this.linkCommandLiveData.setValue(FormatUtils.format(schemaUrl, wrapShareUrl));
        this.shortUrlSubject.onNext(FormatUtils.format(schemaUrl, wrapShareUrl));
    }
}
