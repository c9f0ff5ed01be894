/*
 * Creates a follow service for a screen and user and counts the live services for each user id.
 * The stored entry for a user is removed only when its last service is destroyed, so several
 * screens showing the same user can share the bookkeeping.
 */
package com.ss.android.ugc.user.follow.refactor;

import android.support.v4.app.FragmentActivity;

import com.ss.android.ugc.core.depend.follow.refactor.IFollowRepository;
import com.ss.android.ugc.core.depend.follow.refactor.IFollowService;
import com.ss.android.ugc.core.depend.follow.refactor.IFollowServiceCreateFactory;
import com.ss.android.ugc.core.depend.safeverifycode.ISafeVerifyCodeService;
import com.ss.android.ugc.core.model.user.api.IUser;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * Makes one FollowService for each screen and user it is asked for; the service lives as long as
 * the screen and removes itself here by user id when the screen is destroyed.
 */
public class FollowServiceCreateFactory implements IFollowServiceCreateFactory {
    private final IFollowRepository followRepository;
    private final Provider<ISafeVerifyCodeService> safeVerifyCodeService;
    /**
     * Holds only the latest service for each id, while serviceCounts counts every createService
     * call for that id.
     */
    private final Map<Long, IFollowService> services = new HashMap<>();
    private final Map<Long, Integer> serviceCounts = new HashMap<>();

    public FollowServiceCreateFactory(IFollowRepository followRepository, Provider<ISafeVerifyCodeService> safeVerifyCodeService) {
        this.followRepository = followRepository;
        this.safeVerifyCodeService = safeVerifyCodeService;
    }

    @Override
    public IFollowService createService(FragmentActivity activity, IUser user) {
        // Each service gets this factory and whatever the safe-verify provider returns at this
        // call.
        IFollowService service = new FollowService(activity, user, followRepository, this, safeVerifyCodeService.get());
        services.put(user.getId(), service);
        Integer count = serviceCounts.get(user.getId());
        // The first creation for an id stores 1; each later creation adds 1.
        serviceCounts.put(user.getId(), count == null ? 1 : count + 1);
        return service;
    }

    @Override
    public boolean destroyService(long userId) {
        // Example: two createService calls for id 7 give a count of 2. The first destroyService(7)
        // lowers it to 1 and returns true; the second removes both entries and returns true; a
        // third finds nothing and returns false.
        Integer count = serviceCounts.get(userId);
        if (count != null && count > 1) {
            serviceCounts.put(userId, count - 1);
            return true;
        }
        serviceCounts.remove(userId);
        return services.remove(userId) != null;
    }
}
