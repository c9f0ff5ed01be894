// Stand-in for the A/B experiment SDK's debug panel (com.bytedance.dataplatform), which no registry serves.
package com.bytedance.dataplatform;

import android.app.AlertDialog;
import android.content.Context;

import java.util.Map;

/** Lists the experiment values this device holds. */
public class ABTestPanel {
  public static void show(Context context) {
    Map<String, String> values = OriginSpanClickListener.getExperimentValues();
    CharSequence[] items = new CharSequence[values.size()];
    int i = 0;
    for (Map.Entry<String, String> e : values.entrySet()) {
      items[i++] = e.getKey() + " = " + e.getValue();
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("A/B experiments");
    if (items.length == 0) {
      builder.setMessage("No experiment values on this device.");
    } else {
      builder.setItems(items, null);
    }
    builder.setPositiveButton(android.R.string.ok, null).show();
  }
}
