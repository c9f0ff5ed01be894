/*
 * Builds the privacy settings screen out of blocks. A title bar comes first, then a list that
 * holds, from top to bottom, the video download, video download share, find by contacts, location
 * show and comment permission blocks, with empty blocks between the groups. onCreate builds this
 * tree and sets it as the content view. onActivityResult passes results on to the block manager.
 */
package com.ss.android.ugc.live.manager.privacy;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lightblock.BlockGroup;
import com.ss.android.lightblock.group.BlockList;
import com.ss.android.ugc.core.di.activity.DiAppCompatActivity;
import com.ss.android.ugc.core.lightblock.InjectableBlockManager;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.manager.block.EmptyBlock;
import com.ss.android.ugc.live.manager.privacy.block.CommentPermissionBlock;
import com.ss.android.ugc.live.manager.privacy.block.FindByContactsBlock;
import com.ss.android.ugc.live.manager.privacy.block.LocationShowBlock;
import com.ss.android.ugc.live.manager.privacy.block.TitlebarBlock;
import com.ss.android.ugc.live.manager.privacy.block.VideoDownloadBlock;
import com.ss.android.ugc.live.manager.privacy.block.VideoDownloadShareBlock;
import com.ss.android.ugc.livelite.R;

public class PrivacyManagerActivity extends DiAppCompatActivity {
  /**
   * Created in initBlocks; onActivityResult depends on it having been set, which requires onCreate
   * to have run first.
   */
  InjectableBlockManager blockManager;

  public static ChangeQuickRedirect changeQuickRedirect;

  private void initBlocks() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10396, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10396, new Class[0], Void.TYPE);
      return;
    }
    // Nested group that holds the settings blocks; blocks added to it appear in the order of the
    // addBlock calls.
    BlockGroup blockList = new BlockList().setBackgroundColor(ResUtil.getColor(R.color.g4));
    this.blockManager = new InjectableBlockManager(this);
    this.blockManager.addBlock(new TitlebarBlock()).addBlock(blockList).setBackgroundColor(ResUtil.getColor(R.color.g4));
    blockList.addBlock(new EmptyBlock(8)).addBlock(new VideoDownloadBlock()).addBlock(new VideoDownloadShareBlock())
        .addBlock(new EmptyBlock(8)).addBlock(new FindByContactsBlock()).addBlock(new EmptyBlock(8))
        .addBlock(new LocationShowBlock()).addBlock(new EmptyBlock(8))
        .addBlock(new CommentPermissionBlock());
    // The built root view becomes the whole content of the activity.
    setContentView(this.blockManager.build(-2));
  }

  @Override
  public void onCreate(Bundle bundle) {
    if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 10395, new Class[]{Bundle.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 10395, new Class[]{Bundle.class}, Void.TYPE);
      return;
    }
    super.onCreate(bundle);
    initBlocks();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent}, this, changeQuickRedirect, false, 10397, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent}, this, changeQuickRedirect, false, 10397, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
      return;
    }
    super.onActivityResult(requestCode, resultCode, intent);
    // Passed on unchanged to the block manager after the platform's own handling.
    this.blockManager.onActivityResult(requestCode, resultCode, intent);
  }
}
