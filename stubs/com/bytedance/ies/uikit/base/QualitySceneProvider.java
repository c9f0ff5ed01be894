// Stand-in for the maker's UI kit (com.bytedance.ies.uikit.base): a screen that names the
// quality-statistics scene it belongs to.
package com.bytedance.ies.uikit.base;

public interface QualitySceneProvider {
    Object getQualityScene();
}
