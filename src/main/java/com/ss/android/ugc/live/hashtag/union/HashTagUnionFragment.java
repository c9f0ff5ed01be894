package com.ss.android.ugc.live.hashtag.union;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.core.di.activity.DiFragment;
import com.ss.android.ugc.core.lightblock.InjectableBlockManager;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.utils.JsonUtil;
import com.ss.android.ugc.live.hashtag.union.adapter.HashTagUnionViewModel;
import com.ss.android.ugc.live.hashtag.union.block.HashTagActivityBlock;
import com.ss.android.ugc.live.hashtag.union.block.HashTagMusicBlock;
import com.ss.android.ugc.live.hashtag.union.block.HashTagRecordBlock;
import com.ss.android.ugc.live.hashtag.union.block.HashTagToolbarBlock;
import com.ss.android.ugc.live.music.viewmodel.MusicViewModel;

/**
 * The page of a hashtag or a piece of music: its toolbar, its activity page, the music preview and
 * the "shoot the same" button, as blocks. The hashtag or music comes with the intent, or is
 * fetched by the id the intent names.
 */
public class HashTagUnionFragment extends DiFragment {
    private InjectableBlockManager blockManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        blockManager = new InjectableBlockManager(this);
        blockManager.addBlock(new HashTagToolbarBlock())
                .addBlock(new HashTagActivityBlock())
                .addBlock(new HashTagMusicBlock())
                .addBlock(new HashTagRecordBlock());
        // The music and activity blocks are made only when their music or hashtag is there as the
        // page is built: one handed over whole (the music or hashtag line, search) comes now; one
        // named by id comes when it is fetched.
        String musicJson = getActivity() == null ? null : getActivity().getIntent().getStringExtra("extra_music");
        if (!TextUtils.isEmpty(musicJson)) {
            blockManager.putData(Music.class.getName(), JsonUtil.parse(musicJson, Music.class));
        }
        String hashTagJson = getActivity() == null ? null : getActivity().getIntent().getStringExtra("extra_hashtag");
        if (!TextUtils.isEmpty(hashTagJson)) {
            blockManager.putData(HashTag.class.getName(), JsonUtil.parse(hashTagJson, HashTag.class));
        }
        return blockManager.build();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intent intent = getActivity() == null ? null : getActivity().getIntent();
        if (intent == null) {
            return;
        }
        String hashTagJson = intent.getStringExtra("extra_hashtag");
        String musicJson = intent.getStringExtra("extra_music");
        long hashTagId = intent.getLongExtra("extra_hashtag_id", 0);
        long musicId = intent.getLongExtra("extra_music_id", 0);
        HashTagUnionViewModel hashTagViewModel = !TextUtils.isEmpty(hashTagJson) || hashTagId > 0
                ? getViewModel(HashTagUnionViewModel.class) : null;
        if (hashTagViewModel != null) {
            hashTagViewModel.firstMedia().observe(this, media -> blockManager.putData(Media.class.getName(), media));
        }
        if (!TextUtils.isEmpty(hashTagJson)) {
            queryFirstMedia(hashTagViewModel, blockManager.getData(HashTag.class));
        } else if (hashTagViewModel != null) {
            hashTagViewModel.hashTag().observe(this, tag -> showHashTag(hashTagViewModel, tag));
            hashTagViewModel.queryHashTag(hashTagId);
        }
        if (TextUtils.isEmpty(musicJson) && musicId > 0) {
            MusicViewModel viewModel = getViewModel(MusicViewModel.class);
            if (viewModel != null) {
                viewModel.music().observe(this, music -> blockManager.putData(Music.class.getName(), music));
                viewModel.queryMusic(musicId);
            }
        }
    }

    /**
     * Hands the blocks the hashtag, then asks for its first video, which the toolbar's share
     * waits for.
     */
    private void showHashTag(HashTagUnionViewModel viewModel, HashTag hashTag) {
        blockManager.putData(HashTag.class.getName(), hashTag);
        queryFirstMedia(viewModel, hashTag);
    }

    private void queryFirstMedia(HashTagUnionViewModel viewModel, HashTag hashTag) {
        if (viewModel != null && hashTag != null) {
            viewModel.queryFirstMedia(hashTag.getId());
        }
    }
}
