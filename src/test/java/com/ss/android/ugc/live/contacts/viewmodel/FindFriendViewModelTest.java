package com.ss.android.ugc.live.contacts.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.contacts.ui.ContactsFriendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

import io.reactivex.Observable;

/**
 * The find-friends page opens the contacts friend list through the router, telling it which
 * friends and how many.
 */
@RunWith(RobolectricTestRunner.class)
public class FindFriendViewModelTest {
    @Test
    public void contactsEntryOpensContactsFriendList() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IUserCenter userCenter = (IUserCenter) Proxy.newProxyInstance(IUserCenter.class.getClassLoader(),
                new Class[]{IUserCenter.class}, (proxy, method, args) -> "observerUser".equals(method.getName()) ? Observable.never() : null);
        FindFriendViewModel viewModel = new FindFriendViewModel(target -> ((FindFriendViewModel) target).userCenter = userCenter, activity);

        viewModel.goContactsFriendActivity(1, 5, "friends_tab");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactsFriendActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("friend_type", -1));
        assertEquals(5, started.getIntExtra("friend_count", -1));
        assertEquals("friends_tab", started.getStringExtra("source"));
    }
}
