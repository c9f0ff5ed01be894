package com.ss.android.ugc.live.profile.edit;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.safeverifycode.ISafeVerifyCodeService;
import com.ss.android.ugc.core.depend.user.IUserManager;

import java.util.function.Function;

import dagger.android.AndroidInjector;

/**
 * Fills the edit-profile screen's members (they carry no @Inject) from the app graph's bindings
 * by type. Registered for EditProfileActivity in the app's injector map.
 */
public class EditProfileInjector implements AndroidInjector<EditProfileActivity> {

    private final Function<Class<?>, Object> graph;

    public EditProfileInjector(Function<Class<?>, Object> graph) {
        this.graph = graph;
    }

    @Override
    public void inject(EditProfileActivity activity) {
        activity.antiSpam = (IAntiSpam) graph.apply(IAntiSpam.class);
        activity.viewModelFactory = (ViewModelProvider.Factory) graph.apply(ViewModelProvider.Factory.class);
        activity.safeVerifyCodeService = (ISafeVerifyCodeService) graph.apply(ISafeVerifyCodeService.class);
        activity.mUserManager = (IUserManager) graph.apply(IUserManager.class);
    }
}
