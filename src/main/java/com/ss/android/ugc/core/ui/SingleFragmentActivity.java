/*
 * Base activity that shows one fragment from createFragmentInstance, with or without a title bar.
 * onCreate first builds the container. When getTitleForFragment is empty it adds a bare
 * FrameLayout to the root; otherwise it sets the R.layout.b1 layout with a back button, a title
 * and a divider. It then reuses the fragment the manager holds under the tag SINGLE_FRAGMENT_ROOT,
 * or creates one, merges the intent extras into its arguments and places it in the R.id.an
 * container.
 */
package com.ss.android.ugc.core.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.di.activity.DiAppCompatActivity;
import com.ss.android.ugc.core.log.OperationContextLogger;
import com.ss.android.ugc.livelite.R;

public abstract class SingleFragmentActivity extends DiAppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Fragment fragment;

    public abstract Fragment createFragmentInstance();

    /**
     * Subclasses override this to get the title bar; null or an empty string selects the bare
     * container instead.
     */
    public String getTitleForFragment() {
        return null;
    }

    /**
     * Passed straight to View.setVisibility on the divider, so it should be VISIBLE (0), INVISIBLE
     * or GONE; it is read only when a title is shown.
     */
    public int getTitleBarBottomDividerVisibility() {
        return 0;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3842, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3842, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        ViewGroup root = (ViewGroup) findViewById(16908290);
        if (TextUtils.isEmpty(getTitleForFragment())) {
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.an);
            root.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // This layout must contain a view with id R.id.an, since the transaction below
            // replaces into that id in both branches.
            setContentView(R.layout.b1);
            findViewById(R.id.hx).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    SingleFragmentActivity.this.finish();
                    OperationContextLogger.onViewClick(v, false);
                }
            });
            ((TextView) findViewById(com.ss.android.ugc.core.R.id.title)).setText(getTitleForFragment());
            findViewById(R.id.l8).setVisibility(getTitleBarBottomDividerVisibility());
        }
        // After a configuration change or a process restore, the manager has already re-added the
        // tagged fragment, so creating another would add a duplicate.
        this.fragment = getSupportFragmentManager().findFragmentByTag("SINGLE_FRAGMENT_ROOT");
        if (this.fragment == null) {
            this.fragment = createFragmentInstance();
            if (this.fragment == null) {
                throw new IllegalStateException("Can not create fragment instance");
            }
            Bundle args = getIntent() != null ? getIntent().getExtras() : null;
            if (args != null) {
                Bundle bundle = this.fragment.getArguments();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // putAll copies the fragment's own arguments over the extras, so on a shared key
                // the value set in createFragmentInstance wins; the merged extras bundle then
                // becomes the arguments.
                args.putAll(bundle);
                this.fragment.setArguments(args);
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.an, this.fragment, "SINGLE_FRAGMENT_ROOT");
            // Commits even if state was already saved, at the risk of the add being lost on
            // restore.
            transaction.commitAllowingStateLoss();
        }
        intIESStatusBarMode();
    }
}
