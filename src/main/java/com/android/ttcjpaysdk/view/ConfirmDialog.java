/*
 * Builds a white dialog in code, with no layout file: a vertical column holding a title, a
 * subtitle, a row of two equal-width buttons and a full-width center button. The constructor
 * creates every view once. bind then fills in text, colours, bold state and listeners and hides
 * each part whose text is empty, so one instance can be bound again. The getters hand the button
 * views to callers for further styling.
 */
package com.android.ttcjpaysdk.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ttcjpaysdk.utils.ClickUtils;

/**
 * The SDK's message dialog: a title, an optional second line, and either a left and a right
 * button or one center button. A button whose text is empty is not shown.
 */
public class ConfirmDialog extends Dialog {
    /**
     * Created once in the constructor and reused by every bind call.
     */
    private final LinearLayout root;
    private final TextView titleView;
    private final TextView subTitleView;
    private final LinearLayout twoButtonRow;
    private final TextView leftButton;
    private final TextView rightButton;
    private final TextView centerButton;

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        // 20 dp (40 px at density 2) is used for the top padding, the side padding and the gaps
        // above the buttons; the subtitle gets a quarter of it above.
        int pad = ClickUtils.dipToPX(context, 20);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(0, pad, 0, 0);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#222222"));
        titleView.setTextSize(17);
        titleView.setPadding(pad, 0, pad, 0);
        root.addView(titleView);
        subTitleView = new TextView(context);
        subTitleView.setGravity(Gravity.CENTER);
        subTitleView.setTextColor(Color.parseColor("#999999"));
        subTitleView.setTextSize(13);
        subTitleView.setPadding(pad, pad / 4, pad, 0);
        root.addView(subTitleView);
        twoButtonRow = new LinearLayout(context);
        twoButtonRow.setOrientation(LinearLayout.HORIZONTAL);
        leftButton = newButton(context);
        rightButton = newButton(context);
        // A width of 0 with weight 1 splits the row evenly between the two 48 dp high buttons.
        twoButtonRow.addView(leftButton, new LinearLayout.LayoutParams(0, ClickUtils.dipToPX(context, 48), 1));
        twoButtonRow.addView(rightButton, new LinearLayout.LayoutParams(0, ClickUtils.dipToPX(context, 48), 1));
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = pad;
        root.addView(twoButtonRow, rowParams);
        centerButton = newButton(context);
        LinearLayout.LayoutParams centerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ClickUtils.dipToPX(context, 48));
        centerParams.topMargin = pad;
        root.addView(centerButton, centerParams);
        setContentView(root);
        // The window background is made transparent so only the white root shows.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Taps outside the dialog do not cancel it.
        setCanceledOnTouchOutside(false);
    }

    private static TextView newButton(Context context) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(17);
        return button;
    }

    /**
     * width and height are in dp; 0 keeps the default size.
     */
    public ConfirmDialog bind(String title, String subTitle, String left, String right, String center,
                              View.OnClickListener leftListener, View.OnClickListener rightListener,
                              View.OnClickListener centerListener, int width, int height,
                              int leftColor, boolean leftBold, int rightColor, boolean rightBold,
                              int centerColor, boolean centerBold) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        subTitleView.setText(subTitle);
        subTitleView.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
        setButton(leftButton, left, leftListener, leftColor, leftBold);
        setButton(rightButton, right, rightListener, rightColor, rightBold);
        setButton(centerButton, center, centerListener, centerColor, centerBold);
        // If only one side has text, the other button is GONE and the visible one takes the whole
        // row. The center button depends only on its own text, so the row and the center button
        // can both show.
        boolean twoButtons = !TextUtils.isEmpty(left) || !TextUtils.isEmpty(right);
        twoButtonRow.setVisibility(twoButtons ? View.VISIBLE : View.GONE);
        // Sizes go through dipToPX: width 280 at density 3 gives 840 px, and a height of 0 keeps
        // WRAP_CONTENT.
        if (width > 0 || height > 0) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    width > 0 ? ClickUtils.dipToPX(getContext(), width) : ViewGroup.LayoutParams.WRAP_CONTENT,
                    height > 0 ? ClickUtils.dipToPX(getContext(), height) : ViewGroup.LayoutParams.WRAP_CONTENT);
            root.setLayoutParams(params);
            // The minimum width is set to the same pixel width, or to 0 when only a height was
            // given.
            root.setMinimumWidth(params.width > 0 ? params.width : 0);
        }
        return this;
    }

    private static void setButton(TextView button, String text, View.OnClickListener listener, int color, boolean bold) {
        button.setText(text);
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        // The colour is a resolved colour int, not a resource id; passing 0 gives transparent
        // text.
        button.setTextColor(color);
        button.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        button.setOnClickListener(listener);
    }

    public CharSequence getTitleText() {
        // Returns the text of the last bind, or empty text before the first bind.
        return titleView.getText();
    }

    public TextView getLeftButton() {
        return leftButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }

    public TextView getCenterButton() {
        return centerButton;
    }
}
