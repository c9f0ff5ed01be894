/*
 * Groups the scene types that experience metrics are reported under. Each nested enum implements
 * Scene: getMainScene returns a fixed group label, getSubScene returns the constant's own name,
 * and getScene hands the constant to Scene.DEFAULT.getScene to build the combined value. The outer
 * class holds no state, and its private constructor leaves INSTANCE as its only object. In every
 * enum, getSubScene and getScene first ask PatchProxy whether a redirect is registered through
 * changeQuickRedirect and, if so, return the dispatched result instead of running the body;
 * getMainScene has no such check.
 */
package com.ss.android.ugc.live.qualitystat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tt.android.qualitystat.constants.Scene;

/**
 * 定义体验指标的scene
 */
public final class HotsoonUserScene {

    /**
     * The nested enums are static and need no instance of this class.
     */
    public static final HotsoonUserScene INSTANCE = new HotsoonUserScene();

    private HotsoonUserScene() {

    }

    /**
     * Feed scenes: Feed.LoadMore, for example, reports main scene Feed and sub scene LoadMore.
     */
    public enum Feed implements Scene {
        API, TAB, LoadMore, Other;

        /**
         * Being static, this is shared by all constants of the enum; PatchProxy consults it before
         * the bodies of getSubScene and getScene.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override public String getMainScene() {
            return "Feed";
        }

        /**
         * The value comes from name(), so renaming a constant changes the reported sub scene
         * string; the constant names are part of the reported data.
         */
        @Override public String getSubScene() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13314,
                new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 13314, new Class[0], String.class);
            }

            return name();
        }

        /**
         * The combined string is built by Scene.DEFAULT from this constant rather than here, and
         * every enum in this class passes itself the same way.
         */
        @Override public String getScene() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13315,
                new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 13315, new Class[0], String.class);
            }

            return Scene.DEFAULT.getScene(this);
        }
    }

    /**
     * Account scenes Phone, Login, Verify and Other, reported under main scene Account.
     */
    public enum Account implements Scene {
        Phone, Login, Verify, Other;

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override public String getMainScene() {
            return "Account";
        }

        @Override public String getSubScene() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13306,
                new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 13306, new Class[0], String.class);
            }

            return name();
        }

        @Override public String getScene() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13307,
                new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 13307, new Class[0], String.class);
            }

            return Scene.DEFAULT.getScene(this);
        }
    }

    /**
     * Eight sub scenes under main scene Detail. API, LoadMore and Other also appear in other enums
     * here, so only the main scene tells Detail.API from Feed.API.
     */
    public enum Detail implements Scene {
        API,
        Player,//视频播放全链路
        PlayerFeedPrepare,//列表页prepare全链路
        PlayerDrawPrepare,//非列表页prepare全链路
        PlayerBlock,//播放卡顿
        Download,
        LoadMore,
        Other;

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override public String getMainScene() {
            return "Detail";
        }

        /**
         * The same name() rule as Feed applies, so the player constants report exactly as spelled,
         * such as PlayerBlock.
         */
        @Override public String getSubScene() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13310,
                new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 13310, new Class[0], String.class);
            }

            return name();
        }

        @Override public String getScene() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13311,
                new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 13311, new Class[0], String.class);
            }

            return Scene.DEFAULT.getScene(this);
        }
    }

    /**
     * Profile scenes API, LoadMore and Other, reported under main scene Profile.
     */
    public enum Profile implements Scene {
        API, LoadMore, Other;

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override public String getMainScene() {
            return "Profile";
        }

        @Override public String getSubScene() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13330,
                new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 13330, new Class[0], String.class);
            }

            return name();
        }

        @Override public String getScene() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13331,
                new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 13331, new Class[0], String.class);
            }

            return Scene.DEFAULT.getScene(this);
        }
    }

    /**
     * All is an ordinary constant, reported as sub scene All; nothing in this code makes it stand
     * for the other constants.
     */
    public enum Picture implements Scene {
        All, Banner, AD, Cover, Other;

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override public String getMainScene() {
            return "Picture";
        }

        @Override public String getSubScene() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13326,
                new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 13326, new Class[0], String.class);
            }

            return name();
        }

        @Override public String getScene() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13327,
                new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 13327, new Class[0], String.class);
            }

            return Scene.DEFAULT.getScene(this);
        }
    }

    /**
     * Notice scenes API, LoadMore and Other, reported under main scene Notice.
     */
    public enum Notice implements Scene {
        API, LoadMore, Other;

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override public String getMainScene() {
            return "Notice";
        }

        @Override public String getSubScene() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13318,
                new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 13318, new Class[0], String.class);
            }

            return name();
        }

        @Override public String getScene() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13319,
                new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 13319, new Class[0], String.class);
            }

            return Scene.DEFAULT.getScene(this);
        }
    }

    /**
     * The enum and one of its constants are both named Other, so Other.Other reports Other as both
     * main and sub scene.
     */
    public enum Other implements Scene {
        API, Other;

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override public String getMainScene() {
            return "Other";
        }

        @Override public String getSubScene() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13322,
                new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 13322, new Class[0], String.class);
            }

            return name();
        }

        @Override public String getScene() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13323,
                new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 13323, new Class[0], String.class);
            }

            return Scene.DEFAULT.getScene(this);
        }
    }

    /**
     * Inside HotsoonUserScene the simple name System refers to this nested enum, so code in this
     * class that needs java.lang.System must write it out in full.
     */
    public enum System implements Scene {
        Launch, Plugin;

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Launch and Plugin are reported under main scene System.
         */
        @Override public String getMainScene() {
            return "System";
        }

        @Override public String getSubScene() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13334,
                new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 13334, new Class[0], String.class);
            }

            return name();
        }

        @Override public String getScene() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13335,
                new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 13335, new Class[0], String.class);
            }

            return Scene.DEFAULT.getScene(this);
        }
    }

    /**
     * Web scenes Page, CommonPage, HotsoonPage and Other, reported under main scene Web.
     */
    public enum Web implements Scene {
        Page, CommonPage, HotsoonPage, Other;

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override public String getMainScene() {
            return "Web";
        }

        @Override public String getSubScene() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13338,
                new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 13338, new Class[0], String.class);
            }

            return name();
        }

        /**
         * As in the other enums, the combined value is built by Scene.DEFAULT from this constant.
         */
        @Override public String getScene() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13339,
                new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 13339, new Class[0], String.class);
            }

            return Scene.DEFAULT.getScene(this);
        }
    }
}
