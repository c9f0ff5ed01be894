/*
 * Debug screen that lists installed plugins with their version codes, plus one row for the first
 * applied patch. onCreate sets the layout and calls init, which finds the views, wires the close
 * button, titles the screen by build mode and fills the ListView through PluginAdapter. The rows
 * come from buildPluginList, which asks the IPlugin from PluginGraph for each installed package's
 * version and appends getPatchItem's row last. Backing out of a screen that is the root of its
 * task relaunches the app's launch intent instead of just closing.
 */
package com.ss.android.ugc.live.plugin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.saveu.patch.PatchManager;
import com.ss.android.ugc.core.BuildConfig;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.live.plugin.R;
import com.ss.plugin.graph.PluginGraph;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PluginListActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ListView listView;
    private TextView titleView;

    /**
     * Does nothing if already finishing; the launch intent is looked up before finish and started
     * after it, so leaving a root activity reopens the app rather than emptying the task.
     */
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12135, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12135, new Class[0], Void.TYPE);
        } else if (!isFinishing()) {
            Intent intent = null;
            if (isTaskRoot()) {
                intent = ToolUtils.getLaunchIntentForPackage(this, getPackageName());
            }
            finish();
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Row model holding the two strings the adapter shows; the version is a String so the patch
     * row can hold a text label instead of a number.
     */
    private class PluginItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        String pluginName;
        String versionCode;

        public String getPluginName() {
            return this.pluginName;
        }

        public String getVersionCode() {
            return this.versionCode;
        }

        public void setPluginName(String pluginName) {
            this.pluginName = pluginName;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        PluginItem(String pluginName, String versionCode) {
            this.pluginName = pluginName;
            this.versionCode = versionCode;
        }
    }

    /**
     * Static nested adapter; it keeps the list reference it is given, so later changes to that
     * list show after the view refreshes.
     */
    private static class PluginAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;
        private List<PluginItem> items;

        /**
         * Uses the position as the id, so ids follow list order rather than identifying a plugin.
         */
        public long getItemId(int position) {
            return (long) position;
        }

        PluginAdapter(Context context, List<PluginItem> items) {
            this.context = context;
            this.items = items;
        }

        public int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12142, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12142, new Class[0], Integer.TYPE)).intValue();
            }
            // A null list shows as zero rows, which also keeps getView from being asked for a row.
            if (this.items != null) {
                return this.items.size();
            }
            return 0;
        }

        public Object getItem(int position) {
            // Returns null for every position when the list is null instead of throwing.
            return PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12143, new Class[]{Integer.TYPE}, Object.class) ? PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12143, new Class[]{Integer.TYPE}, Object.class) : this.items != null ? this.items.get(position) : null;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 12144, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 12144, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            }
            // Inflates layout jt only when the ListView has no recycled row to reuse; passing a
            // null parent means the layout's own root layout params are not applied.
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(com.ss.android.ugc.livelite.R.layout.jt, null);
            }
            TextView pluginTv = (TextView) convertView.findViewById(com.ss.android.ugc.livelite.R.id.a66);
            TextView pluginVersionTv = (TextView) convertView.findViewById(com.ss.android.ugc.livelite.R.id.a67);
            // Each text view is null-checked, so a layout lacking a66 or a67 leaves that column
            // blank instead of crashing.
            if (pluginTv != null) {
                pluginTv.setText(this.items.get(position).pluginName);
            }
            if (pluginVersionTv != null) {
                pluginVersionTv.setText(this.items.get(position).versionCode);
            }
            return convertView;
        }
    }

    /**
     * Must run after setContentView, since every lookup here searches the inflated layout.
     */
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12136, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12136, new Class[0], Void.TYPE);
            return;
        }
        this.titleView = (TextView) findViewById(R.id.title);
        this.listView = (ListView) findViewById(com.ss.android.ugc.livelite.R.id.j0);
        findViewById(com.ss.android.ugc.livelite.R.id.hx).setOnClickListener(new CloseClickListener(this));
        IPlugin plugin = Graph.binding(PluginGraph.class).provideIPlugin();
        if (this.titleView != null) {
            // Outside plugin mode the title is a fixed literal; in plugin mode it comes from
            // string resource a95.
            if (!BuildConfig.PLUGIN_MODE) {
                this.titleView.setText("全量包");
            } else {
                this.titleView.setText(com.ss.android.ugc.livelite.R.string.a95);
            }
        }
        // Unlike titleView, listView is not null-checked, so the layout must contain j0.
        PluginAdapter adapter = new PluginAdapter(this, buildPluginList(plugin.getInstalledPackageNames()));
        this.listView.setAdapter(adapter);
    }

    /**
     * Closes without the relaunch that onBackPressed does for a task root.
     */
    final void onCloseClick(View view) {
        finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12134, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12134, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout has to be set before init, otherwise its findViewById calls return null.
        setContentView(com.ss.android.ugc.livelite.R.layout.an);
        init();
    }

    private List<PluginItem> buildPluginList(List<String> packageNames) {
        if (PatchProxy.isSupport(new Object[]{packageNames}, this, changeQuickRedirect, false, 12137, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{packageNames}, this, changeQuickRedirect, false, 12137, new Class[]{List.class}, List.class);
        }
        List<PluginItem> items = new ArrayList<>();
        // Looks up IPlugin once per package and stores the version as a decimal string, for
        // example 120 becomes "120"; a null package list throws here.
        for (String packageName : packageNames) {
            int version = Graph.binding(PluginGraph.class).provideIPlugin().getInstalledPluginVersion(packageName);
            PluginItem item = new PluginItem(packageName, String.valueOf(version));
            items.add(item);
        }
        // The patch row, if any, always comes after every plugin row.
        PluginItem patchItem = getPatchItem();
        if (patchItem != null) {
            items.add(patchItem);
        }
        return items;
    }

    // Builds an extra row for the first applied patch, or null when there is none.
    private PluginItem getPatchItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12138, new Class[0], PluginItem.class)) {
            return (PluginItem) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12138, new Class[0], PluginItem.class);
        }
        JSONArray patchArray = PatchManager.getInstance(this).getPatchInfo();
        // An empty patch array adds no row; the array itself is assumed non-null.
        if (patchArray.length() == 0) {
            return null;
        }
        try {
            // Uses the first entry's string form as the name and the literal "patchMD5" in the
            // version column; any exception while reading it drops the row instead of failing the
            // screen.
            return new PluginItem(patchArray.get(0).toString(), "patchMD5");
        } catch (Exception e) {
            return null;
        }
    }
}
