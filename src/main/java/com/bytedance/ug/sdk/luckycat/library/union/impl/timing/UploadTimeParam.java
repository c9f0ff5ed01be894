/*
 * Carries the input for a timing upload; its Scene enum ties each task scene to the lowercase
 * string passed to its constructor.
 */
package com.bytedance.ug.sdk.luckycat.library.union.impl.timing;

/**
 * 上报时长入参
 */
public class UploadTimeParam {

    /**
     * 定时器所属的任务场景
     * Scene 类型枚举
     */
    public enum Scene {
        READ_ARTICLE("read_article"),
        WATCH_VIDEO("watch_video"),
        NOVEL("novel"),
        OTHER("other");


        private Scene(String scene) {
            mScene = scene;
        }

        private String mScene;
    }
}
