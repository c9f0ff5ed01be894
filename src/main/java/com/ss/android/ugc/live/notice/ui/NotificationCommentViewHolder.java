/*
 * Displays one comment-type notification in a list row: the author avatar, a header line, the
 * comment or mention text, an optional reply line, the receive time and a video cover. bind
 * validates the item, caches it with its media id and comment, and fills each view through the
 * setContent helpers. The click handlers later reread the cached noticeItem and revalidate it, so
 * they do nothing until a valid bind has happened. Row and text clicks open the media detail, a
 * cover click opens the detail with no comment, and an avatar click opens a profile or an upgrade
 * prompt. Each method other than the constructors first asks PatchProxy whether a redirect is
 * registered and, if so, runs that instead of its body.
 */
package com.ss.android.ugc.live.notice.ui;

import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.bytedance.ies.uikit.util.RtlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.upgrade.IAppUpgradeGuidance;
import com.ss.android.ugc.core.upgrade.UpgradeSource;
import com.ss.android.ugc.core.utils.ImageUtil;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.detail.DetailNavigator;
import com.ss.android.ugc.live.emoji.view.EmojiTextView;
import com.ss.android.ugc.live.notice.model.NotificationContent;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.util.NoticeLogger;
import com.ss.android.ugc.live.notice.util.NoticeNavigator;
import com.ss.android.ugc.live.notice.util.NoticeTextHelper;
import com.ss.android.ugc.live.notice.util.NoticeValidator;
import com.ss.android.ugc.live.tools.utils.ClickUtils;
import com.ss.android.ugc.live.update.UpdateChecker;
import com.ss.android.ugc.livelite.R;

import java.util.HashMap;
import java.util.List;

public class NotificationCommentViewHolder extends BaseNoticeViewHolder {
   /**
    * Redirect slot consulted by every PatchProxy.isSupport call in this class. A handler
    * registered here for a method replaces that method's body.
    */
   public static ChangeQuickRedirect changeQuickRedirect;
   @BindView(2131493167)
   EmojiTextView contentTextViewSec;
   @BindView(2131493168)
   EmojiTextView contentTextViewThird;
   @BindView(2131493166)
   AutoRTLTextView contentView;
   @BindView(2131493170)
   TextView contentViewTime;
   @BindView(2131493458)
   ImageView coverView;
   @BindView(2131493410)
   LiveHeadView headView;
   /**
    * The four pattern strings are read only by getPattern, one per handled notification type.
    */
   @BindString(2132082871)
   String itemAtSomeonePattern;
   @BindString(2132083610)
   String myCommentPrefix;
   @BindString(2132082870)
   String atSomeonePattern;
   @BindString(2132083041)
   String commentIsDelete;
   @BindString(2132083058)
   String commentPattern;
   private ItemComment itemComment;
   /**
    * Starts at -1 and is overwritten by bind only when the item has media. A bind whose item has
    * no media therefore keeps the value from an earlier bind.
    */
   private long mediaId;
   /**
    * Holds the last item that passed validation in bind. onClickHead, onContentClicked,
    * onCoverClicked and onClickToDetail all read it and validate it again before acting.
    */
   private NotificationItem noticeItem;
   private int position;
   @BindString(2132083055)
   String replyCommentPattern;
   private String tag;
   /**
    * Used only by onClickHead to show the upgrade prompt for a user with a live room.
    */
   private IAppUpgradeGuidance upgradeGuidance;
   /**
    * Passed to every NoticeNavigator.goToDetail call in this class.
    */
   private DetailNavigator detailContext;

   /**
    * This constructor leaves tag null. The other constructor records it.
    */
   public NotificationCommentViewHolder(View view, IAppUpgradeGuidance upgradeGuidance, DetailNavigator detailContext) {
      super(view);
      this.mediaId = -1L;
      this.upgradeGuidance = upgradeGuidance;
      this.detailContext = detailContext;
      ButterKnife.bind(this, view);
   }

   /**
    * Same setup as the first constructor, except that tag is stored after ButterKnife.bind runs.
    */
   public NotificationCommentViewHolder(View view, String tag, IAppUpgradeGuidance upgradeGuidance, DetailNavigator detailContext) {
      super(view);
      this.mediaId = -1L;
      this.upgradeGuidance = upgradeGuidance;
      ButterKnife.bind(this, view);
      this.tag = tag;
      this.detailContext = detailContext;
   }

   /**
    * Sends the click_avatar_living event with source set to notification. It is called only from
    * the upgrade-prompt branch of onClickHead.
    */
   private void reportAvatarClick() {
      if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11316, new Class[0], Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11316, new Class[0], Void.TYPE);
      } else {
         HashMap params = new HashMap();
         params.put("source", "notification");
         MobClickCombinerHs.onEventV3("click_avatar_living", params);
      }
   }

   /**
    * If NoticeValidator rejects the item, nothing changes, so the row keeps the text, cover and
    * listener left by any previous bind.
    */
   public void bind(final NotificationItem item, int position) {
      if(PatchProxy.isSupport(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 11320, new Class[]{NotificationItem.class, Integer.TYPE}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 11320, new Class[]{NotificationItem.class, Integer.TYPE}, Void.TYPE);
      } else {
         if(NoticeValidator.isValid(item)) {
            this.noticeItem = item;
            this.position = position;
            NotificationContent content = item.getContent();
            Media media = content.getMedia();
            ItemComment comment = content.getComment();
            User user = item.getContent().getUser();
            this.itemComment = comment;
            // The cover lookup further down checks media for null separately.
            if(media != null) {
               // mediaId is only refreshed here; when media is null the earlier value stays.
               this.mediaId = media.getId();
            }

            // Fills the text lines first. Each helper reads from item itself rather than from the
            // locals above.
            this.setContentString(user, item);
            this.setContentTime(item);
            this.setContentSecString(item);
            this.setContentThirdString(item);
            // Hides the cover when there is no media or the cover thumbnail's url list is null or
            // empty. For example, an empty url list hides it, while a list with one url loads it
            // and shows the view. The check calls getVideoModel and getCoverThumbModel without
            // null checks, so both must be present whenever media is.
            if(media == null || media.getVideoModel().getCoverThumbModel().urls == null || media.getVideoModel().getCoverThumbModel().urls.size() <= 0) {
               this.coverView.setVisibility(View.GONE);
            } else {
               ImageUtil.loadImage(this.coverView, media.getVideoModel().getCoverThumbModel());
               this.coverView.setVisibility(View.VISIBLE);
            }

            // NoticeNavigator.bindHead fills the avatar view from the user.
            NoticeNavigator.bindHead(this.headView, user);
            // A new row listener replaces the old one on each valid bind. It captures this item
            // for logging, but navigation goes through onClickToDetail, which reads noticeItem.
            this.itemView.setOnClickListener(new OnClickListener() {
               public static ChangeQuickRedirect changeQuickRedirect;

               final void handleCellClick(View view) {
                  if(PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11329, new Class[]{View.class}, Void.TYPE)) {
                     PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11329, new Class[]{View.class}, Void.TYPE);
                  } else if(!ClickUtils.isDoubleClick(view.getId(), 1000L)) {
                     NoticeLogger.mocCellClick(NotificationCommentViewHolder.this.itemView.getContext(), item, "click_cell");
                     NotificationCommentViewHolder.this.onClickToDetail();
                  }

               }

               public void onClick(View view) {
                  if(PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11328, new Class[]{View.class}, Void.TYPE)) {
                     PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11328, new Class[]{View.class}, Void.TYPE);
                  } else {
                     handleCellClick(view);
                  }

               }
            });
         }

      }
   }

   public int dp2px(int dp) {
      // Returns ResUtil.dp2Px(dp) unless a redirect supplies the value.
      return PatchProxy.isSupport(new Object[]{new Integer(dp)}, this, changeQuickRedirect, false, 11321, new Class[]{Integer.TYPE}, Integer.TYPE)?((Integer)PatchProxy.accessDispatch(new Object[]{new Integer(dp)}, this, changeQuickRedirect, false, 11321, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue():ResUtil.dp2Px(dp);
   }

   public String getPattern(NotificationItem item) {
      String pattern;
      if(PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 11322, new Class[]{NotificationItem.class}, String.class)) {
         pattern = (String)PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 11322, new Class[]{NotificationItem.class}, String.class);
      } else {
         // Maps the notification type to a bound pattern string: 31 gives commentPattern, 32 gives
         // replyCommentPattern, 46 gives atSomeonePattern and 77 gives itemAtSomeonePattern. Any
         // other type gives an empty string.
         switch(item.getType()) {
         case 31:
            pattern = this.commentPattern;
            break;
         case 32:
            pattern = this.replyCommentPattern;
            break;
         case 46:
            pattern = this.atSomeonePattern;
            break;
         case 77:
            pattern = this.itemAtSomeonePattern;
            break;
         default:
            pattern = "";
         }
      }

      return pattern;
   }

   @OnClick({2131493410})
   public void onClickHead() {
      if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11315, new Class[0], Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11315, new Class[0], Void.TYPE);
      } else if(NoticeValidator.isValid(this.noticeItem)) {
         NotificationContent content = this.noticeItem.getContent();
         User user = content.getUser();
         // A user with a nonzero live room id gets the upgrade prompt, plus the avatar event, but
         // only when UpdateChecker.canShowUpdate allows it. Otherwise, including when user is null
         // or the room id is 0, the profile screen opens.
         if(user != null && user.getLiveRoomId() != 0L && UpdateChecker.canShowUpdate()) {
            this.upgradeGuidance.showGuidance(this.itemView.getContext(), R.string.g4, R.string.oa, "notification", true, UpgradeSource.livemessage);
            this.reportAvatarClick();
         } else {
            content.getComment();
            NoticeNavigator.goToProfile(this.itemView.getContext(), content.getUser());
         }
      }

   }

   @OnClick({2131493166, 2131493167, 2131493168})
   public void onContentClicked() {
      if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11319, new Class[0], Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11319, new Class[0], Void.TYPE);
      } else if(!ClickUtils.isDoubleClick(R.id.ahx, 1000L) && !ClickUtils.isDoubleClick(R.id.ahz, 1000L) && !ClickUtils.isDoubleClick(R.id.ai8, 1000L)) {
         // Logs the same click_cell event as a row click, then takes the same path to the detail.
         NoticeLogger.mocCellClick(this.itemView.getContext(), this.noticeItem, "click_cell");
         this.onClickToDetail();
      }

   }

   @OnClick({2131493458})
   public void onCoverClicked() {
      if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11318, new Class[0], Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11318, new Class[0], Void.TYPE);
      } else if(!ClickUtils.isDoubleClick(R.id.eo, 1000L) && NoticeValidator.isValid(this.noticeItem)) {
         Media media = this.noticeItem.getContent().getMedia();
         NoticeLogger.mocCellClick(this.itemView.getContext(), this.noticeItem, "click_video");
         NoticeNavigator.goToDetail(this.detailContext, this.itemView.getContext(), media);
      }

   }

   public void onClickToDetail() {
      if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11323, new Class[0], Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11323, new Class[0], Void.TYPE);
      } else if(NoticeValidator.isValid(this.noticeItem)) {
         Media media = this.noticeItem.getContent().getMedia();
         ItemComment comment = this.noticeItem.getContent().getComment();
         // Type 77 opens the detail with the media alone. Every other type also passes the comment
         // id and its reply-to id, so for those types the content must carry a non-null comment.
         if(this.noticeItem.getType() == 77) {
            NoticeNavigator.goToDetail(this.detailContext, this.itemView.getContext(), media);
         } else {
            NoticeNavigator.goToDetail(this.detailContext, this.itemView.getContext(), media, comment.getId(), comment.getReplyToCommentId());
         }
      }

   }

   public void setContentSecString(NotificationItem item) {
      if(PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 11326, new Class[]{NotificationItem.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 11326, new Class[]{NotificationItem.class}, Void.TYPE);
      } else {
         new SpannableString("");
         SpannableString text;
         // For type 77 the second line is built as a span from the media. For every other type it
         // is built from the comment.
         if(item.getType() == 77) {
            text = NoticeTextHelper.getDetailAtSpanString(item, this.contentTextViewSec.getContext(), item.getContent().getMedia());
         } else {
            text = NoticeTextHelper.getCommentSpanString(item, this.contentTextViewSec.getContext(), item.getContent().getComment());
         }

         this.contentTextViewSec.setText(text);
         this.contentTextViewSec.setTextColor(this.itemView.getContext().getResources().getColor(R.color.cp));
         // LinkMovementMethod lets clickable spans in the text receive taps. The touch listener
         // from NoticeTextHelper is installed alongside it.
         this.contentTextViewSec.setMovementMethod(LinkMovementMethod.getInstance());
         this.contentTextViewSec.setOnTouchListener(NoticeTextHelper.getLister());
         // The second line is always made visible, whatever the type.
         this.contentTextViewSec.setVisibility(View.VISIBLE);
      }
   }

   public void setContentString(IUser user, NotificationItem item) {
      if(PatchProxy.isSupport(new Object[]{user, item}, this, changeQuickRedirect, false, 11324, new Class[]{IUser.class, NotificationItem.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{user, item}, this, changeQuickRedirect, false, 11324, new Class[]{IUser.class, NotificationItem.class}, Void.TYPE);
      } else {
         // setTextDirection needs API 17. Right-to-left text is applied only when the app layout
         // is right-to-left.
         if(RtlUtils.isAppRTL(ResUtil.getContext()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.contentView.setTextDirection(View.TEXT_DIRECTION_RTL);
         }

         // The header text is built by NoticeTextHelper from the user and the item, using the
         // application context rather than the view's context.
         this.contentView.setText(NoticeTextHelper.getSpannableString(ResUtil.getContext(), user, item));
      }

   }

   public void setContentThirdString(NotificationItem item) {
      if(PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 11327, new Class[]{NotificationItem.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 11327, new Class[]{NotificationItem.class}, Void.TYPE);
      } else if(item.getType() != 32) {
         this.contentTextViewThird.setVisibility(View.GONE);
      } else {
         this.contentTextViewThird.setVisibility(View.VISIBLE);
         List replyComments = item.getContent().getComment().getReplyComments();
         // A status of 0 shows commentIsDelete whether or not replies exist, and this is checked
         // before the replies.
         if(item.getContent().getComment().getStatus() == 0) {
            this.contentTextViewThird.setText(this.commentIsDelete);
         } else if(replyComments != null && !replyComments.isEmpty()) {
            // Only the first reply is shown, prefixed with myCommentPrefix. For example, three
            // replies still produce one line built from replies.get(0).
            SpannableStringBuilder text = (new SpannableStringBuilder(this.myCommentPrefix)).append(NoticeTextHelper.getCommentSpanString(item, this.contentTextViewThird.getContext(), (ItemComment)replyComments.get(0)));
            this.contentTextViewThird.setText(text);
            this.contentTextViewThird.setVisibility(View.VISIBLE);
            this.contentTextViewThird.setMovementMethod(LinkMovementMethod.getInstance());
            this.contentTextViewThird.setOnTouchListener(NoticeTextHelper.getLister());
         } else {
            // A null or empty reply list hides the line again after it was made visible above.
            this.contentTextViewThird.setVisibility(View.GONE);
         }
      }

   }

   public void setContentTime(NotificationItem item) {
      if(PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 11325, new Class[]{NotificationItem.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 11325, new Class[]{NotificationItem.class}, Void.TYPE);
      } else {
         // The time text comes entirely from the item's howOldReceive; this view does no
         // formatting of its own.
         this.contentViewTime.setText(item.howOldReceive());
      }

   }
}
