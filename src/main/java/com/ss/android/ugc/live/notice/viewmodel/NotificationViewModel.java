package com.ss.android.ugc.live.notice.viewmodel;

import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.repository.INoticeRepository;

import java.util.List;

/**
 * The notice list: loads it from the repository and opens folded rows in place.
 */
public class NotificationViewModel extends PagingViewModel<NotificationItem> {
    private final INoticeRepository repository;

    public NotificationViewModel(INoticeRepository repository) {
        this.repository = repository;
    }

    public INoticeRepository noticeRepository() {
        return repository;
    }

    /**
     * Loads the list again from the first page.
     */
    public void fetch() {
        register(repository.fetchNotice());
    }

    /**
     * Loads the notices of one group (a "see more" of a system notice).
     */
    public void fetchGroup(long groupId) {
        register(repository.fetchGroupNotice(groupId));
    }

    /**
     * Replaces the folded row at position with the notices it stands for.
     */
    public void showFold(int position) {
        if (listing() == null) {
            return;
        }
        NotificationItem item = listing().get(position);
        if (item == null || !item.isFolded()) {
            return;
        }
        List<NotificationItem> folded = item.getFoldNotices();
        listing().remove(position);
        listing().add(position, folded);
    }
}
