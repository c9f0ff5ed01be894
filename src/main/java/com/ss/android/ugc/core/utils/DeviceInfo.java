/*
 * Gathers device facts (CPU model, core count and top frequency, RAM, screen metrics, storage
 * sizes and GPU strings) from Linux files under /proc and /sys, Android system services, StatFs
 * and a short-lived OpenGL view. Public getters lean on shared private helpers: the memory and
 * frequency readers both use parseFileForValue and extractValue, and the storage getters go
 * through the StatFs helpers or a recursive directory walk. Failures are swallowed and come back
 * as -1, an empty string or zero fields rather than as exceptions. Most methods first ask
 * PatchProxy.isSupport and, when it says yes, return PatchProxy.accessDispatch's result instead of
 * running their body. getCpuModel caches its answer in a static field, and getGPUInfo answers
 * later through a listener.
 */
package com.ss.android.ugc.core.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class DeviceInfo {
    /**
     * Passed to the PatchProxy.isSupport checks in the static methods below; each nested and
     * anonymous class declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Matches per-core directory names such as cpu0 or cpu12: the name must start with "cpu" and
     * every character from index 3 on must be a digit, so cpufreq fails at 'f' and cpuidle at 'i'.
     * A bare "cpu" passes because the digit loop never runs.
     */
    private static final FileFilter CPU_FILTER = new FileFilter() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public boolean accept(File pathname) {
            boolean res = false;
            if(PatchProxy.isSupport(new Object[]{pathname}, this, changeQuickRedirect, false, 3950, new Class[]{File.class}, Boolean.TYPE)) {
                return ((Boolean)PatchProxy.accessDispatch(new Object[]{pathname}, this, changeQuickRedirect, false, 3950, new Class[]{File.class}, Boolean.TYPE)).booleanValue();
            } else {
                String path = pathname.getName();
                if(path.startsWith("cpu")) {
                    for(int i = 3; i < path.length(); ++i) {
                        if(!Character.isDigit(path.charAt(i))) {
                            return res;
                        }
                    }

                    res = true;
                }

                return res;
            }
        }
    };
    /**
     * Cache for getCpuModel. Once it is non-null it is returned without rereading /proc/cpuinfo,
     * whether it came from a Hardware line or from Build.HARDWARE.
     */
    private static String cpuModel = null;

    private DeviceInfo() {
    }

    /**
     * Measures the filesystem holding Environment.getRootDirectory(), not the app data partition.
     * The result is -1 when that directory is null or StatFs rejects its path.
     */
    public static long getAvailableInternalStorageSize() {
        return PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, true, 3933, new Class[0], Long.TYPE)?((Long)PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, true, 3933, new Class[0], Long.TYPE)).longValue():(Environment.getRootDirectory() != null?getDirectoryAvailableSize(Environment.getRootDirectory().getPath()):-1L);
    }

    /**
     * Last resort for counting cores: it counts the entries that pass CPU_FILTER. If listFiles
     * returns null, the length dereference throws NullPointerException, which getNumberOfCPUCores
     * catches and turns into -1.
     */
    private static int getCoresFromCPUFileList() {
        return PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, true, 3926, new Class[0], Integer.TYPE)?((Integer)PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, true, 3926, new Class[0], Integer.TYPE)).intValue():(new File("/sys/devices/system/cpu/")).listFiles(CPU_FILTER).length;
    }

    /**
     * Uses the same filesystem as getAvailableInternalStorageSize but counts all blocks, so it
     * gives capacity rather than free space.
     */
    public static long getTotalInternalStorageSize() {
        return PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, true, 3934, new Class[0], Long.TYPE)?((Long)PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, true, 3934, new Class[0], Long.TYPE)).longValue():(Environment.getRootDirectory() != null?getDirectoryTotalSize(Environment.getRootDirectory().getPath()):-1L);
    }

    /**
     * Any exception from the state query is swallowed and reads as not mounted.
     */
    private static boolean isExternalStorageMounted() {
        boolean mounted = false;
        if(PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, true, 3941, new Class[0], Boolean.TYPE)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, true, 3941, new Class[0], Boolean.TYPE)).booleanValue();
        } else {
            try {
                // Compares against the literal "mounted", which is the value of
                // Environment.MEDIA_MOUNTED.
                mounted = Environment.getExternalStorageState().equals("mounted");
            } catch (Exception e) {
                ;
            }

            return mounted;
        }
    }

    /**
     * Returns -1 unless storage is mounted and StorageLancet gives a directory. The directory is
     * fetched twice, once for the null check and once for its path.
     */
    public static long getAvailableExternalStorageSize() {
        return PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, true, 3935, new Class[0], Long.TYPE)?((Long)PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, true, 3935, new Class[0], Long.TYPE)).longValue():(isExternalStorageMounted() && StorageLancet.getExternalStorageDirectorySafe() != null?getDirectoryAvailableSize(StorageLancet.getExternalStorageDirectorySafe().getPath()):-1L);
    }

    /**
     * Returns the whole first /proc/cpuinfo line that starts with "Hardware", label included, or
     * "" when there is no such line or reading fails. Unlike getCpuModel it is not cached and has
     * no Build.HARDWARE fallback.
     */
    public static String getCPUManufacturer() {
        if(PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, true, 3932, new Class[0], String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, true, 3932, new Class[0], String.class);
        } else {
            String cpuLine = "";
            BufferedReader br = null;

            try {
                br = new BufferedReader(new FileReader(new File("/proc/cpuinfo")));

                while(true) {
                    String line = br.readLine();
                    // Reaching end of file without a match leaves the empty string.
                    if(line == null) {
                        cpuLine = "";
                        break;
                    }

                    if(line.startsWith("Hardware")) {
                        cpuLine = line;
                        break;
                    }
                }

                // The finally block still closes the reader before this value leaves the method.
                return cpuLine;
            } catch (IOException e) {
                cpuLine = "";
            } finally {
                closeSafety(br);
            }

            return cpuLine;
        }
    }

    /**
     * Reads every line of /proc/cpuinfo, so when several keys contain Hardware the last one wins.
     * The stored value is the text between the first and second colon, with its leading space
     * kept. A line like "Hardware:" splits into one element, so the index throws and the catch
     * ends the scan early.
     */
    public static String getCpuModel() {
        if(PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, true, 3942, new Class[0], String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, true, 3942, new Class[0], String.class);
        } else if(cpuModel != null) {
            return cpuModel;
        } else {
            BufferedReader br = null;

            try {
                br = new BufferedReader(new FileReader("/proc/cpuinfo"));

                String line;
                while((line = br.readLine()) != null) {
                    if(line.contains(":")) {
                        String[] splitInfo = line.split(":");
                        if(splitInfo[0].contains("Hardware")) {
                            cpuModel = splitInfo[1];
                        }
                    }
                }
            } catch (Exception e) {
                ;
            } finally {
                closeSafety(br);
            }

            try {
                // Covers both a missing Hardware line (still null) and an empty value;
                // Build.HARDWARE is then cached the same way.
                if(TextUtils.isEmpty(cpuModel)) {
                    cpuModel = Build.HARDWARE;
                }
            } catch (Exception e) {
                ;
            }

            return cpuModel;
        }
    }

    /**
     * Tries three sources in order: the range in /sys/devices/system/cpu/possible, then present,
     * then counting cpuN directories. A step answers -1 when its file is missing or does not hold
     * a 0-N range. Before Honeycomb it assumes one core. A SecurityException or
     * NullPointerException from any step gives -1, so callers must treat -1 as unknown. Nothing is
     * cached; every call rereads the files.
     */
    public static int getNumberOfCPUCores() {
        if(PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, true, 3923, new Class[0], Integer.TYPE)) {
            return ((Integer)PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, true, 3923, new Class[0], Integer.TYPE)).intValue();
        } else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return 1;
        } else {
            int count = -1;

            try {
                count = getCoresFromFileInfo("/sys/devices/system/cpu/possible");
                if(count == -1) {
                    count = getCoresFromFileInfo("/sys/devices/system/cpu/present");
                }

                if(count == -1) {
                    count = getCoresFromCPUFileList();
                }
            } catch (SecurityException e) {
                count = -1;
            } catch (NullPointerException e) {
                count = -1;
            }

            return count;
        }
    }

    /**
     * Capacity counterpart of getAvailableExternalStorageSize, with the same mounted and null
     * checks and the same -1 result.
     */
    public static long getTotalExternalStorageSize() {
        return PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, true, 3936, new Class[0], Long.TYPE)?((Long)PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, true, 3936, new Class[0], Long.TYPE)).longValue():(isExternalStorageMounted() && StorageLancet.getExternalStorageDirectorySafe() != null?getDirectoryTotalSize(StorageLancet.getExternalStorageDirectorySafe().getPath()):-1L);
    }

    /**
     * Result is in kHz: the highest cpuinfo_max_freq over cores 0 to N-1, where N comes from
     * getNumberOfCPUCores. Cores whose file is absent are skipped, so they never lower the
     * maximum. If no file yields a number, the cpu MHz value from /proc/cpuinfo is scaled by 1000.
     * Any IOException returns -1.
     */
    public static int getCPUMaxFreqKHz() {
        if(PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, true, 3927, new Class[0], Integer.TYPE)) {
            return ((Integer)PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, true, 3927, new Class[0], Integer.TYPE)).intValue();
        } else {
            try {
                int maxFreq = -1;

                // The core count is recomputed on every iteration, rereading the sysfs files. A
                // count of -1 skips the loop entirely and goes straight to the fallback.
                for(int i = 0; i < getNumberOfCPUCores(); ++i) {
                    String filename = "/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq";
                    File cpuInfoMaxFreqFile = new File(filename);
                    if(cpuInfoMaxFreqFile.exists()) {
                        byte[] buffer = new byte[128];
                        FileInputStream stream = new FileInputStream(cpuInfoMaxFreqFile);

                        try {
                            // The value is taken from this single read of up to 128 bytes.
                            stream.read(buffer);
                            int endIndex = 0;

                            // Keeps only the leading digits, so "1804800\n" yields 1804800. With
                            // no leading digit endIndex stays 0, the empty string fails to parse,
                            // and that core is skipped.
                            while(Character.isDigit(buffer[endIndex]) && endIndex < buffer.length) {
                                ++endIndex;
                            }

                            Integer cpuMaxFreq = Integer.valueOf(Integer.parseInt(new String(buffer, 0, endIndex)));
                            if(cpuMaxFreq.intValue() > maxFreq) {
                                maxFreq = cpuMaxFreq.intValue();
                            }
                        } catch (NumberFormatException e) {
                            ;
                        } finally {
                            stream.close();
                        }
                    }
                }

                // Fall back to the "cpu MHz" entry, converted to kHz
                if(maxFreq == -1) {
                    FileInputStream mStream = new FileInputStream("/proc/cpuinfo");

                    try {
                        // For example, "cpu MHz : 2400.000" parses to 2400 (the digits stop at the
                        // dot) and becomes 2400000 kHz. A missing line gives -1 × 1000 = -1000,
                        // which fails the comparison, so maxFreq stays -1.
                        int freqBound = parseFileForValue("cpu MHz", mStream) * 1000;
                        if(freqBound > maxFreq) {
                            maxFreq = freqBound;
                        }
                    } finally {
                        mStream.close();
                    }
                }

                return maxFreq;
            } catch (IOException e) {
                return -1;
            }
        }
    }

    /**
     * Closes quietly. A null argument throws NullPointerException inside the try and is swallowed
     * too, so callers can pass a stream that never opened.
     */
    private static void closeSafety(Closeable closeable) {
        if(PatchProxy.isSupport(new Object[]{closeable}, (Object)null, changeQuickRedirect, true, 3943, new Class[]{Closeable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{closeable}, (Object)null, changeQuickRedirect, true, 3943, new Class[]{Closeable.class}, Void.TYPE);
        } else {
            try {
                closeable.close();
            } catch (Exception e) {
                ;
            }

        }
    }

    /**
     * Bundles getTotalMemory and getAvailableMemory, both in bytes. The two values are read at
     * separate moments, one after the other.
     */
    public static MemoryInfo getMemoryInfo(Context context) {
        if(PatchProxy.isSupport(new Object[]{context}, (Object)null, changeQuickRedirect, true, 3948, new Class[]{Context.class}, MemoryInfo.class)) {
            return (MemoryInfo)PatchProxy.accessDispatch(new Object[]{context}, (Object)null, changeQuickRedirect, true, 3948, new Class[]{Context.class}, MemoryInfo.class);
        } else {
            MemoryInfo memoryInfo = new MemoryInfo();
            memoryInfo.totalSize = getTotalMemory(context);
            memoryInfo.availableSize = getAvailableMemory(context);
            return memoryInfo;
        }
    }

    /**
     * Free RAM in bytes. From Jelly Bean on it uses ActivityManager's availMem; below that, or
     * without an ActivityManager, it multiplies the MemAvailable value from /proc/meminfo (in kB)
     * by 1024. A missing entry yields -1 × 1024 = -1024, and an exception while opening or reading
     * leaves -1.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static long getAvailableMemory(Context context) {
        long memTotal = -1L;
        if(PatchProxy.isSupport(new Object[]{context}, (Object)null, changeQuickRedirect, true, 3929, new Class[]{Context.class}, Long.TYPE)) {
            return ((Long)PatchProxy.accessDispatch(new Object[]{context}, (Object)null, changeQuickRedirect, true, 3929, new Class[]{Context.class}, Long.TYPE)).longValue();
        } else {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                ActivityManager mActivityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
                if(mActivityManager != null) {
                    mActivityManager.getMemoryInfo(memoryInfo);
                    memTotal = memoryInfo.availMem;
                }
            }

            if(memTotal == -1L) {
                FileInputStream stream = null;

                try {
                    stream = new FileInputStream("/proc/meminfo");
                    memTotal = (long)parseFileForValue("MemAvailable", stream) * 1024L;
                } catch (Exception e) {
                    ;
                } finally {
                    closeSafety(stream);
                }
            }

            return memTotal;
        }
    }

    /**
     * Reads only the first line of a sysfs CPU list file and hands it to getCoresFromFileString. A
     * file that cannot be opened or read gives -1, and an empty file's null line also ends as -1
     * through the null check there.
     */
    private static int getCoresFromFileInfo(String fileLocation) {
        if(PatchProxy.isSupport(new Object[]{fileLocation}, (Object)null, changeQuickRedirect, true, 3924, new Class[]{String.class}, Integer.TYPE)) {
            return ((Integer)PatchProxy.accessDispatch(new Object[]{fileLocation}, (Object)null, changeQuickRedirect, true, 3924, new Class[]{String.class}, Integer.TYPE)).intValue();
        } else {
            InputStream is = null;

            int cores;
            try {
                is = new FileInputStream(fileLocation);
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                String line = reader.readLine();
                cores = getCoresFromFileString(line);
            } catch (IOException e) {
                cores = -1;
                return cores;
            } finally {
                if(is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        ;
                    }
                }

            }

            return cores;
        }
    }

    // Parses a range such as "0-7" into a core count
    static int getCoresFromFileString(String rangeText) {
        // matches requires the whole string to fit, so "0-7" gives 7 + 1 = 8. A single-core "0", a
        // list like "0-3,5-7", or a range not starting at 0 gives -1, and getNumberOfCPUCores
        // moves to its next source.
        return PatchProxy.isSupport(new Object[]{rangeText}, (Object)null, changeQuickRedirect, true, 3925, new Class[]{String.class}, Integer.TYPE)?((Integer)PatchProxy.accessDispatch(new Object[]{rangeText}, (Object)null, changeQuickRedirect, true, 3925, new Class[]{String.class}, Integer.TYPE)).intValue():(rangeText != null && rangeText.matches("0-[\\d]+$")?Integer.valueOf(rangeText.substring(2)).intValue() + 1:-1);
    }

    /**
     * Fills model, frequency and core count from separate reads of /proc and /sys.
     * getCPUMaxFreqKHz also counts cores again on its own, so the core files are read several
     * times per call.
     */
    public static CPUInfo getCpuInfo(Context context) {
        if(PatchProxy.isSupport(new Object[]{context}, (Object)null, changeQuickRedirect, true, 3946, new Class[]{Context.class}, CPUInfo.class)) {
            return (CPUInfo)PatchProxy.accessDispatch(new Object[]{context}, (Object)null, changeQuickRedirect, true, 3946, new Class[]{Context.class}, CPUInfo.class);
        } else {
            CPUInfo cpuInfo = new CPUInfo();
            cpuInfo.model = getCpuModel();
            // Converts kHz to Hz in long arithmetic, as today's 2.4 GHz is past the int limit; an
            // unknown frequency of -1 becomes -1000.
            cpuInfo.freq = getCPUMaxFreqKHz() * 1000L;
            cpuInfo.coreNums = getNumberOfCPUCores();
            return cpuInfo;
        }
    }

    /**
     * Free bytes on the filesystem that holds path. From Jelly Bean MR2 the long getters are used;
     * before that, the int block count and size are widened to long before multiplying, so the
     * product cannot overflow int. A path that StatFs rejects with IllegalArgumentException gives
     * -1.
     */
    private static long getDirectoryAvailableSize(String path) {
        if(PatchProxy.isSupport(new Object[]{path}, (Object)null, changeQuickRedirect, true, 3938, new Class[]{String.class}, Long.TYPE)) {
            return ((Long)PatchProxy.accessDispatch(new Object[]{path}, (Object)null, changeQuickRedirect, true, 3938, new Class[]{String.class}, Long.TYPE)).longValue();
        } else {
            long size = -1L;

            try {
                StatFs statFs = new StatFs(path);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    long blockSize = statFs.getBlockSizeLong();
                    size = statFs.getAvailableBlocksLong() * blockSize;
                } else {
                    long blockSize1 = (long)statFs.getBlockSize();
                    size = (long)statFs.getAvailableBlocks() * blockSize1;
                }
            } catch (IllegalArgumentException e) {
                ;
            }

            return size;
        }
    }

    /**
     * Recursively sums file lengths under dir. A directory that cannot be listed counts as 0
     * rather than failing, so the total can undercount without any signal.
     */
    private static long getDirectorySize(File dir) {
        if(PatchProxy.isSupport(new Object[]{dir}, (Object)null, changeQuickRedirect, true, 3940, new Class[]{File.class}, Long.TYPE)) {
            return ((Long)PatchProxy.accessDispatch(new Object[]{dir}, (Object)null, changeQuickRedirect, true, 3940, new Class[]{File.class}, Long.TYPE)).longValue();
        } else {
            long size = 0L;
            File[] subFiles = dir.listFiles();
            if(subFiles == null) {
                return 0L;
            } else {
                File[] files = subFiles;
                int count = subFiles.length;

                for(int index = 0; index < count; ++index) {
                    File subFile = files[index];
                    if(subFile.isDirectory()) {
                        size += getDirectorySize(subFile);
                    } else {
                        size += subFile.length();
                    }
                }

                return size;
            }
        }
    }

    /**
     * Same as getDirectoryAvailableSize but multiplies the total block count, which gives the
     * filesystem's capacity.
     */
    private static long getDirectoryTotalSize(String path) {
        if(PatchProxy.isSupport(new Object[]{path}, (Object)null, changeQuickRedirect, true, 3939, new Class[]{String.class}, Long.TYPE)) {
            return ((Long)PatchProxy.accessDispatch(new Object[]{path}, (Object)null, changeQuickRedirect, true, 3939, new Class[]{String.class}, Long.TYPE)).longValue();
        } else {
            long size = -1L;

            try {
                StatFs statFs = new StatFs(path);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    long blockSize = statFs.getBlockSizeLong();
                    size = statFs.getBlockCountLong() * blockSize;
                } else {
                    long blockSize1 = (long)statFs.getBlockSize();
                    size = (long)statFs.getBlockCount() * blockSize1;
                }
            } catch (IllegalArgumentException e) {
                ;
            }

            return size;
        }
    }

    /**
     * Reads density in dpi and width and height in pixels from the default display. Without a
     * WindowManager, the ScreenInfo keeps its int defaults of 0.
     */
    public static ScreenInfo getScreenInfo(Context context) {
        if(PatchProxy.isSupport(new Object[]{context}, (Object)null, changeQuickRedirect, true, 3945, new Class[]{Context.class}, ScreenInfo.class)) {
            return (ScreenInfo)PatchProxy.accessDispatch(new Object[]{context}, (Object)null, changeQuickRedirect, true, 3945, new Class[]{Context.class}, ScreenInfo.class);
        } else {
            ScreenInfo screenInfo = new ScreenInfo();
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            if(wm != null) {
                wm.getDefaultDisplay().getMetrics(dm);
                screenInfo.dpi = dm.densityDpi;
                screenInfo.width = dm.widthPixels;
                screenInfo.height = dm.heightPixels;
            }

            return screenInfo;
        }
    }

    /**
     * Collects five storage figures in bytes, each from its own call, with -1 marking a value that
     * could not be read. appStorageSize walks the app's directory trees, so its cost grows with
     * the number of files.
     */
    public static StorageInfo getStorageInfo(Context context) {
        if(PatchProxy.isSupport(new Object[]{context}, (Object)null, changeQuickRedirect, true, 3947, new Class[]{Context.class}, StorageInfo.class)) {
            return (StorageInfo)PatchProxy.accessDispatch(new Object[]{context}, (Object)null, changeQuickRedirect, true, 3947, new Class[]{Context.class}, StorageInfo.class);
        } else {
            StorageInfo storageInfo = new StorageInfo();
            storageInfo.appStorageSize = getAppStorageSize(context);
            storageInfo.availableExternalSize = getAvailableExternalStorageSize();
            storageInfo.availableInternalSize = getAvailableInternalStorageSize();
            storageInfo.totalExternalSize = getTotalExternalStorageSize();
            storageInfo.totalInternalSize = getTotalInternalStorageSize();
            return storageInfo;
        }
    }

    /**
     * Total RAM in bytes: ActivityManager's totalMem from Jelly Bean on, otherwise MemTotal from
     * /proc/meminfo in kB times 1024. For example, 3809288 kB gives 3900710912 bytes.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static long getTotalMemory(Context context) {
        long memTotal = -1L;
        if(PatchProxy.isSupport(new Object[]{context}, (Object)null, changeQuickRedirect, true, 3928, new Class[]{Context.class}, Long.TYPE)) {
            return ((Long)PatchProxy.accessDispatch(new Object[]{context}, (Object)null, changeQuickRedirect, true, 3928, new Class[]{Context.class}, Long.TYPE)).longValue();
        } else {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                ActivityManager mActivityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
                if(mActivityManager != null) {
                    mActivityManager.getMemoryInfo(memoryInfo);
                    memTotal = memoryInfo.totalMem;
                }
            }

            if(memTotal == -1L) {
                FileInputStream stream = null;

                try {
                    stream = new FileInputStream("/proc/meminfo");
                    // The cast to long happens before the multiply, so values of 2097152 kB or
                    // more do not overflow int.
                    memTotal = (long)parseFileForValue("MemTotal", stream) * 1024L;
                } catch (Exception e) {
                    ;
                } finally {
                    closeSafety(stream);
                }
            }

            return memTotal;
        }
    }

    /**
     * Sums the app's /data/data/<package> tree and, when present, its Android/data/<package> tree
     * on external storage. The result is -1 for a null context, an empty package name, a missing
     * internal directory, or any Throwable during the walk. When StorageLancet returns null, only
     * the internal total is returned.
     */
    public static long getAppStorageSize(Context context) {
        if(PatchProxy.isSupport(new Object[]{context}, (Object)null, changeQuickRedirect, true, 3937, new Class[]{Context.class}, Long.TYPE)) {
            return ((Long)PatchProxy.accessDispatch(new Object[]{context}, (Object)null, changeQuickRedirect, true, 3937, new Class[]{Context.class}, Long.TYPE)).longValue();
        } else if(context == null) {
            return -1L;
        } else {
            long size = -1L;

            try {
                String packageName = context.getPackageName();
                if(TextUtils.isEmpty(packageName)) {
                    return size;
                }

                String filepath = "/data/data/" + packageName;
                File fileDir = new File(filepath);
                if(!fileDir.exists()) {
                    return size;
                }

                long directorySize = getDirectorySize(fileDir);
                File externalDir = StorageLancet.getExternalStorageDirectorySafe();
                if(externalDir == null) {
                    return directorySize;
                }
                String extersizePath = externalDir.getAbsolutePath() + "/" + "Android" + "/" + "data" + "/" + packageName;
                File binder = new File(extersizePath);
                // A missing external directory adds 0, so the result is never below the internal
                // size.
                size = (binder.exists()?getDirectorySize(binder):0L) + directorySize;
            } catch (Throwable e) {
                ;
            }

            return size;
        }
    }

    // Reads the first run of digits on the current line, or -1 if the line has none
    private static int extractValue(byte[] buffer, int pos) {
        if(PatchProxy.isSupport(new Object[]{buffer, Integer.valueOf(pos)}, (Object)null, changeQuickRedirect, true, 3931, new Class[]{byte[].class, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer)PatchProxy.accessDispatch(new Object[]{buffer, Integer.valueOf(pos)}, (Object)null, changeQuickRedirect, true, 3931, new Class[]{byte[].class, Integer.TYPE}, Integer.TYPE)).intValue();
        } else {
            // Byte 10 is the newline, so the scan never crosses into the next line. Because it is
            // called with pos on the last character of the matched label, it skips the colon and
            // spaces: in "MemTotal:   3809288 kB" it returns 3809288 and ignores the trailing kB.
            while(pos < buffer.length && buffer[pos] != 10) {
                if(Character.isDigit(buffer[pos])) {
                    int start = pos;

                    for(pos = pos + 1; pos < buffer.length && Character.isDigit(buffer[pos]); ++pos) {
                        ;
                    }

                    // The String constructor with a high byte of 0 maps each byte straight to a
                    // char, which works for the ASCII digits here. A run too long for int throws
                    // NumberFormatException, which parseFileForValue turns into -1.
                    return Integer.parseInt(new String(buffer, 0, start, pos - start));
                }

                ++pos;
            }

            return -1;
        }
    }

    /**
     * Gets GPU strings by briefly adding a 1x1 GLSurfaceView to the activity's content view. The
     * view is added on the UI thread through post. Once its GL surface exists, the renderer reads
     * the strings, calls listener and posts removal of the view back to the UI thread. The
     * listener therefore runs on the GL render thread, and it is never called if the content view
     * is not a ViewGroup.
     */
    public static void getGPUInfo(Activity activity, OnGPUInfoGetListener listener) {
        if(PatchProxy.isSupport(new Object[]{activity, listener}, (Object)null, changeQuickRedirect, true, 3944, new Class[]{Activity.class, OnGPUInfoGetListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, listener}, (Object)null, changeQuickRedirect, true, 3944, new Class[]{Activity.class, OnGPUInfoGetListener.class}, Void.TYPE);
        } else {
            View rootView = activity.findViewById(android.R.id.content);
            // The weak reference lets the renderer, which runs later on the GL thread, reach the
            // root view without keeping it alive. If the root view has been collected, the GL view
            // is simply not removed.
            final WeakReference rootViewWeakRef = new WeakReference(rootView);
            final GLSurfaceView glView = new GLSurfaceView(activity);
            GLSurfaceView.Renderer renderer = new GLSurfaceView.Renderer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                    if(PatchProxy.isSupport(new Object[]{gl, config}, this, changeQuickRedirect, false, 3951, new Class[]{GL10.class, EGLConfig.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{gl, config}, this, changeQuickRedirect, false, 3951, new Class[]{GL10.class, EGLConfig.class}, Void.TYPE);
                    } else {
                        GPUInfo gpuInfo = new GPUInfo();
                        // Reads the renderer, vendor, version and extension strings; these
                        // glGetString queries need the current GL context that this callback
                        // provides.
                        gpuInfo.glRenderer = gl.glGetString(7937);
                        gpuInfo.glVendor = gl.glGetString(7936);
                        gpuInfo.glVersion = gl.glGetString(7938);
                        gpuInfo.glExtensions = gl.glGetString(7939);
                        listener.onGPUInfoGet(gpuInfo);
                        // Removal is posted because view hierarchy changes must run on the UI
                        // thread, not on the GL thread running this callback.
                        View realRootView = (View)rootViewWeakRef.get();
                        if(realRootView instanceof ViewGroup) {
                            realRootView.post(() -> {
                                ((ViewGroup)realRootView).removeView(glView);
                            });
                        }

                    }
                }

                // Nothing is drawn; the view exists only to obtain a GL context.
                public void onSurfaceChanged(GL10 gl, int width, int height) {
                }

                public void onDrawFrame(GL10 gl) {
                }
            };
            if(rootView instanceof ViewGroup) {
                rootView.post(() -> {
                    // Requests 8 bits each for red, green, blue and alpha, with no depth or
                    // stencil buffer. GLSurfaceView requires the config chooser to be set before
                    // setRenderer, and the surface is created once the view is attached at 1x1
                    // pixels.
                    glView.setEGLConfigChooser(8, 8, 8, 8, 0, 0);
                    glView.setRenderer(renderer);
                    ((ViewGroup)rootView).addView(glView, 1, 1);
                });
            }

        }
    }

    // Finds a line starting with textToMatch and returns the number that follows it
    private static int parseFileForValue(String textToMatch, FileInputStream stream) {
        if(PatchProxy.isSupport(new Object[]{textToMatch, stream}, (Object)null, changeQuickRedirect, true, 3930, new Class[]{String.class, FileInputStream.class}, Integer.TYPE)) {
            return ((Integer)PatchProxy.accessDispatch(new Object[]{textToMatch, stream}, (Object)null, changeQuickRedirect, true, 3930, new Class[]{String.class, FileInputStream.class}, Integer.TYPE)).intValue();
        } else {
            // Only the first read of up to 1024 bytes is searched, so the label must appear within
            // those bytes.
            byte[] buffer = new byte[1024];

            try {
                int bytesRead = stream.read(buffer);

                for(int i = 0; i < bytesRead; ++i) {
                    // A candidate line starts at offset 0 or just after a newline (byte 10);
                    // stepping past the newline puts i on the line's first byte. The test is a
                    // case-sensitive prefix comparison, and j is handed to extractValue on the
                    // label's last character.
                    if(buffer[i] == 10 || i == 0) {
                        if(buffer[i] == 10) {
                            ++i;
                        }

                        for(int j = i; j < bytesRead; ++j) {
                            int textIndex = j - i;
                            if(buffer[j] != textToMatch.charAt(textIndex)) {
                                break;
                            }

                            // For "MemTotal", the match completes at j = i + 7, and extractValue
                            // starts scanning from there.
                            if(textIndex == textToMatch.length() - 1) {
                                return extractValue(buffer, j);
                            }
                        }
                    }
                }
            } catch (IOException e) {
                ;
            } catch (NumberFormatException e) {
                ;
            }

            // Reached when no line starts with textToMatch, when the stream is empty (bytesRead is
            // -1, so the loop never runs), or after an IOException or NumberFormatException.
            return -1;
        }
    }

    /**
     * Strings from the GL driver, filled on the GL thread just before the listener is called.
     */
    public static class GPUInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String glRenderer;
        public String glVendor;
        public String glVersion;
        public String glExtensions;

        public GPUInfo() {
        }

        public String getGlRenderer() {
            return this.glRenderer;
        }

        public String getGlVendor() {
            return this.glVendor;
        }

        public String getGlVersion() {
            return this.glVersion;
        }

        public String getGlExtensions() {
            return this.glExtensions;
        }
    }

    /**
     * Receives GPUInfo once the surface is created. It is invoked on the GLSurfaceView's render
     * thread, so UI work must be posted back.
     */
    public interface OnGPUInfoGetListener {
        void onGPUInfoGet(GPUInfo gpuInfo);
    }

    /**
     * Storage figures in bytes; -1 marks a value that could not be read.
     */
    public static class StorageInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long availableExternalSize;
        public long availableInternalSize;
        public long totalExternalSize;
        public long totalInternalSize;
        public long appStorageSize;

        public StorageInfo() {
        }

        public long getAvailableExternalSize() {
            return this.availableExternalSize;
        }

        public long getAvailableInternalSize() {
            return this.availableInternalSize;
        }

        public long getTotalExternalSize() {
            return this.totalExternalSize;
        }

        public long getTotalInternalSize() {
            return this.totalInternalSize;
        }

        public long getAppStorageSize() {
            return this.appStorageSize;
        }
    }

    /**
     * RAM in bytes from getTotalMemory and getAvailableMemory. Negative values mean unknown: -1,
     * or -1024 for a missing MemAvailable line.
     */
    public static class MemoryInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long availableSize;
        public long totalSize;

        public MemoryInfo() {
        }

        public long getAvailableSize() {
            return this.availableSize;
        }

        public long getTotalSize() {
            return this.totalSize;
        }
    }

    /**
     * Display density in dpi and size in pixels; all are 0 when no WindowManager was available.
     */
    public static class ScreenInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int dpi;
        public int height;
        public int width;

        public ScreenInfo() {
        }

        public int getDpi() {
            return this.dpi;
        }

        public int getHeight() {
            return this.height;
        }

        public int getWidth() {
            return this.width;
        }
    }

    /**
     * freq is in Hz, converted from kHz; coreNums is -1 when unknown; model may come from
     * Build.HARDWARE.
     */
    public static class CPUInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int coreNums;
        public long freq;
        public String model;

        public CPUInfo() {
        }

        public int getCoreNums() {
            return this.coreNums;
        }

        public long getFreq() {
            return this.freq;
        }

        public String getModel() {
            return this.model;
        }
    }
}
