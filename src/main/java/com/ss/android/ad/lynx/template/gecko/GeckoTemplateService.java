/*
 * Manages a locally stored template package for one channel through a GeckoClient. It picks a root
 * directory (the external files dir, otherwise the internal files dir) and derives the channel
 * folder beneath it. It then builds the client through the injected builder creator and triggers
 * update checks. On each package activation the default listener rereads the version from the
 * channel's package.json into a volatile field, which getTemplateVersion serves with a fallback of
 * 1. Template bytes are read from the channel folder by the last path segment of a template URL.
 * checkUpdate does nothing until initGeckoClient has built a client.
 */
package com.ss.android.ad.lynx.template.gecko;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bytedance.ies.geckoclient.model.GeckoPackage;
import com.bytedance.ies.geckoclient.network.INetWork;
import com.bytedance.ies.geckoclient.GeckoClient;
import com.bytedance.ies.geckoclient.SimpleGeckoListener;
import com.bytedance.ies.geckoclient.GeckoListener;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class GeckoTemplateService {

    /**
     * Set only when initGeckoClient gets a non-null client; checkUpdate is ignored while it is
     * false.
     */
    private boolean mHasInit;

    private GeckoClient mGeckoClient;

    private IGeckoClientBuilderCreator mGeckoClientBuilderCreator;

    private Context mContext;

    private String mChannel;

    private String mAccessKey;

    private int mAppId;

    /**
     * Appended to the root dir, and the channel name is appended after it, giving root +
     * /.dynamic/gecko/ + channel + / as the package folder.
     */
    private static final String DYNAMIC_DIR_PATH = File.separator + ".dynamic" + File.separator
            + "gecko" + File.separator; //动态化放gecko的位置


    /**
     * Volatile because a background thread started by updateTemplateVersionFromFileAsync can write
     * it while callers read it; 1 also serves as the not-yet-read marker.
     */
    private volatile int mTemplateVersion = 1; // 模版版本号，默认为1
    /**
     * Resolved once by getGeckoRootDirPath and reused on later calls.
     */
    private String mRootDirPath;

    private GeckoListener mGeckoListener = new SimpleGeckoListener() {
        @Override
        public void onActivatePackageSuccess(int i, GeckoPackage geckoPackage) {
            super.onActivatePackageSuccess(i, geckoPackage);
            // Each successful activation refreshes the version from the new package.json, on a
            // worker thread if the callback arrives on the main thread.
            updateTemplateVersionFromFileAsync();
        }
    };

    public GeckoTemplateService(Context applicationContext,String accessKey,String channel,int appId,
                                IGeckoClientBuilderCreator geckoClientBuilderCreator) {

        // Throws IllegalArgumentException for a null context or creator, or an empty key or
        // channel, before any field is assigned.
        checkParams(applicationContext,accessKey,channel,geckoClientBuilderCreator);
        mContext = applicationContext;
        mChannel = channel;
        mAccessKey = accessKey;
        mAppId = appId;

        mGeckoClientBuilderCreator = geckoClientBuilderCreator;

    }

    private void checkParams(Context context, String accessKey, String channel, IGeckoClientBuilderCreator creator) {
        if(context == null || TextUtils.isEmpty(channel)
                || TextUtils.isEmpty(accessKey) || creator == null ) {
            throw new IllegalArgumentException("params is illegal");
        }
    }


    public  void initGeckoClient() {
        // A null group becomes the default group name later in the three-argument overload.
        initGeckoClient(null);
    }


    private String getTemplateChannelPath() {
        return (getTemplateChannelParentPath() + mChannel + File.separator);
    }

    /**
     * Synchronized, and a no-op until a client exists.
     */
    public synchronized void checkUpdate() {
        if ( mHasInit) {
            mGeckoClient.checkUpdate(mChannel);
        }
    }

    /**
     * 获取模版版本号，默认为1
     *
     */
    public int getTemplateVersion() {
        // While the channel package is not active the answer is always 1, whatever the field
        // holds.
        if (isPackageActive()) {
            // A value of 1 may mean the listener has not run yet, so package.json is read
            // synchronously on the caller's thread; a package whose file really says 1 is reread
            // on every call. If the file has no version key, optInt yields 0, which is stored and
            // returned.
            if (mTemplateVersion == 1) {
                //首次getVersion可能会取不到，尝试从本地读取
                updateTemplateVersionFromFile();
            }
            return mTemplateVersion;
        }

        //如果channel没有加载好，默认返回1
        return 1;
    }

    public void updateTemplateVersionFromFileAsync() {
        // On the main looper the file read moves to a new thread; on any other thread it runs
        // inline.
        if (Looper.myLooper() == Looper.getMainLooper()) { //主线程，需要放到子线程进行文件IO
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    updateTemplateVersionFromFile();
                }
            });
            thread.start();
        } else {
            updateTemplateVersionFromFile();
        }
    }

    private String getTemplateChannelParentPath() {
        String rootDirPath = getGeckoRootDirPath();
        // An empty parent path makes initGeckoClient return without building a client.
        if (!TextUtils.isEmpty(rootDirPath)) {
            return (rootDirPath + DYNAMIC_DIR_PATH);
        } else {
            return "";
        }
    }

    public boolean isPackageActive() {
        // Uses the same folder that getTemplateChannelPath builds.
        return GeckoClient.isPackageActivate(getTemplateChannelParentPath() + mChannel + File.separator);
    }

    public String getGeckoRootDirPath() {
        if (!TextUtils.isEmpty(mRootDirPath)) {
            return mRootDirPath;
        }

        try {
            // The external files dir is tried when storage is mounted or not removable; if it does
            // not exist yet, mkdirs is attempted. Any exception is swallowed so the internal
            // fallback below can still run.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    || !Environment.isExternalStorageRemovable()) {
                File externalDir = mContext.getExternalFilesDir(null);
                if (externalDir != null && externalDir.exists()) {
                    mRootDirPath = externalDir.getPath();
                } else {
                    externalDir.mkdirs();
                    if (externalDir.exists()) {
                        mRootDirPath = externalDir.getPath();
                    }
                }
            }
        } catch (Throwable e) {

        }

        try {
            // Falls back to the internal files dir; if that call also throws, the result stays
            // null, or empty if it was empty.
            if (TextUtils.isEmpty(mRootDirPath)) {
                mRootDirPath = mContext.getFilesDir().getPath();
            }
        } catch (Throwable e) {

        }

        return mRootDirPath;
    }

    /**
     * Returns the version from package.json and stores it in the field, or returns 0 without
     * touching the field when the file is missing or empty or cannot be read or parsed. For
     * example, a file containing {"version": 3} sets the field to 3 and returns 3.
     */
    public int updateTemplateVersionFromFile() {
        try {
            String channelPath = getTemplateChannelPath();
            if (TextUtils.isEmpty(channelPath)) {
                return 0;
            }
            String packageJsonPath = channelPath + "package.json";
            File packageFile = new File(packageJsonPath);
            if (!packageFile.exists() || packageFile.length() == 0) {
                return 0;
            }

            FileInputStream fileInputStream = null;
            BufferedReader bufferedReader = null;
            try {
                fileInputStream = new FileInputStream(packageFile);
                InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
                bufferedReader = new BufferedReader(inputStreamReader);
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                // Lines are joined without separators, which keeps the JSON parseable.
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                final JSONObject jsonObject = new JSONObject(stringBuilder.toString());
                mTemplateVersion = jsonObject.optInt("version");

                return mTemplateVersion;

            } catch (Exception e) {

            } finally {
                // Each close has its own guard, so a failure on one does not skip the other.
                try {
                    if (null != bufferedReader) {
                        bufferedReader.close();
                    }
                } catch (Exception ex) {

                }
                try {
                    if (null != fileInputStream) {
                        fileInputStream.close();
                    }
                } catch (Exception ex) {

                }
            }
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * 从文件转byte
     */
    private byte[] getByteFromFilepath(String filepath) throws IOException {
        InputStream in = new FileInputStream(filepath);
        // Reads the whole file into memory.
        byte[] data = getbyteFromInputStream(in);
        in.close();
        return data;
    }

    /**
     * 获取模版文件数据
     */
    public byte[] getTemplateDataByUrl(String templateUrl) {
        // A URL that cannot be mapped gives an empty path, so opening fails with an IOException
        // and null is returned.
        String templateFilepath = getTemplateFilePath(templateUrl);
        byte[] data = null;
        try {
            data = getByteFromFilepath(templateFilepath);
        } catch (IOException e) {

        }
        return data;
    }


    /**
     * 初始化动态化
     * @param groupName 组名称
     */
    public  void initGeckoClient(@Nullable String groupName) {
        initGeckoClient(groupName,null);
    }


    private byte[] getbyteFromInputStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Copies in 4 KB chunks until read returns -1.
        byte[] buffer = new byte[1024 * 4];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }


    /**
     * 获取模版文件本地地址
     *
     */
    public String getTemplateFilePath(String templateUrl) {
        try {
            String SpliteString = "/";
            String[] pathSplits = Uri.parse(templateUrl).getPath().split(SpliteString);
            // A path made only of slashes splits into an empty array and also yields the empty
            // string.
            if (pathSplits.length > 0) {
                String filename = pathSplits[pathSplits.length - 1];
                return getTemplateChannelPath() + File.separator + filename;
            }
        } catch (Exception e) {

        }
        return "";
    }


    /**
     * 初始化动态化
     * @param groupName 组名称
     * @param geckoListener 监听
     */
    public void initGeckoClient(@Nullable String groupName,
                                @Nullable final GeckoListener geckoListener) {
        this.initGeckoClient(groupName,geckoListener,null);
    }

    public void initGeckoClient(@Nullable String groupName,
            @Nullable final GeckoListener geckoListener,
            @Nullable INetWork networkImpl) {
        // Resolves and caches the root first, because the parent path below is derived from it.
        mRootDirPath = getGeckoRootDirPath();
        final String rootDir = getTemplateChannelParentPath();
        if (TextUtils.isEmpty(rootDir)) {
            return;
        }

        if(TextUtils.isEmpty(groupName)) {
            // Used when the caller passes a null or empty group.
            groupName = "ad_template";
        }

        GeckoListener realListener;

        if(geckoListener == null) {
            realListener = this.mGeckoListener;
        } else {
            realListener = geckoListener;
        }

        // Builds a client with 60-second API and download timeouts that tracks a single package
        // named after the channel.
        mGeckoClient = mGeckoClientBuilderCreator.create(mContext, mAccessKey, mChannel, mAppId, rootDir,groupName)
                .setApiTimeout(60L, TimeUnit.SECONDS)
                .setDownloadTimeout(60L, TimeUnit.SECONDS)
                .addGeckoPackage(new GeckoPackage(mChannel))
                .setGeckoListener(realListener)
                .setNetworkImpl(networkImpl)
                .create();
        // Only a built client marks the service initialised and triggers the first update check.
        if (mGeckoClient != null) {
            mHasInit = true;
            mGeckoClient.checkUpdate(mChannel);
        }

    }
}
