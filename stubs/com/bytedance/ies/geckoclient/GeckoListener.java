// Stand-in for the maker's Gecko resource-update SDK (com.bytedance.ies.geckoclient): hears how an
// update check and the activation of a downloaded package went.
package com.bytedance.ies.geckoclient;

import com.bytedance.ies.geckoclient.model.GeckoPackage;

import java.util.List;

public interface GeckoListener {
    void onCheckServerVersionFail(List<GeckoPackage> packages, Exception e);

    void onActivatePackageSuccess(int id, GeckoPackage geckoPackage);
}
