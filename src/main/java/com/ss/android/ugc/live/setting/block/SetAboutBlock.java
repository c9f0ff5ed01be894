/*
 * A settings row that opens the about page in a WebViewActivity. It picks the international or
 * domestic URL constant based on AppConstants.IS_I18N. Both the row label and the web page title
 * come from the about_app string, with the same literal word substitution applied to each so that
 * the two always match.
 */
package com.ss.android.ugc.live.setting.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.lightblock.Block;
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.web.WebViewActivity;

public class SetAboutBlock extends Block {

	private static final String ABOUT_URL_I18N = "https://www.about-global.example/in_app/about";
	private static final String ABOUT_URL = "https://www.about-app.example/inapp/about/";

	@BindView(R.id.text_desc) FrameLayout desc;
	@BindView(R.id.text_one) TextView textView;

	@OnClick(R.id.text_desc)
	protected void onClickDesc() {
		// The resource lookup and the replace are repeated here rather than taken from the label,
		// so the page title follows the same substitution rule on its own.
		WebViewActivity.newInstance(getContext(), AppConstants.IS_I18N ? ABOUT_URL_I18N : ABOUT_URL,
				getContext().getResources().getString(R.string.about_app).replace("Vigo","Vigo Lite"));
	}

	@Override protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.setting_layout_text_arrow_block, parent, false);
	}

	@Override protected void onViewCreated() {
		ButterKnife.bind(this, mView);
		textView.setText(ResUtil.getString(R.string.about_app).replace("Vigo","Vigo Lite"));

	}
}
