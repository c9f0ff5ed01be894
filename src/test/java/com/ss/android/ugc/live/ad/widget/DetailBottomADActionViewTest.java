package com.ss.android.ugc.live.ad.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ss.android.download.api.model.DownloadInfo;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.ad.download.AdDownloadListener;
import com.ss.android.ugc.live.feed.ad.FeedAdConverter;
import com.ss.android.ugc.livelite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The action button under an app ad in the detail page follows the ad's download: the downloader's
 * status reaches it through an AdDownloadListener and the button formatter.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailBottomADActionViewTest {
    private DetailBottomADActionView view;
    private SSAd ad;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new DetailBottomADActionView(activity, null);
        ad = new SSAd();
        ad.setId(42L);
        ad.setType("app");
        ad.setPackageName("com.example.game");
        ad.setDownloadUrl("https://example.com/game.apk");
        FeedItem item = new FeedItem();
        item.type = FeedAdConverter.TYPE_CUSTOM_AD;
        item.item = ad;
        view.setCurrentItem(item);
    }

    private String buttonText() {
        return ((TextView) view.findViewById(R.id.ahp)).getText().toString();
    }

    @Test
    public void downloadingShowsProgressThenPausedOffersToContinue() {
        AdDownloadListener listener = new AdDownloadListener(ad.getId(), view::updateDownloadProgressCallBack);
        DownloadInfo info = new DownloadInfo(ad.getId(), DownloadStatus.STATUS_DOWNLOADING, 40, 100, "game.apk");

        listener.onDownloadActive(info, 40);

        ProgressBar bar = view.findViewById(R.id.ahm);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        assertEquals("Downloading", buttonText());

        listener.onDownloadPaused(info, 40);
        assertEquals("Resume download", buttonText());
    }

    @Test
    public void statusOfAnotherAdIsIgnored() {
        AdDownloadListener listener = new AdDownloadListener(7L, view::updateDownloadProgressCallBack);
        listener.onIdle();
        listener.onDownloadFailed(new DownloadInfo(7L, DownloadStatus.STATUS_FAILED, 0, 100, "other.apk"));

        assertEquals("", buttonText());
    }
}
