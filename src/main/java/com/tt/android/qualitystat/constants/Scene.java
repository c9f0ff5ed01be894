package com.tt.android.qualitystat.constants;

/**
 * A place in the app that quality stats are kept for: a main scene ("Feed") and a sub scene
 * ("TAB"); getScene is the two joined, as DEFAULT builds it.
 */
public interface Scene {
    DefaultScene DEFAULT = new DefaultScene();

    String getMainScene();

    String getSubScene();

    String getScene();

    final class DefaultScene {
        DefaultScene() {
        }

        /** "Main_Sub", or the main scene alone when there is no sub scene. */
        public String getScene(Scene scene) {
            String sub = scene.getSubScene();
            return sub == null || sub.isEmpty() ? scene.getMainScene() : scene.getMainScene() + "_" + sub;
        }
    }
}
