package com.ss.android.ugc.live.manager;

import com.ss.android.common.AppContext;
import com.ss.android.ugc.core.app.IHostApp;
import com.ss.android.ugc.core.depend.feedback.IFeedBackService;
import com.ss.android.ugc.core.depend.host.IUserSession;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.update.IAppUpdater;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.redpacket.IRedPacketService;

import java.util.function.Function;

import dagger.android.AndroidInjector;

/**
 * Fills the settings screen's members (they carry no @Inject) from the app graph's bindings by
 * type; a service the graph does not bind stays null (the red packet row then hides itself).
 * Registered for SettingActivity in the app's injector map.
 */
public class SettingInjector implements AndroidInjector<SettingActivity> {

    private final Function<Class<?>, Object> graph;

    public SettingInjector(Function<Class<?>, Object> graph) {
        this.graph = graph;
    }

    @Override
    public void inject(SettingActivity activity) {
        activity.appContext = (AppContext) graph.apply(AppContext.class);
        activity.userCenter = (IUserCenter) graph.apply(IUserCenter.class);
        activity.userSession = (IUserSession) graph.apply(IUserSession.class);
        activity.feedBackService = (IFeedBackService) graph.apply(IFeedBackService.class);
        activity.hostApp = (IHostApp) graph.apply(IHostApp.class);
        activity.appUpdater = (IAppUpdater) graph.apply(IAppUpdater.class);
        activity.share = (Share) graph.apply(Share.class);
        activity.redPacketService = (IRedPacketService) graph.apply(IRedPacketService.class);
    }
}
