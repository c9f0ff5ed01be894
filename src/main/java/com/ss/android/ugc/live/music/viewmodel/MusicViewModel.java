/*
 * Loads one song by id through MusicRepository and publishes the outcome as LiveData. queryMusic
 * subscribes to the repository's Observable: each delivered song is set on the stream that music()
 * exposes, and a failure is set on the stream that error() exposes. Callers should therefore
 * observe both streams, because a failed query never touches music().
 */
package com.ss.android.ugc.live.music.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.music.repository.MusicRepository;

public class MusicViewModel extends RxViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MusicRepository repository;
    private MutableLiveData<Music> music = new MutableLiveData<>();
    private MutableLiveData<Throwable> error = new MutableLiveData<>();

    public MusicViewModel(MusicRepository repository) {
        this.repository = repository;
    }

    public LiveData<Music> music() {
        return this.music;
    }

    public LiveData<Throwable> error() {
        return this.error;
    }

    public void queryMusic(long id) {
        // If PatchProxy finds a replacement for this method through changeQuickRedirect, the call
        // is forwarded there and the query below is skipped.
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 10695, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 10695, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.register(this.repository.query(id).subscribe(this::onMusicLoaded, this::onQueryFailed));
    }

    final void onMusicLoaded(Music result) throws Exception {
        this.music.setValue(result);
    }

    final void onQueryFailed(Throwable throwable) throws Exception {
        this.error.setValue(throwable);
    }
}
