package com.ss.android.ugc.core.di.activity;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.core.annotation.IgnoreStyleCheck;
import com.ss.android.ugc.core.di.Injectable;
import com.ss.android.ugc.core.dialog.BaseDialogFragment;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * A dialog fragment that AppInjector injects on attach; InjectableBlockManager hands its block
 * injectors and view-model factory to the blocks it shows.
 */
public class DiDialogFragment extends BaseDialogFragment implements Injectable {
    @Inject
    @IgnoreStyleCheck
    public Map<Class<? extends BlockContext>, Provider<MembersInjector>> blockInjectors;
    @Inject
    @IgnoreStyleCheck
    public ViewModelProvider.Factory viewModelFactory;
}
