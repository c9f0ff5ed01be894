package com.bytedance.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.router.autowire.AutowiredInjector;
import com.bytedance.router.plugin.RouterPlugin;
import com.bytedance.router.plugin.SupportPluginCallback;
import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Type;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Opens screens by route url. A url is "//key", "scheme://key?a=b" or an http(s) page; its key
 * ("//feedback", "//item") is looked up in the map that the generated
 * com.bytedance.router.generator.mapping.SmartrouterMapping$$<module> initializers fill, query
 * parameters become string extras, and an http(s) page is opened by the "//browser" route with
 * the page as the intent's data.
 */
public final class Router {
    static final String MAPPING_PACKAGE = "com.bytedance.router.generator.mapping";
    static final String MAPPING_PREFIX = "SmartrouterMapping$$";
    /** Where a lookup that finds nothing lands. */
    static final String FAILED_ROUTE = "//failed";
    static final String BROWSER_ROUTE = "//browser";
    private static final String AUTOWIRED_SUFFIX = "$$SmartRouter$$Autowired";
    /** Modules whose mapping is looked up by name where the class path cannot be listed. */
    private static final String[] MODULES = {"applib", "feedback", "plugin", "browser", "contacts", "language"};

    private static Map<String, String> routes;
    private static final Map<Class<?>, AutowiredInjector> injectors = new HashMap<>();
    private static SupportPluginCallback supportPluginCallback;
    private static SerializationService serializationService;

    private Router() {
    }

    public static RouteBuilder buildRoute(Context context, String url) {
        return new RouteBuilder(context, url);
    }

    public static boolean canOpen(String url) {
        return findTarget(url) != null;
    }

    /** The plugins asked for routes that no installed module maps. */
    public static void setSupportPluginCallback(SupportPluginCallback callback) {
        supportPluginCallback = callback;
    }

    /** Wraps an intent so that extras given as strings (route query parameters) read as numbers. */
    public static Intent smartIntent(Intent intent) {
        return intent == null || intent instanceof SmartIntent ? intent : new SmartIntent(intent);
    }

    public static boolean isSmartIntent(Intent intent) {
        return intent instanceof SmartIntent;
    }

    /** Fills the target's @Autowired fields through its generated injector, if it has one. */
    public static void autowire(Object target) {
        if (target == null) {
            return;
        }
        AutowiredInjector injector;
        synchronized (injectors) {
            Class<?> clazz = target.getClass();
            if (!injectors.containsKey(clazz)) {
                AutowiredInjector found = null;
                try {
                    found = (AutowiredInjector) Class.forName(clazz.getName() + AUTOWIRED_SUFFIX).newInstance();
                } catch (Exception e) {
                    // no field of this class is autowired
                }
                injectors.put(clazz, found);
            }
            injector = injectors.get(clazz);
        }
        if (injector != null) {
            injector.inject(target);
        }
    }

    /** Turns the json form of an object extra back into the object. */
    public static synchronized SerializationService getSerializationService() {
        if (serializationService == null) {
            final Gson gson = new Gson();
            serializationService = new SerializationService() {
                @Override
                public <T> T parseObject(String input, Type type) {
                    return gson.fromJson(input, type);
                }
            };
        }
        return serializationService;
    }

    /** The activity class name a url opens, or null. */
    static String findTarget(String url) {
        String key = routeKey(url);
        if (key == null) {
            return null;
        }
        String target = routeTarget(key);
        if (target == null && supportPluginCallback != null) {
            target = findInPlugins(url, key);
        }
        return target;
    }

    /** "//key" of a url, without scheme, query and fragment; "//browser" for a web page. */
    static String routeKey(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (isWebUrl(url)) {
            return BROWSER_ROUTE;
        }
        String key = url;
        int cut = indexOfAny(key, '?', '#');
        if (cut >= 0) {
            key = key.substring(0, cut);
        }
        if (!key.startsWith("//")) {
            int scheme = key.indexOf("://");
            if (scheme <= 0) {
                return null;
            }
            key = key.substring(scheme + 1);
        }
        while (key.length() > 2 && key.endsWith("/")) {
            key = key.substring(0, key.length() - 1);
        }
        return key;
    }

    static boolean isWebUrl(String url) {
        String lower = url.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /** Query parameters of a url, decoded; later ones win. */
    static Map<String, String> queryParams(String url) {
        Map<String, String> params = new HashMap<>();
        if (url == null || isWebUrl(url)) {
            return params;
        }
        int start = url.indexOf('?');
        if (start < 0) {
            return params;
        }
        int end = url.indexOf('#', start);
        String query = end < 0 ? url.substring(start + 1) : url.substring(start + 1, end);
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(name), decode(value));
        }
        return params;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static int indexOfAny(String s, char a, char b) {
        int i = s.indexOf(a);
        int j = s.indexOf(b);
        return i < 0 ? j : (j < 0 ? i : Math.min(i, j));
    }

    static synchronized Map<String, String> routes() {
        if (routes == null) {
            Map<String, String> map = new HashMap<>();
            for (String module : mappingModules()) {
                loadModule(module, map);
            }
            routes = map;
        }
        return routes;
    }

    /** The target mapped to a route key, read under the lock that plugin loading writes under. */
    static synchronized String routeTarget(String key) {
        return routes().get(key);
    }

    private static boolean loadModule(String module, Map<String, String> map) {
        try {
            Class<?> clazz = Class.forName(MAPPING_PACKAGE + "." + MAPPING_PREFIX + module);
            ((IMappingInitializer) clazz.newInstance()).init(map);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** A plugin that claims the url is loaded, then its module's mapping is read. */
    private static String findInPlugins(String url, String key) {
        List<RouterPlugin> plugins = supportPluginCallback.initPlugins();
        if (plugins == null) {
            return null;
        }
        for (RouterPlugin plugin : plugins) {
            if (plugin.matches(url) || plugin.matches(key)) {
                supportPluginCallback.loadPlugin(plugin, url);
                synchronized (Router.class) {
                    loadModule(plugin.getModuleName(), routes);
                    String target = routes.get(key);
                    if (target != null) {
                        return target;
                    }
                }
            }
        }
        return null;
    }

    /** The known modules plus every SmartrouterMapping$$ class found on the class path. */
    private static Set<String> mappingModules() {
        Set<String> modules = new LinkedHashSet<>();
        for (String module : MODULES) {
            modules.add(module);
        }
        String path = MAPPING_PACKAGE.replace('.', '/');
        try {
            ClassLoader loader = Router.class.getClassLoader();
            Enumeration<URL> urls = loader.getResources(path);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    String[] names = new File(url.toURI()).list();
                    if (names != null) {
                        for (String name : names) {
                            addModule(modules, name);
                        }
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    URLConnection connection = url.openConnection();
                    if (connection instanceof JarURLConnection) {
                        JarFile jar = ((JarURLConnection) connection).getJarFile();
                        Enumeration<JarEntry> entries = jar.entries();
                        while (entries.hasMoreElements()) {
                            String name = entries.nextElement().getName();
                            if (name.startsWith(path + "/")) {
                                addModule(modules, name.substring(path.length() + 1));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // the known modules still load by name
        }
        return modules;
    }

    private static void addModule(Set<String> modules, String fileName) {
        if (fileName.startsWith(MAPPING_PREFIX) && fileName.endsWith(".class") && fileName.indexOf('/') < 0) {
            modules.add(fileName.substring(MAPPING_PREFIX.length(), fileName.length() - ".class".length()));
        }
    }

    /** Parses an object extra given as json. */
    public interface SerializationService {
        <T> T parseObject(String input, Type type);
    }
}
