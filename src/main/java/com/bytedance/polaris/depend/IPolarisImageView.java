package com.bytedance.polaris.depend;

import android.net.Uri;
import android.view.View;

/**
 * An image view of the host's image library, shown inside Polaris dialogs. Implementations are
 * Views themselves (the dialogs add them to their layout).
 */
public interface IPolarisImageView {
    void setImageURI(Uri uri);

    void setOnClickListener(View.OnClickListener listener);
}
