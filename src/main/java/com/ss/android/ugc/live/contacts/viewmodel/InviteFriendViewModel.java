/*
 * Backs the invite-friends contact screen. init resets the selected count and registers the
 * repository's contact list. sendSms checks that count, then gathers the phone numbers of selected
 * items in listing() and builds one SMS SENDTO intent. Results leave only through LiveData, so the
 * view must observe startActivityIntent and toastLiveData to launch the intent or show messages.
 * init has to run before sendSms, because sendSms reads the count that init seeds with zero.
 */
package com.ss.android.ugc.live.contacts.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Intent;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.contacts.model.ContactItem;
import com.ss.android.ugc.live.contacts.repository.ContactRepository;
import com.ss.android.ugc.live.setting.ShareTextSetting;
import com.ss.android.ugc.livelite.R;

import dagger.MembersInjector;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendViewModel extends PagingViewModel<ContactItem> {

    /**
     * When a Robust patch is set here, each guarded method below forwards its call through
     * PatchProxy to that patch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned by the MembersInjector inside the constructor; it is package-private so the
     * injector can write it.
     */
    ContactRepository contactRepository;
    /**
     * Carries the SMS intent built by postSmsIntent; exposed read-only through
     * startActivityIntent.
     */
    private MutableLiveData<Intent> intentData = new MutableLiveData<>();
    /**
     * Number of chosen contacts that sendSms validates; handed out as MutableLiveData by
     * selectedFriendCount, so the view side can change it.
     */
    private MutableLiveData<Integer> selectedCountData = new MutableLiveData<>();
    private MutableLiveData<String> toastData = new MutableLiveData<>();

    public InviteFriendViewModel(MembersInjector<InviteFriendViewModel> inject) {
        inject.injectMembers(this);
    }

    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6146, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6146, new Class[0], Void.TYPE);
            return;
        }
        // postValue delivers on the main thread later, so observers see 0 after this call returns,
        // not during it.
        selectedCountData.postValue(0);
        register(contactRepository.selectContactList(ResUtil.getContext()));
    }

    public MutableLiveData<Integer> selectedFriendCount() {
        return selectedCountData;
    }

    public void sendSms() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6147, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6147, new Class[0], Void.TYPE);
            return;
        }
        // The LiveData value is unboxed here, so a count must already be present; init supplies
        // the first one.
        int count = selectedCountData.getValue();
        // Zero selected shows one toast, and more than 50 shows another formatted with the limit
        // 50. For example, a count of 51 is refused while 50 builds the intent.
        if (count == 0) {
            toastData.postValue(ResUtil.getString(R.string.m4));
        } else if (count > 50) {
            toastData.postValue(ResUtil.getString(R.string.m5, 50));
        } else {
            postSmsIntent(getSelectedPhoneNums(), ShareTextSetting.SMS_INVITE_TEXT.getValue());
        }
    }

    private List<String> getSelectedPhoneNums() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6148, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6148, new Class[0], List.class);
        }
        // Walks every loaded item of the paging listing and keeps the numbers of those marked
        // selected, in listing order; with nothing loaded it returns an empty list.
        List<String> selectedPhoneNums = new ArrayList();
        int size = listing().size();
        if (size > 0) {
            ContactItem item;
            for (int i = 0; i < size; i++) {
                item = listing().get(i);
                if (item.isSelected()) {
                    selectedPhoneNums.add(item.getPhoneNum());
                }
            }
        }
        return selectedPhoneNums;
    }

    private void postSmsIntent(List<String> phoneNumList, String smsBody) {
        if (PatchProxy.isSupport(new Object[]{phoneNumList, smsBody}, this, changeQuickRedirect, false, 6149, new Class[]{List.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{phoneNumList, smsBody}, this, changeQuickRedirect, false, 6149, new Class[]{List.class, String.class}, Void.TYPE);
            return;
        }
        // recipients are joined with ';' into a single smsto: uri
        StringBuilder ucUri = new StringBuilder("smsto:");
        // The separator goes only between entries: ["111","222"] gives smsto:111;222, one number
        // gives smsto:111, and an empty list leaves just smsto:.
        for (int i = 0; i < phoneNumList.size(); i++) {
            ucUri.append(phoneNumList.get(i));
            if (i != phoneNumList.size() - 1) {
                ucUri.append(";");
            }
        }
        Uri uri = Uri.parse(ucUri.toString());
        Intent sendIntent = new Intent("android.intent.action.SENDTO", uri);
        // The message text travels in the sms_body extra, not in the URI.
        sendIntent.putExtra("sms_body", smsBody);
        // The intent is only posted here; whoever observes startActivityIntent has to launch it.
        intentData.postValue(sendIntent);
    }

    public LiveData<Intent> startActivityIntent() {
        return intentData;
    }

    public LiveData<String> toastLiveData() {
        return toastData;
    }

    /**
     * Lets the view push its own message into the same toast stream that sendSms uses.
     */
    public void sendToast(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 6150, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 6150, new Class[]{String.class}, Void.TYPE);
        } else {
            toastData.postValue(msg);
        }
    }
}
