/*
 * Holds the language list for the settings screen and tracks the selected item. The constructor
 * builds one item per entry of LanguageUtils' locale map, in that map's iteration order, and marks
 * the current language. A selection change rewrites the selected flags in place and republishes
 * the same list. changeLanguage applies whichever item is marked.
 */
package com.ss.android.ugc.live.setting.language;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.text.TextUtils;

import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.utils.GlobalContext;
import com.ss.android.ugc.live.manager.language.LanguageItem;
import com.ss.android.ugc.live.manager.language.LanguageUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LanguageViewModel extends RxViewModel {

  /**
   * A value is set in the constructor, so getValue returns the list in the methods below.
   */
  private MutableLiveData<List<LanguageItem>> languageList = new MutableLiveData<>();

  public LanguageViewModel() {
    LinkedHashMap<Locale, String> localeNameMap = LanguageUtils.getLocaleNameMap();
    List<LanguageItem> list = new ArrayList<>();
    for (Map.Entry<Locale, String> entry : localeNameMap.entrySet()) {
      LanguageItem item = new LanguageItem(entry.getKey(), entry.getValue());
      list.add(item);
    }
    markSelectedLanguage(list);
    this.languageList.setValue(list);
  }

  // Marks the stored in-app language, or the system language if none was set.
  private void markSelectedLanguage(List<LanguageItem> languageList) {
    Locale locale;
    if (LanguageUtils.getLaHaveSetInAppSp(GlobalContext.getContext())) {
      locale = LanguageUtils.getLastSelectLocale(GlobalContext.getContext());
    } else {
      locale = GlobalContext.getContext().getResources().getConfiguration().locale;
    }
    for (int i = 0; i < languageList.size(); i++) {
      LanguageItem item = languageList.get(i);
      // Only language codes are compared, so a country variant still matches. For example, with an
      // English (US) locale the first item whose language is "en" is marked, and the loop stops
      // there.
      if (TextUtils.equals(item.getLocale().getLanguage(), locale.getLanguage())) {
        item.setSelected(true);
        break;
      }
    }
  }

  public void changeLanguage(Context context) {
    Locale locale = getCurrentSelect().getLocale();
    LanguageUtils.changeLanguage(locale, context);
  }

  public LanguageItem getCurrentSelect() {
    for (LanguageItem item : languageList.getValue()) {
      if (item.isSelected()) return item;
    }
    // This fallback is used when no item is marked, for example when nothing matched at
    // construction. The returned item is new and not part of the list.
    return new LanguageItem(Locale.ENGLISH, "English");
  }

  public LiveData<List<LanguageItem>> getProjectListObservable() {
    return this.languageList;
  }

  public void selectLanguageSettingItem(LanguageItem item) {
    List<LanguageItem> list = this.languageList.getValue();
    int selectedIndex = -1;
    for (int i = 0; i < list.size(); i++) {
      LanguageItem listItem = list.get(i);
      // Locales are compared with equals here, which includes the country, unlike the
      // language-only match used at construction.
      if (listItem.getLocale().equals(item.getLocale())) {
        selectedIndex = i;
      }
      // Every item is cleared in the same pass that searches for the match.
      listItem.setSelected(false);
    }
    list.get(selectedIndex).setSelected(true);
    if (selectedIndex != -1) this.languageList.setValue(list);
  }
}
