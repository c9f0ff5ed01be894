/*
 * A singleton that queues reward dialogs from several sources and lets at most one hold the
 * showing slot at a time. Source callbacks wrap each payload in a PolarisDialogConfig and pass it
 * to addWillingShowDialog, which stores it in a TreeMap ordered by type priority and then calls
 * tryShowWindows. tryShowWindows walks the queue, asks the foundation dependency about each entry,
 * and marks the chosen one as currentConfig; showDialog routes that config to the matching feature
 * manager. onDialogClose is the only shown code that clears currentConfig: it removes the entry,
 * can start the next one, and notifies listeners.
 */
package com.bytedance.polaris.dialog;

import android.app.Activity;
import android.os.Build;

import com.bytedance.common.utility.Lists;
import com.bytedance.polaris.depend.IPolarisFoundationDepend;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.depend.RedPacketCallback;
import com.bytedance.polaris.depend.RedPacketConfirmCallback;
import com.bytedance.polaris.feature.InvitationCodeManager;
import com.bytedance.polaris.feature.ProfitRemindManager;
import com.bytedance.polaris.feature.RedPacketManager;
import com.bytedance.polaris.feature.RedPacketPopUpInfoManager;
import com.bytedance.polaris.model.ProfitRemindConfig;
import com.bytedance.polaris.model.RedPacket;
import com.bytedance.polaris.model.RedPacketLoggedIn;
import com.bytedance.polaris.model.RedPacketPopUpInfo;
import com.bytedance.polaris.utils.Logger;
import com.bytedance.polaris.utils.UriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class PolarisDialogManager implements RedPacketCallback, RedPacketConfirmCallback, RedPacketPopUpInfoManager.PopUpListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the single instance built lazily by inst(). The constructor registers callbacks, so
     * building a second instance would register them twice.
     */
    public static volatile PolarisDialogManager sInst;

    /**
     * Keys are compared only by priority, so two types with equal priority would share one map
     * slot, and a null type counts as equal to any other. The order is ascending, so iteration
     * starts at the lowest value: POP_UP 97, then PROFIT_REMIND 98, INVITATION_CDOE 99 and
     * RED_PACKET 100.
     */
    private TreeMap<PolarisDialogType, PolarisDialogConfig> pendingDialogs = new TreeMap<>(new Comparator<PolarisDialogType>(){
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public int compare(PolarisDialogType type1, PolarisDialogType type2) {
            if ((type1 == null || type2 == null) || type1.priority == type2.priority) {
                return 0;
            } else {
                return type1.priority > type2.priority ? 1 : -1;
            }
        }
    });
    /**
     * Set in onRedPacketNotify and never reset here, so the big-dialog confirm path runs at most
     * once for the life of the singleton.
     */
    private boolean bigDialogShown;
    /**
     * The entry chosen by tryShowWindows. While it is set and flagged as showing, tryShowWindows
     * returns early, so nothing else can open until onDialogClose clears it.
     */
    private PolarisDialogConfig currentConfig;

    private List<PolarisDialogListener> listeners = new ArrayList<>();

    /**
     * Returns the live list, so a caller that changes it changes who onDialogClose notifies.
     */
    public List<PolarisDialogListener> getPolarisDialogListenerList() {
        return listeners;
    }

    public interface PolarisDialogListener {
        void onPolarisDialogClose(PolarisDialogType type, boolean hasNext, boolean isManual);
    }

    /**
     * Passes this manager as the PopUpListener, so pop-up results arrive in onPopUpInfoReady.
     */
    private RedPacketPopUpInfoManager popUpInfoManager = new RedPacketPopUpInfoManager("my_tab", this);

    private PolarisDialogManager() {
        // Registers for red packet notify and failure callbacks, plus confirm callbacks. These
        // feed onRedPacketNotify, onRedPacketFailed and onRedPacketConfirm.
        Polaris.addRedPacketCallback(this);
        Polaris.addConfirmCallback(this);
    }

    public static PolarisDialogManager inst() {
        // Each method here first asks PatchProxy whether a hot patch covers it. If one does, the
        // call goes to accessDispatch and the body below is skipped.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 403, new Class[0], PolarisDialogManager.class)) {
            return (PolarisDialogManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 403, new Class[0], PolarisDialogManager.class);
        } else {
            // Double-checked locking; sInst is volatile, so a fully constructed manager is
            // published.
            if (sInst == null) {
                synchronized (PolarisDialogManager.class) {
                    if (sInst == null) {
                        sInst = new PolarisDialogManager();
                    }
                }
            }
            return sInst;
        }
    }

    public boolean isPolarisDialogShowing() {
        // The showing flag is set only by tryShowWindows, for canShowDialog results 1 and 2. It
        // stays true until onDialogClose drops currentConfig.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 406, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 406, new Class[0], Boolean.TYPE)).booleanValue() : (currentConfig == null || !currentConfig.isShowing()) ? false : true;
    }

    /**
     * Only starts fetches and queues nothing itself; dialogs are queued when the callbacks below
     * are invoked. Nothing happens when no foundation dependency is set. A logged-in user triggers
     * only the logged-in red packet request; otherwise the new-user packet, the profit remind
     * config and the pop-up info are all requested.
     */
    public void requestPolarisDialogs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 404, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 404, new Class[0], Void.TYPE);
        } else {
            IPolarisFoundationDepend foundationDepend = Polaris.getFoundationDepend();
            if (foundationDepend != null) {
                if (foundationDepend.isLogin()) {
                    RedPacketManager.inst().tryGetLoggedInUserRedPacket();
                } else {
                    RedPacketManager.inst().tryGetNewUserRedPacket();
                    ProfitRemindManager.inst().tryFetchProfitRemindConfig();
                    if (popUpInfoManager != null) {
                        popUpInfoManager.getPopUpInfo();
                    }
                }
            }
        }
    }

    public void addPolarisDialogListener(PolarisDialogListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 413, new Class[]{PolarisDialogListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 413, new Class[]{PolarisDialogListener.class}, Void.TYPE);
            return;
        }
        // Recreates the list if it is null. Duplicates are not checked, so a listener added twice
        // is notified twice per close.
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    @Override
    public void onPopUpInfoReady(RedPacketPopUpInfo popUpInfo) {
        if (PatchProxy.isSupport(new Object[]{popUpInfo}, this, changeQuickRedirect, false, 410, new Class[]{RedPacketPopUpInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{popUpInfo}, this, changeQuickRedirect, false, 410, new Class[]{RedPacketPopUpInfo.class}, Void.TYPE);
        } else if (popUpInfo != null) {
            PolarisDialogConfig<RedPacketPopUpInfo> config = new PolarisDialogConfig<>(popUpInfo);
            config.setType(PolarisDialogType.POP_UP);
            addWillingShowDialog(config);
        }
    }

    @Override
    public void onRedPacketConfirm(RedPacketLoggedIn redPacket) {
        if (PatchProxy.isSupport(new Object[]{redPacket}, this, changeQuickRedirect, false, 415, new Class[]{RedPacketLoggedIn.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{redPacket}, this, changeQuickRedirect, false, 415, new Class[]{RedPacketLoggedIn.class}, Void.TYPE);
        } else {
            // Queued under RED_PACKET, the same key used by onRedPacketNotify, so whichever
            // arrives later replaces the earlier pending one.
            PolarisDialogConfig<RedPacketLoggedIn> config = new PolarisDialogConfig<>(redPacket);
            config.setType(PolarisDialogType.RED_PACKET);
            addWillingShowDialog(config);
        }
    }

    public void removePolarisDialogListener(PolarisDialogListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 414, new Class[]{PolarisDialogListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 414, new Class[]{PolarisDialogListener.class}, Void.TYPE);
        } else if (listeners != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Configs with a null type are dropped. Otherwise a pending config of the same type is
     * replaced, keeping at most one per type, and a show attempt runs at once on the current
     * activity.
     */
    public <T> void addWillingShowDialog(PolarisDialogConfig<T> polarisDialog) {
        if (PatchProxy.isSupport(new Object[]{polarisDialog}, this, changeQuickRedirect, false, 408, new Class[]{PolarisDialogConfig.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{polarisDialog}, this, changeQuickRedirect, false, 408, new Class[]{PolarisDialogConfig.class}, Void.TYPE);
            return;
        }
        PolarisDialogType type = polarisDialog.getType();
        if (type != null) {
            if (pendingDialogs.containsKey(type)) {
                pendingDialogs.remove(type);
            }
            pendingDialogs.put(type,polarisDialog);
            tryShowWindows(Polaris.getCurActivity());
        }
    }

    /**
     * Sends the config to the feature manager for its type. Any exception from that manager counts
     * as not shown. A dialog that was not shown is closed with showNext set, which frees the slot
     * and moves on to the next pending entry.
     */
    private void showDialog(PolarisDialogConfig dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 409, new Class[]{PolarisDialogConfig.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, 409, new Class[]{PolarisDialogConfig.class}, Void.TYPE);
            return;
        }
        if (dialog != null) {
            boolean shown;
            if (dialog.getType() == PolarisDialogType.RED_PACKET) {
                try {
                    shown = RedPacketManager.inst().tryShowRedPacketGuide(dialog);
                } catch (Throwable throwable) {
                    Logger.e("polaris", throwable.getMessage(), throwable);
                    shown = false;
                }
            } else {
                // Types other than RED_PACKET start as not shown. The branches below can set the
                // flag only for their own type.
                shown = false;
            }
            if (dialog.getType() == PolarisDialogType.PROFIT_REMIND) {
                try {
                    shown = ProfitRemindManager.inst().showProfitRemindDialog((ProfitRemindConfig) dialog.getData());
                } catch (Throwable throwable) {
                    Logger.e("polaris", throwable.getMessage(), throwable);
                }
            }
            if (dialog.getType() == PolarisDialogType.POP_UP) {
                try {
                    // A null pop-up manager leaves the flag false, so this dialog is closed and
                    // skipped.
                    if (popUpInfoManager != null) {
                        shown = popUpInfoManager.showMineRedPacketActivityDialog((RedPacketPopUpInfo) dialog.getData());
                    }
                } catch (Throwable throwable) {
                    Logger.e("polaris", throwable.getMessage(), throwable);
                }
            }
            if (dialog.getType() == PolarisDialogType.INVITATION_CDOE) {
                try {
                    shown = InvitationCodeManager.inst().tryShowInvitationCodeDialog();
                } catch (Throwable throwable) {
                    Logger.e("polaris", throwable.getMessage(), throwable);
                }
            }
            if (!shown) {
                onDialogClose(true, false);
            }
        }
    }

    @Override
    public void onRedPacketNotify(int type) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(type)}, this, changeQuickRedirect, false, 411, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(type)}, this, changeQuickRedirect, false, 411, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The packet is looked up by the fixed key 10001, whatever the notify type is. Without a
        // cached packet, the notification does nothing.
        RedPacket redPacketByType = Polaris.getMemRedPacketByType(10001);
        if (redPacketByType != null) {
            JSONObject params = new JSONObject();
            try {
                // Records whether an activity is present when the pre-show event is sent. A JSON
                // failure only leaves the field out.
                params.put("hasActivity", Polaris.getCurActivity() != null);
            } catch (Exception e) {
            }
            Polaris.getFoundationDepend().onEventV3("big_red_packet_pre_show", params);
            // For notify type 10003 the packet is never queued. The confirm URL is opened
            // directly, tagged from_login=false, but only when skinType is 1 and neither this
            // manager nor RedPacketManager has already shown the big dialog.
            if (type == 10003) {
                if (redPacketByType.skinType == 1 && !bigDialogShown && !RedPacketManager.inst().hasShowBigDialog()) {
                    bigDialogShown = true;
                    Polaris.confirm(UriUtils.appendParams(redPacketByType.confirmUrl, "from_login", "false"));
                }
                return;
            }
            // Every other notify type queues the cached packet as a RED_PACKET dialog.
            PolarisDialogConfig<RedPacket> config = new PolarisDialogConfig<>(redPacketByType);
            config.setType(PolarisDialogType.RED_PACKET);
            addWillingShowDialog(config);
        }
    }

    public void tryShowWindows(Activity activty) {
        if (PatchProxy.isSupport(new Object[]{activty}, this, changeQuickRedirect, false, 405, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activty}, this, changeQuickRedirect, false, 405, new Class[]{Activity.class}, Void.TYPE);
        } else if (activty != null && !activty.isFinishing() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activty.isDestroyed())){
            // Does nothing while a dialog holds the slot or when the queue is empty.
            if (isPolarisDialogShowing() || pendingDialogs == null || pendingDialogs.size() == 0) {
                return;
            }
            IPolarisFoundationDepend foundationDepend = Polaris.getFoundationDepend();
            if (foundationDepend != null) {
                Iterator<Map.Entry<PolarisDialogType, PolarisDialogConfig>> iterator = this.pendingDialogs.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<PolarisDialogType, PolarisDialogConfig> entry = iterator.next();
                    if(entry == null || entry.getKey() == null || entry.getValue() == null) {
                        continue;
                    }
                    // Entries are asked about in ascending priority order, and the first one
                    // answered with 1 or 2 wins. For example, if POP_UP and RED_PACKET are both
                    // pending and both get 2, POP_UP is shown first. Answers 0, 3 and any unlisted
                    // value leave the entry queued and go on to the next.
                    switch (foundationDepend.canShowDialog(activty, entry.getValue().getType())) {
                        case 0:
                        case 3:
                        default:
                            break;
                        case 1:
                            // Claims the showing slot without calling showDialog. The queue stays
                            // blocked until onDialogClose runs.
                            this.currentConfig = entry.getValue();
                            this.currentConfig.setIsShowing(true);
                            return;
                        case 2:
                            // Claims the slot and shows the dialog at once. If showDialog fails,
                            // it calls onDialogClose, which re-enters this method for the next
                            // entry.
                            this.currentConfig = entry.getValue();
                            this.currentConfig.setIsShowing(true);
                            showDialog(this.currentConfig);
                            return;
                        case 4:
                            // remove through the iterator so the loop can go on
                            iterator.remove();
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onRedPacketConfirmFailed(String msg, int errorCode) {
    }

    /**
     *if show Next Dialog
     *if is Manual
     */
    public void onDialogClose(boolean showNext, boolean isManually) {
        if (PatchProxy.isSupport(new Object[]{new Byte(showNext ? (byte) 1 : (byte) 0),new Byte(isManually ? (byte) 1: (byte) 0)}, this, changeQuickRedirect, false, 407, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(showNext ? (byte) 1 : (byte) 0),new Byte(isManually ? (byte) 1: (byte) 0) }, this, changeQuickRedirect, false, 407, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
        } else {
            // Stays null when nothing was current, and listeners then receive a null type.
            PolarisDialogType type = null;
            if (currentConfig != null) {
                type = currentConfig.getType();
                // Removes the closed entry from the queue by its type, so it is not offered again.
                if (pendingDialogs.containsKey(currentConfig.getType())) {
                    pendingDialogs.remove(currentConfig.getType());
                }
                currentConfig = null;
            }
            // The next show attempt runs before listeners are told, so their hasNext flag reflects
            // the queue after that attempt. A dialog just started is still pending, so it counts.
            if (showNext) {
                tryShowWindows(Polaris.getCurActivity());
            }
            if (!Lists.isEmpty(listeners)) {
                for (PolarisDialogListener listener : listeners) {
                    // hasNext is false whenever showNext is false, even if other dialogs are still
                    // queued.
                    listener.onPolarisDialogClose(type, showNext && pendingDialogs != null && pendingDialogs.size() > 0, isManually);
                }
            }
        }
    }

    @Override
    public void onRedPacketFailed(int type, int reason, String msg) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), new Integer(reason), msg}, this, changeQuickRedirect, false, 412, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), new Integer(reason), msg}, this, changeQuickRedirect, false, 412, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        // Reports the failure reason as errorCode together with errorMsg. A JSON failure only
        // leaves fields out, but the event is still sent.
        JSONObject params = new JSONObject();
        try {
            params.put("errorCode", reason);
            params.put("errorMsg", msg);
        } catch (Exception e) {
        }
        Polaris.getFoundationDepend().onEventV3("big_red_packet_show_fail", params);
    }
}
