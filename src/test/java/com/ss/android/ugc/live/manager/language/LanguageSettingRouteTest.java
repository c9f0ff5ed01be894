/*
 * Tests the language settings screen reached through the "//languageSetting" route. A route
 * parameter must end up in the activity's enterFrom field once the router autowires it. Picking
 * Spanish and confirming must store that locale, and the screen must mark that language alone when
 * opened again. The open helper goes through the route each time and builds the started activity
 * visible, so its list rows and the confirm button are laid out.
 */
package com.ss.android.ugc.live.manager.language;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bytedance.router.Router;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.setting.ShareTextSetting;
import com.ss.android.ugc.livelite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LanguageSettingRouteTest {
    /** The popup's route opens the language screen, whose injector fills enterFrom from it. */
    @Test
    public void popupRouteCarriesEnterFromIntoTheScreen() {
        Application app = RuntimeEnvironment.application;

        Router.buildRoute(app, "//languageSetting").withParam("enter_from", "popup").open();
        Intent started = shadowOf(app).getNextStartedActivity();

        assertEquals(LanguageSettingActivity.class.getName(), started.getComponent().getClassName());
        // Built but not set up: autowire is called by hand, so the injection of the parameter is
        // checked apart from the activity's lifecycle.
        LanguageSettingActivity activity = Robolectric.buildActivity(LanguageSettingActivity.class, started).get();
        Router.autowire(activity);
        assertEquals("popup", activity.enterFrom);
    }

    /** A picked language is applied by the title bar's confirm button, and the screen opens on it next time. */
    @Test
    @Config(application = TestLiteApplication.class)
    public void aPickedLanguageIsAppliedByConfirm() {
        Application app = RuntimeEnvironment.application;
        LanguageSettingActivity activity = open(app);
        RecyclerView list = activity.findViewById(R.id.h8);
        // Only the list's current children are scanned, so Spanish must be among the rows laid
        // out. If it is not, nothing is clicked and the locale assertion fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (isSpanish(list.getChildAt(i))) {
                list.getChildAt(i).performClick();
            }
        }

        View confirm = activity.findViewById(R.id.hn);
        // The button must really be shown with a size, not merely be present in the layout.
        assertTrue(confirm.isShown() && confirm.getWidth() > 0 && confirm.getHeight() > 0);
        confirm.performClick();
        // The saved locale and the changed-language flag must both be set by the confirm click.
        assertEquals(new Locale("es"), LanguageUtils.getLastSelectLocale(app));
        assertTrue(ShareTextSetting.HAS_CHANGE_LANGUAGE.getValue());

        // Opened again, the screen marks the language picked in the app (not the system's), and that one alone.
        list = open(app).findViewById(R.id.h8);
        for (int i = 0; i < list.getChildCount(); i++) {
            // For each laid-out row, the selected marker must equal whether the row is Spanish, so
            // a second selected row fails too.
            assertEquals(isSpanish(list.getChildAt(i)), list.getChildAt(i).findViewById(R.id.language_is_select).isSelected());
        }
    }

    private static LanguageSettingActivity open(Application app) {
        Router.buildRoute(app, "//languageSetting").open();
        return Robolectric.buildActivity(LanguageSettingActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().visible().get();
    }

    private static boolean isSpanish(View row) {
        return "Español".equals(((TextView) row.findViewById(R.id.language_item_name)).getText().toString());
    }
}
