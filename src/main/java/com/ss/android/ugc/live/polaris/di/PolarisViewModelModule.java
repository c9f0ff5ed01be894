package com.ss.android.ugc.live.polaris.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.live.polaris.api.ShowDialogApi;
import com.ss.android.ugc.live.polaris.vm.PolarisDialogViewModel;

/**
 * The red packet view models for the app's ViewModel map: the main screen asks the shared
 * factory for PolarisDialogViewModel (the launch and quit gold dialogs).
 */
public class PolarisViewModelModule {

    /** A new view model on each call; the boot api goes through the app's retrofit. */
    @ViewModelKey(PolarisDialogViewModel.class)
    public ViewModel providePolarisDialogViewModel(IUserCenter userCenter) {
        return new PolarisDialogViewModel(Graph.depends().retrofit().create(ShowDialogApi.class), userCenter);
    }
}
