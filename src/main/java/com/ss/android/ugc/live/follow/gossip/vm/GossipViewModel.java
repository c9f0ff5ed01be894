/*
 * Holds the paging state of the gossip feed and registers the repository's gossip list only after
 * the fragment becomes visible to the user, and at most once per view model.
 * onFragmentUserVisibleHint records visibility and calls start, which calls registerGossipList;
 * the listRegistered flag stops a later visible hint from registering the list again. A refresh
 * that the base class accepts pushes 0 into the position LiveData. First-visit checks and the
 * entered-with-data marker go straight to the repository.
 */
package com.ss.android.ugc.live.follow.gossip.vm;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.follow.gossip.model.entity.GossipCell;
import com.ss.android.ugc.live.follow.gossip.model.GossipRepository;

public class GossipViewModel extends PagingViewModel<GossipCell> {
  public static ChangeQuickRedirect changeQuickRedirect;

  private GossipRepository repository;
  /**
   * Set after the first register call and never reset, so hiding and showing the fragment again
   * does not register a second list.
   */
  private boolean listRegistered;
  /**
   * Last value passed to onFragmentUserVisibleHint. It is false until the first hint, so calling
   * start() before then does nothing.
   */
  private boolean userVisible;
  /**
   * Exposed read-only through pos(). It changes only when a refresh succeeds.
   */
  private MutableLiveData<Integer> position = new MutableLiveData();

  public GossipViewModel(GossipRepository repository) {
    this.repository = repository;
  }

  /**
   * Can be called repeatedly, because registration happens at most once.
   */
  public void start() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9466, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9466, new Class[0], Void.TYPE);
      return;
    }

    if (userVisible) {
      registerGossipList();
    }
  }

  private void registerGossipList() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9467, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9467, new Class[0], Void.TYPE);
      return;
    }

    if (!listRegistered) {
      register(repository.getGossipList());
      listRegistered = true;
    }
  }

  /**
   * Each hint updates visibility first and then retries start(). A false hint therefore never
   * registers the list, and it does not undo a registration already made.
   */
  public void onFragmentUserVisibleHint(boolean visibleToUser) {
    if (PatchProxy.isSupport(new Object[]{visibleToUser ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 9469, new Class[] {boolean.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{visibleToUser ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 9469, new Class[] {boolean.class}, Void.TYPE);
      return;
    }

    this.userVisible = visibleToUser;
    start();
  }

  public boolean isFirstVisit() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9470, new Class[0], Boolean.TYPE)) {
      return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9470, new Class[0], Boolean.TYPE)).booleanValue();
    }

    return repository.isFirstVisitGossipWithData();
  }

  public void enterGossipWithData() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9471, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9471, new Class[0], Void.TYPE);
      return;
    }

    repository.enterGossipWithData();
  }

  public LiveData<Integer> pos() {
    return position;
  }

  @Override
  public boolean refresh() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9468, new Class[0], Boolean.TYPE)) {
      return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9468, new Class[0], Boolean.TYPE)).booleanValue();
    }

    // Position resets only when the base refresh returns true. If it returns false, observers of
    // pos() see no change.
    boolean result = super.refresh();
    if (result) {
      position.setValue(0);
    }

    return result;
  }
}
