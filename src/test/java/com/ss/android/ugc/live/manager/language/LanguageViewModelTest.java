package com.ss.android.ugc.live.manager.language;

import android.content.Context;

import com.ss.android.ugc.core.utils.GlobalContext;
import com.ss.android.ugc.live.setting.ShareTextSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LanguageViewModelTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.application;
        GlobalContext.setContext(context);
    }

    @Test
    public void pickingALanguageAndConfirmingAppliesIt() {
        LanguageViewModel viewModel = new LanguageViewModel();
        LanguageItem chinese = null;
        for (LanguageItem item : viewModel.getProjectListObservable().getValue()) {
            if (item.getLocale().equals(Locale.SIMPLIFIED_CHINESE)) {
                chinese = item;
            }
        }
        viewModel.selectLanguageSettingItem(chinese);
        assertEquals(Locale.SIMPLIFIED_CHINESE, viewModel.getCurrentSelect().getLocale());

        viewModel.changeLanguage(context);

        assertTrue(ShareTextSetting.HAS_CHANGE_LANGUAGE.getValue());
        assertTrue(LanguageUtils.getLaHaveSetInAppSp(context));
        // A new screen starts from the language picked in the app, not the system one.
        assertEquals(Locale.SIMPLIFIED_CHINESE.getLanguage(), new LanguageViewModel().getCurrentSelect().getLocale().getLanguage());
    }

    @Test
    public void onlyOneLanguageIsSelectedAtATime() {
        LanguageViewModel viewModel = new LanguageViewModel();
        for (LanguageItem item : viewModel.getProjectListObservable().getValue()) {
            viewModel.selectLanguageSettingItem(item);
        }
        int selected = 0;
        for (LanguageItem item : viewModel.getProjectListObservable().getValue()) {
            if (item.isSelected()) {
                selected++;
            }
        }
        assertEquals(1, selected);
    }
}
