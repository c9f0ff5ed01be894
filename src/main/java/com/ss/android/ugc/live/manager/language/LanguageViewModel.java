/*
 * Holds the language list shown by LanguageSettingActivity as LiveData. The constructor builds one
 * LanguageItem per entry of LanguageUtils.getLocaleNameMap, in the map's order, and pre-selects
 * the item that matches the stored or system locale. selectLanguageSettingItem moves the selected
 * flag and republishes the list. getCurrentSelect reads the selection back, and changeLanguage
 * applies it.
 */
package com.ss.android.ugc.live.manager.language;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.setting.ShareTextSetting;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LanguageViewModel extends RxViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * On each selection the same list instance is republished, with its items changed in place.
     */
    private MutableLiveData<List<LanguageItem>> languageListData = new MutableLiveData<>();

    /**
     * Marks at most the first item whose language code matches and ignores the country: a current
     * locale of en_US selects an item holding Locale "en". If nothing matches, nothing is
     * selected.
     */
    private void selectCurrentLocale(List<LanguageItem> languageList) {

        if (PatchProxy.isSupport(new Object[]{languageList}, this, changeQuickRedirect, false, 10422, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{languageList}, this, changeQuickRedirect, false, 10422, new Class[]{List.class}, Void.TYPE);
            return;
        }

        Locale currentLocale;
        // A locale chosen earlier in the app takes priority over the system configuration locale.
        if (LanguageUtils.getLaHaveSetInAppSp(ResUtil.getContext())) {
            currentLocale = LanguageUtils.getLastSelectLocale(ResUtil.getContext());
        } else {
            currentLocale = ResUtil.getContext().getResources().getConfiguration().locale;
        }

        for (int i = 0; i < languageList.size(); ++i) {
            LanguageItem item = languageList.get(i);
            if (TextUtils.equals(item.getLocale().getLanguage(), currentLocale.getLanguage())) {
                item.setSelected(true);
                return;
            }
        }
    }

    /**
     * Sets the changed-language flag, then hands the selected locale and the context to
     * LanguageUtils.
     */
    public void changeLanguage(Context context) {

        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 10421, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 10421, new Class[]{Context.class}, Void.TYPE);
        } else {
            ShareTextSetting.HAS_CHANGE_LANGUAGE.setValue(true);
            LanguageUtils.changeLanguage(getCurrentSelect().getLocale(), context);
        }
    }

    /**
     * Returns the first item flagged as selected. If none is, it returns a new English item that
     * is not in the list, so callers still get a locale.
     */
    public LanguageItem getCurrentSelect() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10419, new Class[0], LanguageItem.class)) {
            return (LanguageItem) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10419, new Class[0], LanguageItem.class);
        } else {

            // Relies on the list value the constructor sets.
            Iterator<LanguageItem> iterator = languageListData.getValue().iterator();

            LanguageItem languageItem;
            do {
                if (!iterator.hasNext()) {
                    return new LanguageItem(Locale.ENGLISH, "English");
                }

                languageItem = iterator.next();
            } while (!languageItem.isSelected());

            return languageItem;
        }
    }

    public LiveData<List<LanguageItem>> getProjectListObservable() {
        return this.languageListData;
    }

    /**
     * Clears every item's flag and sets it on the item whose locale fully equals the given one. It
     * then sets the list value again so observers redraw. Example: with rows en, ja, ko and ja
     * clicked, index becomes 1 and only ja ends up selected.
     */
    public void selectLanguageSettingItem(LanguageItem languageSettingItem) {
        if (PatchProxy.isSupport(new Object[]{languageSettingItem}, this, changeQuickRedirect, false, 10420, new Class[]{LanguageItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{languageSettingItem}, this, changeQuickRedirect, false, 10420, new Class[]{LanguageItem.class}, Void.TYPE);
        } else {
            List<LanguageItem> itemList = this.languageListData.getValue();
            int index = -1;
            for (int i = 0; i < itemList.size(); ++i) {
                LanguageItem item = itemList.get(i);
                // Compares language and country, unlike the language-only check in
                // selectCurrentLocale.
                if (item.getLocale().equals(languageSettingItem.getLocale())) {
                    index = i;
                }
                item.setSelected(false);
            }
            itemList.get(index).setSelected(true);
            if (index != -1) {
                languageListData.setValue(itemList);
            }
        }
    }

    /**
     * Iterating the LinkedHashMap keeps the row order that LanguageUtils defines.
     */
    public LanguageViewModel() {
        List<LanguageItem> languageItemList = new ArrayList<>();
        LinkedHashMap<Locale, String> localeNameMap = LanguageUtils.getLocaleNameMap();
        for (Map.Entry<Locale, String> localeEntry : localeNameMap.entrySet()) {
            languageItemList.add(new LanguageItem(localeEntry.getKey(), localeEntry.getValue()));
        }
        // The selection is marked before the first setValue, so the first value observers see
        // already shows the current language.
        this.selectCurrentLocale(languageItemList);
        this.languageListData.setValue(languageItemList);
    }
}
