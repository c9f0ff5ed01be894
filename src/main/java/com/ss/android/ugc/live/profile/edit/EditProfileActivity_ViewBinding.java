/*
 * Connects the edit-profile screen's layout to an EditProfileActivity by looking up each view,
 * storing it in the activity's fields and routing clicks to the activity's handler methods. The
 * constructor does all the lookups and listener wiring in one pass over the given root view. Every
 * click listener first asks PatchProxy whether a patch replaces it; if not, it calls the matching
 * activity method. unbind() reverses the work: it nulls the activity's view fields and detaches
 * every listener, and can only run once per binding.
 */
package com.ss.android.ugc.live.profile.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;

/**
 * T lets a subclass of EditProfileActivity reuse this binding; every field and method it touches
 * must exist on EditProfileActivity.
 */
public class EditProfileActivity_ViewBinding<T extends EditProfileActivity> implements Unbinder {
    /**
     * Non-null while bound; unbind() uses null here as its "already cleared" marker.
     */
    protected T target;
    /**
     * These View fields keep each view that received a click listener, so unbind() can remove
     * those listeners even for views that have no matching field on the activity.
     */
    private View clearNameView;
    private View copyHotsoonIdView;
    private View saveView;
    private View signatureView;
    private View headerView;
    private View birthdayLayoutView;
    private View headerLayoutView;
    private View backView;
    private View genderView;

    /**
     * Each findRequired call throws if its id is missing from source, so a layout lacking any of
     * these ids fails here before later views are wired; the quoted string names the field or
     * method in that error.
     */
    @UiThread
    public EditProfileActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Only the title id comes from com.ss.android.ugc.live.R; every other id comes from
        // com.ss.android.ugc.livelite.R, so both resource sets must define their ids.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
        target.nicknameEt = Utils.findRequiredViewAsType(source, com.ss.android.ugc.livelite.R.id.hj, "field 'nicknameEt'", EditText.class);
        // Looked up as a plain View first so the same instance can be cast into the activity field
        // and also kept here for listener removal.
        View clearNameSource = Utils.findRequiredView(source, com.ss.android.ugc.livelite.R.id.hl, "field 'clearNameTv' and method 'clearName'");
        target.clearNameTv = Utils.castView(clearNameSource, com.ss.android.ugc.livelite.R.id.hl, "field 'clearNameTv'", TextView.class);
        clearNameView = clearNameSource;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so double taps reach the handler once.
        clearNameSource.setOnClickListener(new DebouncingOnClickListener() {
            // Stays null unless a patch is installed, in which case PatchProxy.isSupport can route
            // the click to the patch.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clearName) {
                 // When a patch exists for this handler, accessDispatch runs it instead of the
                 // normal call below; the View argument is passed only to the patch.
                 if(PatchProxy.isSupport(new Object[]{clearName}, this, changeQuickRedirect, false, 12792, new Class[]{View.class}, Void.TYPE)){
                     PatchProxy.accessDispatch(new Object[]{clearName}, this, changeQuickRedirect, false, 12792, new Class[]{View.class}, Void.TYPE);
                 } else{
                     // The activity method takes no arguments, so the clicked view is ignored on
                     // this path.
                     target.clearName();
                 }
            }
        });
        target.nicknameWordCount = Utils.findRequiredViewAsType(source, com.ss.android.ugc.livelite.R.id.hm, "field 'nicknameWordCount'", TextView.class);
        // The copy view is both stored in copyHotsoonIdTv and wired to clickToCopy; hotsoonIdTv,
        // bound further down, is a separate view.
        View copyHotsoonIdSource = Utils.findRequiredView(source, com.ss.android.ugc.livelite.R.id.hp, "field 'copyHotsoonIdTv' and method 'clickToCopy'");
        target.copyHotsoonIdTv = Utils.castView(copyHotsoonIdSource, com.ss.android.ugc.livelite.R.id.hp, "field 'copyHotsoonIdTv'", TextView.class);
        copyHotsoonIdView = copyHotsoonIdSource;
        copyHotsoonIdSource.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickToCopy) {
                if(PatchProxy.isSupport(new Object[]{clickToCopy}, this, changeQuickRedirect, false, 12793, new Class[]{View.class}, Void.TYPE)){
                    PatchProxy.accessDispatch(new Object[]{clickToCopy}, this, changeQuickRedirect, false, 12793, new Class[]{View.class}, Void.TYPE);
                } else{
                    target.clickToCopy();
                }
            }
        });
        // saveProfile is reached only through this view; debouncing keeps one tap from running it
        // twice.
        View saveSource = Utils.findRequiredView(source, com.ss.android.ugc.livelite.R.id.a7p, "field 'saveTv' and method 'saveProfile'");
        target.saveTv = Utils.castView(saveSource, com.ss.android.ugc.livelite.R.id.a7p, "field 'saveTv'", TextView.class);
        saveView = saveSource;
        saveSource.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View saveProfile) {
                if(PatchProxy.isSupport(new Object[]{saveProfile}, this, changeQuickRedirect, false, 12794, new Class[]{View.class}, Void.TYPE)){
                    PatchProxy.accessDispatch(new Object[]{saveProfile}, this, changeQuickRedirect, false, 12794, new Class[]{View.class}, Void.TYPE);
                } else{
                    target.saveProfile();
                }
            }
        });
        // The signature field is an EditText that also gets a click listener, so tapping it calls
        // onSignatureClick as well as focusing it.
        View signatureSource = Utils.findRequiredView(source, com.ss.android.ugc.livelite.R.id.hu, "field 'signatureEt' and method 'onSignatureClick'");
        target.signatureEt = Utils.castView(signatureSource, com.ss.android.ugc.livelite.R.id.hu, "field 'signatureEt'", EditText.class);
        signatureView = signatureSource;
        signatureSource.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View onSignatureClick) {
                if(PatchProxy.isSupport(new Object[]{onSignatureClick}, this, changeQuickRedirect, false, 12795, new Class[]{View.class}, Void.TYPE)){
                    PatchProxy.accessDispatch(new Object[]{onSignatureClick}, this, changeQuickRedirect, false, 12795, new Class[]{View.class}, Void.TYPE);
                } else{
                    target.onSignatureClick();
                }
            }
        });
        target.hotsoonIdTv = Utils.findRequiredViewAsType(source, com.ss.android.ugc.livelite.R.id.ho, "field 'hotsoonIdTv'", TextView.class);
        target.genderTv = Utils.findRequiredViewAsType(source, com.ss.android.ugc.livelite.R.id.hr, "field 'genderTv'", TextView.class);
        // headerIv and the header layout bound below both call onHeaderClick, so a tap on either
        // opens the same action.
        View headerSource = Utils.findRequiredView(source, com.ss.android.ugc.livelite.R.id.hf, "field 'headerIv' and method 'onHeaderClick'");
        target.headerIv = Utils.castView(headerSource, com.ss.android.ugc.livelite.R.id.hf, "field 'headerIv'", ImageView.class);
        headerView = headerSource;
        headerSource.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View onHeaderClick) {
                if(PatchProxy.isSupport(new Object[]{onHeaderClick}, this, changeQuickRedirect, false, 12796, new Class[]{View.class}, Void.TYPE)){
                    PatchProxy.accessDispatch(new Object[]{onHeaderClick}, this, changeQuickRedirect, false, 12796, new Class[]{View.class}, Void.TYPE);
                } else{
                    target.onHeaderClick();
                }
            }
        });
        target.signatureCount = Utils.findRequiredViewAsType(source, com.ss.android.ugc.livelite.R.id.hv, "field 'signatureCount'", TextView.class);
        // hideLayout is typed as ViewGroup, so any container in the layout works; rootView must be
        // a RelativeLayout or the cast throws.
        target.hideLayout = Utils.findRequiredViewAsType(source, com.ss.android.ugc.livelite.R.id.hd, "field 'hideLayout'", ViewGroup.class);
        target.rootView = Utils.findRequiredViewAsType(source, com.ss.android.ugc.livelite.R.id.ha, "field 'rootView'", RelativeLayout.class);
        target.birthdayText = Utils.findRequiredViewAsType(source, com.ss.android.ugc.livelite.R.id.ht, "field 'birthdayText'", TextView.class);
        // Stored as a plain View with no cast, so the activity field must accept a View.
        View birthdayLayoutSource = Utils.findRequiredView(source, com.ss.android.ugc.livelite.R.id.hs, "field 'birthdayLayout' and method 'onBirthdayLayoutClick'");
        target.birthdayLayout = birthdayLayoutSource;
        birthdayLayoutView = birthdayLayoutSource;
        birthdayLayoutSource.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View onBirthdayLayoutClick) {
                if(PatchProxy.isSupport(new Object[]{onBirthdayLayoutClick}, this, changeQuickRedirect, false, 12797, new Class[]{View.class}, Void.TYPE)){
                    PatchProxy.accessDispatch(new Object[]{onBirthdayLayoutClick}, this, changeQuickRedirect, false, 12797, new Class[]{View.class}, Void.TYPE);
                } else{
                    target.onBirthdayLayoutClick();
                }
            }
        });
        // No activity field takes this view; it is kept only in headerLayoutView so unbind() can
        // clear its listener.
        headerLayoutView = Utils.findRequiredView(source, com.ss.android.ugc.livelite.R.id.hg, "method 'onHeaderClick'");
        headerLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View DoNotClickDelete) {
                // The DoNotClickDelete parameter is used only when a patch takes the call.
                if(PatchProxy.isSupport(new Object[]{DoNotClickDelete}, this, changeQuickRedirect, false, 12798, new Class[]{View.class}, Void.TYPE)){
                    PatchProxy.accessDispatch(new Object[]{DoNotClickDelete}, this, changeQuickRedirect, false, 12798, new Class[]{View.class}, Void.TYPE);
                } else{
                    target.onHeaderClick();
                }
            }
        });
        // Routes the back view's click to the activity's onBackPressed, the same method the system
        // back key uses.
        backView = Utils.findRequiredView(source, com.ss.android.ugc.livelite.R.id.jr, "method 'onBackPressed'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View DoNotClickDelete) {
                if(PatchProxy.isSupport(new Object[]{DoNotClickDelete}, this, changeQuickRedirect, false, 12799, new Class[]{View.class}, Void.TYPE)){
                    PatchProxy.accessDispatch(new Object[]{DoNotClickDelete}, this, changeQuickRedirect, false, 12799, new Class[]{View.class}, Void.TYPE);
                } else{
                    target.onBackPressed();
                }
            }
        });
        // The gender row only gets a listener; the gender text shown to the user is genderTv,
        // bound separately.
        genderView = Utils.findRequiredView(source, com.ss.android.ugc.livelite.R.id.hq, "method 'onClickGender'");
        genderView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View DoNotClickDelete) {
                if(PatchProxy.isSupport(new Object[]{DoNotClickDelete}, this, changeQuickRedirect, false, 12800, new Class[]{View.class}, Void.TYPE)){
                    PatchProxy.accessDispatch(new Object[]{DoNotClickDelete}, this, changeQuickRedirect, false, 12800, new Class[]{View.class}, Void.TYPE);
                } else{
                    target.onClickGender();
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() throws here because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing these fields stops the activity from holding the view tree after unbinding.
        target.titleTv = null;
        target.nicknameEt = null;
        target.clearNameTv = null;
        target.nicknameWordCount = null;
        target.copyHotsoonIdTv = null;
        target.saveTv = null;
        target.signatureEt = null;
        target.hotsoonIdTv = null;
        target.genderTv = null;
        target.headerIv = null;
        target.signatureCount = null;
        target.hideLayout = null;
        target.rootView = null;
        target.birthdayText = null;
        target.birthdayLayout = null;

        // Each anonymous listener captures target, so removing listeners also drops the
        // view-to-activity reference that would otherwise keep the activity reachable.
        clearNameView.setOnClickListener(null);
        clearNameView = null;
        copyHotsoonIdView.setOnClickListener(null);
        copyHotsoonIdView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        signatureView.setOnClickListener(null);
        signatureView = null;
        headerView.setOnClickListener(null);
        headerView = null;
        birthdayLayoutView.setOnClickListener(null);
        birthdayLayoutView = null;
        headerLayoutView.setOnClickListener(null);
        headerLayoutView = null;
        backView.setOnClickListener(null);
        backView = null;
        genderView.setOnClickListener(null);
        genderView = null;

        // Cleared last, so any failure above leaves target set and unbind() can still be retried.
        this.target = null;
    }
}
