/*
 * Serves a web page's request to save a share picture. It checks the caller, the network, the
 * parameters and storage, asks for storage permission on Android 6.0 and above, then downloads the
 * image on a pool thread and draws the invitation code onto it. saveImage stores the checked
 * request in mPicShareInfo. checkPermissionAndDownloadImage, downloadIamgeInThread and handleMsg
 * all read it afterwards, so they act on whichever request was stored last. The runnable reports
 * back through downloadHandler with message what 256, and handleMsg turns that into an is_saved
 * answer sent via the JS bridge; every early failure answers is_saved false at once.
 */
package com.bytedance.polaris.browser.jsbridge.bridge;

import android.Manifest;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bytedance.common.utility.DigestUtils;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.concurrent.ThreadPlus;
import com.bytedance.polaris.base.IPolarisComponent;
import com.ss.android.ugc.core.utils.FileUtils;
import com.bytedance.polaris.browser.jsbridge.IJsMessageCallBack;
import com.bytedance.polaris.browser.jsbridge.JsMessage;
import com.bytedance.polaris.depend.IPolarisFoundationDepend;
import com.bytedance.polaris.depend.PermissionsResultCallback;
import com.bytedance.polaris.depend.Polaris;
import com.ss.android.ugc.core.image.BaseImageManager;
import com.bytedance.polaris.utils.ImagePreloadManager;
import com.bytedance.polaris.utils.Logger;
import com.bytedance.polaris.utils.PolarisComponentUtil;
import com.bytedance.polaris.utils.QRCodeUtil;
import com.bytedance.polaris.utils.UriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

import java.io.File;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class PictureShareBridge implements WeakHandler.IHandler, IJsMessageCallBack{
	/**
	 * Robust patch hook; when a patch sets it, each PatchProxy.isSupport check below sends the
	 * call to the patch and the method body after it is skipped.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private WeakReference<IPolarisComponent> componentRef;
	private final WeakReference<Activity> activityRef;
	private final PolarisJsBridge jsBridge;
	/**
	 * Bound to the main looper with this class as its IHandler, so results sent from the download
	 * thread run handleMsg on the main thread.
	 */
	private Handler downloadHandler = new WeakHandler(Looper.getMainLooper(), this);
	/**
	 * Request currently in progress; set in saveImage only after the activity, network and params
	 * checks pass.
	 */
	public PicShareInfo mPicShareInfo;
	private Activity getActivity() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 249, new Class[0], Activity.class)) {
			return (Activity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 249, new Class[0], Activity.class);
		}
		// Null when no activity reference was given or the activity has been collected.
		return this.activityRef != null ? this.activityRef.get() : null;
	}
	private boolean isComponentActive() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 250, new Class[0], boolean.class)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 250, new Class[0], boolean.class)).booleanValue();
		}
		// A missing component reference passes null to isActive.
		return PolarisComponentUtil.isActive(this.componentRef != null ? this.componentRef.get() : null);
	}
	@Override
	public void onResume() {
	}
	@Override
	public void onPause() {
	}
	/**
	 * One save request: drawing settings from the page params plus the reply object and callback
	 * id the result goes to.
	 */
	private static class PicShareInfo {
		public static ChangeQuickRedirect changeQuickRedirect;
		 String imageUrl;
		 String invitationCode;
		 String textColor;
		 int textFont;
		 int topMargin;
		 int leftMargin;
		 String channel;
		 JSONObject callbackParams;
		 String callbackName;

		
		/**
		 * Null input leaves every field unset. Text colour falls back to #ffffff when absent or
		 * empty, and text_font and top_margin treat 0 like absent, so {"text_font":0} yields 22
		 * and a missing top_margin yields 220.
		 */
		public void extractData(JSONObject jsonObject) {
			if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false, 261, new Class[]{JSONObject.class}, void.class)) {
				PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false, 261, new Class[]{JSONObject.class}, void.class);
				return;
			}
			if (jsonObject != null) {
				this.imageUrl = jsonObject.optString("image_url");
				this.textColor = jsonObject.optString("text_color", "#ffffff");
				if (TextUtils.isEmpty(this.textColor)) {
					this.textColor = "#ffffff";
				}
				this.textFont = jsonObject.optInt("text_font", 22);
				if (this.textFont == 0) {
					this.textFont = 22;
				}
				this.topMargin = jsonObject.optInt("top_margin", 220);
				if (this.topMargin == 0) {
					this.topMargin = 220;
				}
				// Unlike the other numbers, 0 is a valid left margin and is the default.
				this.leftMargin = jsonObject.optInt("left_margin");
				this.invitationCode = jsonObject.optString("invitation_code");
				this.channel = jsonObject.optString("channel", "");
			}
		}
	}
	/**
	 * Returns false when the save starts, since the answer arrives later through
	 * sendShareCallbackMsg; for an inactive component it writes is_saved false into jsonObject and
	 * returns true. An exception in either branch is swallowed and yields false.
	 */
	@Override
	public boolean processJsMsg(JsMessage msg, JSONObject jsonObject) {
		if (PatchProxy.isSupport(new Object[]{msg, jsonObject}, this, changeQuickRedirect, false, 246, new Class[]{JsMessage.class, JSONObject.class}, boolean.class)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[]{msg, jsonObject}, this, changeQuickRedirect, false, 246, new Class[]{JsMessage.class, JSONObject.class}, boolean.class);
		}
		boolean handleResult = false;
		try {
			getActivity();
			if(isComponentActive()){
			// msg.callbackId becomes the callback name, and jsonObject the reply object that
			// is_saved is later written into.
			saveImage(msg.params, jsonObject, msg.callbackId);
			}else{
				jsonObject.put("is_saved",false);
				handleResult=true;
			}
		} catch (Exception e) {
		}
		return handleResult;
	}


	/**
	 * Checks run in order: activity, network, params, image_url, writable storage; the first
	 * failure answers is_saved false and stops, and only when all pass does the permission and
	 * download step begin.
	 */
	public void saveImage(JSONObject params, JSONObject callbackParams, String callbackName) {
		if (PatchProxy.isSupport(new Object[]{params, callbackParams, callbackName}, this, changeQuickRedirect, false, 251, new Class[]{JSONObject.class, JSONObject.class, String.class}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{params, callbackParams, callbackName}, this, changeQuickRedirect, false, 251, new Class[]{JSONObject.class, JSONObject.class, String.class}, void.class);
			return;
		}
		// Every failure answers this request's own callback, not the previous one's.
		PicShareInfo shareInfo = new PicShareInfo();
		shareInfo.callbackParams = callbackParams;
		shareInfo.callbackName = callbackName;
		Activity activity = getActivity();
		if (activity == null) {
			sendShareCallbackMsg(shareInfo, false);
			return;
		}
		
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			sendShareCallbackMsg(shareInfo, false);
			return;
		}
		
		if (params == null) {
			sendShareCallbackMsg(shareInfo, false);
			return;
		}
		// Becomes the shared current request only once params exist, so the earlier failures never
		// replace it.
		mPicShareInfo = shareInfo;
		
		mPicShareInfo.extractData(params);
		
		// Prefixes the label once: "ABC" becomes "邀请码：ABC", while a code already containing the
		// label, or an empty code, is left as is.
		if(!TextUtils.isEmpty(mPicShareInfo.invitationCode)&&!mPicShareInfo.invitationCode.contains("邀请码：")){
		mPicShareInfo.invitationCode = "邀请码：" + mPicShareInfo.invitationCode;
    }
    
		// Checked after extraction, so a params object without image_url fails here.
		if (TextUtils.isEmpty(mPicShareInfo.imageUrl)) {
			sendShareCallbackMsg(mPicShareInfo, false);
			return;
		}
		
		if (!FileUtils.isSdcardWritable()) {
			Polaris.getFoundationDepend().showToast(activity, activity.getResources().getString(R.string.aad), R.drawable.nl);
			sendShareCallbackMsg(mPicShareInfo, false);
			return;
		}
		
		checkPermissionAndDownloadImage();
		
	}

	/**
	 * Reads the shared mPicShareInfo, so it must run after saveImage has set it. Below Android 6.0
	 * the download starts directly; from 6.0 on it starts only from onGranted.
	 */
	public void checkPermissionAndDownloadImage() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 252, new Class[0], void.class)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 252, new Class[0], void.class);
			return;
		}
		
		final Activity activity = getActivity();
		if (activity == null) {
			sendShareCallbackMsg(mPicShareInfo, false);
			return;
		}

		final IPolarisFoundationDepend foundationDepend = Polaris.getFoundationDepend();
		if (foundationDepend != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// Logged before the permission dialog; the click event below records the outcome
				// as is_agree 1 or 0.
				foundationDepend.onEventV3("album_authorization_sys_pop",null);
				foundationDepend.requestPermission(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						new PermissionsResultCallback() {
							public static ChangeQuickRedirect changeQuickRedirect;

							@Override
							public void onGranted() {
								if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 255, new Class[0], void.class)) {
									PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 255, new Class[0], void.class);
									return;
								}
								// Logging failures are swallowed so they cannot stop the download.
								try{
								JSONObject extra = new JSONObject();
								extra.put("is_agree",1);
								foundationDepend.onEventV3("album_authorization_click",extra);
							  }catch(Throwable t){
								}
								// The loading indicator shown here is dismissed by the runnable
								// posted in downloadImage or by handleMsg.
								Polaris.getFoundationDepend().showLoading(activity);
								downloadIamgeInThread();
							}

							@Override
							public void onDenied(String permission) {
								if (PatchProxy.isSupport(new Object[]{permission}, this, changeQuickRedirect, false, 256, new Class[]{String.class}, void.class)) {
									PatchProxy.accessDispatch(new Object[]{permission}, this, changeQuickRedirect, false, 256, new Class[]{String.class}, void.class);
									return;
								}
							try{
								JSONObject extra = new JSONObject();
								extra.put("is_agree",0);
								foundationDepend.onEventV3("album_authorization_click",extra);
							  }catch(Throwable t){
								}
								// Denial answers the stored request with is_saved false.
								sendShareCallbackMsg(mPicShareInfo, false);
							}
						});
			} else {
				Polaris.getFoundationDepend().showLoading(activity);
				downloadIamgeInThread();
			}
		}


	}

	/**
	 * Hands the current request and the main-thread handler to a new runnable, which copies the
	 * image URL when it is built.
	 */
	public void downloadIamgeInThread() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 253, new Class[0], void.class)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 253, new Class[0], void.class);
			return;
		}
		ThreadPlus.submitRunnable(new DownloadImageRunnable(mPicShareInfo, downloadHandler));
	}


	/**
	 * Only what 256 is handled, the code DownloadImageRunnable.sendCallback uses, and its obj is
	 * the Boolean result. The reply goes to the request stored in mPicShareInfo when the message
	 * arrives.
	 */
	@Override
	public void handleMsg(Message msg) {
		if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 254, new Class[]{Message.class}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 254, new Class[]{Message.class}, void.class);
			return;
		}
		if (msg.what == 256) {
			Polaris.getFoundationDepend().dismissLoading();
			sendShareCallbackMsg(mPicShareInfo, (Boolean)msg.obj);
		}
	}

	/**
	 * A null shareInfo sends nothing. is_saved is written into the request's own reply object when
	 * it has one, else into a fresh object, then sent under its callback id.
	 */
	public void sendShareCallbackMsg(PicShareInfo shareInfo, boolean success) {
		if (PatchProxy.isSupport(new Object[]{shareInfo, new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 247, new Class[]{PicShareInfo.class, boolean.class}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{shareInfo, new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 247, new Class[]{PicShareInfo.class, boolean.class}, void.class);
			return;
		}
		if (shareInfo == null) {
			return;
		}
		JSONObject callbackParams = shareInfo.callbackParams == null ? new JSONObject() : shareInfo.callbackParams;
		try {
			callbackParams.put("is_saved", success);
		} catch (JSONException e) {
		}
		sendJsCallback(shareInfo.callbackName, callbackParams);
	}

	/**
	 * Does nothing when no bridge was supplied.
	 */
	private void sendJsCallback(String callbackName, JSONObject result) {
		if (PatchProxy.isSupport(new Object[]{callbackName, result}, this, changeQuickRedirect, false, 248, new Class[]{String.class, JSONObject.class}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{callbackName, result}, this, changeQuickRedirect, false, 248, new Class[]{String.class, JSONObject.class}, void.class);
			return;
		}
		if (jsBridge != null) {
			jsBridge.sendCallbackMsg(callbackName, result);
		}
	}

	/**
	 * The activity reference is kept as given, while the component is wrapped in a new weak
	 * reference.
	 */
	public PictureShareBridge(WeakReference<Activity> activityRef, IPolarisComponent component, PolarisJsBridge bridge) {
        super();
        this.activityRef = activityRef;
        this.componentRef = new WeakReference<IPolarisComponent>(component);
        this.jsBridge = bridge;
    }
	/**
	 * Runs on the ThreadPlus pool and never calls the bridge directly; every outcome goes back
	 * through the handler as a what 256 message.
	 */
	static class DownloadImageRunnable implements Runnable {
		public static ChangeQuickRedirect changeQuickRedirect;
		/**
		 * Copied from shareInfo in the constructor, so later changes to shareInfo's imageUrl do
		 * not affect this download.
		 */
		private String imageUrl;
		private PicShareInfo shareInfo;
		private Handler handler;

		@Override
		public void run() {
			if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 257, new Class[0], void.class)) {
				PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 257, new Class[0], void.class);
				return;
			}
			downloadImage(imageUrl);
		}

		// 只关心是否成功，失败时不需要关注失败原因
		public void sendCallback(boolean result) {
			if (PatchProxy.isSupport(new Object[]{new Byte(result ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 258, new Class[]{boolean.class}, void.class)) {
				PatchProxy.accessDispatch(new Object[]{new Byte(result ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 258, new Class[]{boolean.class}, void.class);
				return;
			}
			// handleMsg casts obj to Boolean, so only a Boolean may go here.
			Message msg = new Message();
			msg.what =  256;
			msg.obj = result;
			handler.sendMessage(msg);
		}

		/**
		 * Reuses a cached file named from the URL when present, otherwise downloads it. It then
		 * draws the text and writes the result back over the same file. Any throwable becomes a
		 * false result.
		 */
		public void downloadImage(String url) {
			if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 259, new Class[]{String.class}, void.class)) {
				PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 259, new Class[]{String.class}, void.class);
				return;
			}
			try {
				if (UriUtils.isHttpUrl(url)) {
					String format = url.substring(url.lastIndexOf(".") + 1);

					BaseImageManager imageManager = new BaseImageManager(Polaris.getApplication());
					// The MD5 of the URL keys the cache, so the same URL always maps to the same
					// path, name and directory.
					String key = DigestUtils.md5Hex(url);
					String imagePath = imageManager.getImagePath(key, format);
					String imageFileName = imageManager.getImageName(key, format);
					String dirPath = imageManager.getImageDir(imageFileName);

					// 等待图片下载，有时间限制，否则构建图片太耗时
					if (ImagePreloadManager.inst().isImageDownloading(url)) {
						// Polls after 1, 2 and 3 seconds, so at most 6 seconds are spent waiting;
						// if the preload is still running afterwards the code goes on anyway.
						for (int i = 1; i < 4; i++) {
							Thread.sleep(i * 1000);
							if (!ImagePreloadManager.inst().isImageDownloading(url)) {
								break;
							}
						}
					}

					boolean hasFile = false;
					// With unwritable storage hasFile stays false and the request fails.
					if (imageManager.isSdcardWritable()) {
						hasFile = (new File(imagePath)).isFile();
						if (!hasFile) {
							// downloadBigFile saves into dirPath under imageFileName, the same
							// file imagePath names, so later steps read it from imagePath.
							if(Polaris.getFoundationDepend() != null && Polaris.getFoundationDepend().downloadBigFile(url, 5120000, dirPath, imageFileName)) {
								hasFile = true;
							}else{
								hasFile = false;
							}
						}
					}
					if (!hasFile) {
						sendCallback(false);
						return;
					}
					
					// Hides the loading indicator on the main thread before the slower decode and
					// drawing work.
					handler.post(new Runnable() {
							public static ChangeQuickRedirect changeQuickRedirect;

							@Override
							public void run() {
								if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 260, new Class[0], void.class)) {
									PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 260, new Class[0], void.class);
									return;
								}
								Polaris.getFoundationDepend().dismissLoading();
							}
						});
					

					// 在图片上绘制邀请码
					final QRCodeUtil.WordInfo wordInfo = new QRCodeUtil.WordInfo();
					wordInfo.leftMargin = shareInfo.leftMargin;
					wordInfo.topMargin = shareInfo.topMargin;
					wordInfo.word = shareInfo.invitationCode;
					wordInfo.textColor = shareInfo.textColor;
					wordInfo.textFont = shareInfo.textFont;
					// Only the channel "system" turns gallery sending off; an empty or other
					// channel turns it on.
					wordInfo.needSendToGallery = "system".equals(shareInfo.channel) ? false : true;

					// The boolean from drawing and saving over imagePath becomes is_saved.
					if (QRCodeUtil.drawBitmapWithWord(BitmapFactory.decodeFile(imagePath), wordInfo, imagePath)) {
						sendCallback(true);
					} else {
						sendCallback(false);
					}
				} else {
					// Nothing downloads from a non-http address; answering false also hides the loading.
					sendCallback(false);
				}
			} catch (Throwable e) {
				Logger.d(e);
				// A file that is no image fails here; the page still hears the result.
				sendCallback(false);
			}
		}

		/**
		 * A null shareInfo is replaced by an empty one, so reading its fields here and in
		 * downloadImage cannot fail on null.
		 */
		public DownloadImageRunnable(@NonNull PicShareInfo shareInfo, Handler handler) {
			if (shareInfo == null) {
				shareInfo = new PicShareInfo();
			}
			imageUrl = shareInfo.imageUrl;
			this.handler = handler;
			this.shareInfo = shareInfo;
		}
	}
}
