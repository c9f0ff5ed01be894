// Stand-in for the maker's Gecko resource-update SDK (com.bytedance.ies.geckoclient): a
// GeckoListener that ignores everything unless overridden.
package com.bytedance.ies.geckoclient;

import com.bytedance.ies.geckoclient.model.GeckoPackage;

import java.util.List;

public class SimpleGeckoListener implements GeckoListener {
    @Override
    public void onCheckServerVersionFail(List<GeckoPackage> packages, Exception e) {
    }

    @Override
    public void onActivatePackageSuccess(int id, GeckoPackage geckoPackage) {
    }
}
