/*
 * Central registry for SDK plugins, kept as a lazily created singleton. init must run first: it
 * creates the maps and listener lists, starts the LogMonitor activation report unless the channel
 * rules skip it, then creates each plugin named in the comma-separated plugs property by
 * reflection, initializes it and files it by type. Later lookups return cached plugins or create
 * social and tool plugins on demand, and the dispatch methods fan login, payment, registration and
 * lifecycle events out to monitor plugins and registered listeners.
 */
package com.pritatix.sdk.plug;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.pritatix.sdk.callback.IOnLoginListener;
import com.pritatix.sdk.plug.base.MonitorPlug;
import com.pritatix.sdk.plug.base.PlugBase;
import com.pritatix.sdk.plug.base.SocialPlug;
import com.pritatix.sdk.plug.base.ToolPlug;
import com.pritatix.sdk.util.PreCheck;
import com.pritatix.sdk.util.PropertiesUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 插件管理类
 */
public class PlugManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PlugManager _instance = null;

    private Map<String, MonitorPlug> mMonitorPlugMap;
    private Map<String, SocialPlug> mSocialPlugMap;
    private Map<String, ToolPlug> mToolPlugMap;
    private List<IOnLoginListener> mLoginListenerList;
    private List<IActivityActionListener> mActivityActionListenerList;

    public static PlugManager getInstance() {
        if (_instance == null) {
            synchronized (PlugManager.class) {
                if (_instance == null) {
                    _instance = new PlugManager();
                }
            }
        }
        return _instance;
    }

    /**
     * Calling init again replaces all maps and lists, dropping previously cached plugins and
     * registered listeners.
     */
    public void init(Activity activity) {
        mMonitorPlugMap = new HashMap<>();
        mSocialPlugMap = new HashMap<>();
        mToolPlugMap = new HashMap<>();

        // Copy-on-write lists let listeners register or unregister while an event is being
        // dispatched; each loop sees the list as it was when its iteration began.
        mLoginListenerList = new CopyOnWriteArrayList<>();
        mActivityActionListenerList = new CopyOnWriteArrayList<>();
        // 初始化插件
        String game = PropertiesUtil.getPropertiesValue(PropertiesUtil.GAME);
        String channelType = PropertiesUtil.getPropertiesValue(PropertiesUtil.CHANNEL_TYPE);
        // Reporting is skipped for channels starting with 3 when game is numeric, for 310002
        // regardless of game, and for 110001 on Android 6.0 or later when the app targets API 23
        // or higher; e.g. channel 310002 with game 123 is caught by the first branch, and with
        // game abc by the third. channelType must be set, since startsWith is called on it
        // directly.
        if (channelType.startsWith("3") && PreCheck.isNum(game)) {
            // 不上报激活日志
        } else if ("110001".equals(channelType)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.getApplicationInfo().targetSdkVersion >= 23) {
                // 不上报激活日志
            } else {
                // LogMonitor is created and initialized but stored in none of the maps, so all of
                // its work happens inside its init.
                PlugBase plugBase = getPlug("LogMonitor");
                plugBase.init(activity);
            }
        } else if ("310002".equals(channelType)) {
            // 不上报激活日志
        } else {
            PlugBase plugBase = getPlug("LogMonitor");
            plugBase.init(activity);
        }

        String[] plugsArr = PropertiesUtil.getPropertiesValues("plugs", ",");
        if (plugsArr == null) {
            return;
        }

        // Each plugin is filed only in the first map whose type it matches, checked monitor,
        // social, tool; names that fail to load are skipped, and plugins of none of these types
        // are initialized but not kept.
        for (String plugName : plugsArr) {
            PlugBase plugBase = getPlug(plugName);
            if (plugBase != null) {
                plugBase.init(activity);
                if (plugBase instanceof MonitorPlug) {
                    mMonitorPlugMap.put(plugName, (MonitorPlug) plugBase);
                } else if (plugBase instanceof SocialPlug) {
                    mSocialPlugMap.put(plugName, (SocialPlug) plugBase);
                } else if (plugBase instanceof ToolPlug) {
                    mToolPlugMap.put(plugName, (ToolPlug) plugBase);
                }
            }
        }
    }

    /**
     * 获取某插件
     *
     * @param name 插件类名
     * @return 某插件
     */
    public PlugBase getPlug(String name) {
        PlugBase plugBase = null;
        try {
            // Plugins must be public classes in com.pritatix.sdk.plug with a no-argument
            // constructor. Any failure is printed and null is returned.
            plugBase = (PlugBase) Class.forName("com.pritatix.sdk.plug." + name).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return plugBase;
    }

    /**
     * 获取三方分享登录
     *
     * @param name     插件名称
     * @param activity
     * @return 社交插件实例
     */
    public SocialPlug getSocialPlug(String name, Activity activity) {
        // Requires init to have run, since mSocialPlugMap is read without a null check.
        SocialPlug socialPlug = mSocialPlugMap.get(name);
        if (socialPlug == null) {
            // The name becomes a class name by upper-casing its first letter, lower-casing the
            // rest and adding Social, e.g. wechat and WECHAT both become WechatSocial; an empty
            // name throws here.
            String className = name.substring(0, 1).toUpperCase() + (name.substring(1).toLowerCase()) + "Social";
            PlugBase plug = getPlug(className);
            if (!(plug instanceof SocialPlug)) {
                return null;
            }
            socialPlug = (SocialPlug) plug;
            socialPlug.init(activity);
            // Cached under the name as passed, so the same name reuses this instance, while a
            // differently cased name creates and caches a second one.
            mSocialPlugMap.put(name, socialPlug);
        }
        return socialPlug;
    }

    /**
     * 获取工具插件
     *
     * @param name     插件名称
     * @param activity
     * @return 工具插件实例
     */
    public ToolPlug getToolPlug(String name, Activity activity) {
        // Unlike the social and monitor lookups, this returns null before init instead of failing.
        if (mToolPlugMap == null) {
            return null;
        }
        ToolPlug toolPlug = mToolPlugMap.get(name);
        if (toolPlug == null) {
            // Tool plugins use the name as the class name directly, with no suffix or case change.
            PlugBase plug = getPlug(name);
            if (!(plug instanceof ToolPlug)) {
                return null;
            }
            toolPlug = (ToolPlug) plug;
            toolPlug.init(activity);
            mToolPlugMap.put(name, toolPlug);
        }
        return toolPlug;
    }

    /**
     * 获取某监控插件
     *
     * @param name     插件名称
     * @param activity
     * @return 某监控插件
     */
    public MonitorPlug getMonitorPlug(String name, Activity activity) {
        // Only plugins filed by init are returned; monitor plugins are never created on demand
        // here, and the activity is unused.
        return mMonitorPlugMap.get(name);
    }

    /**
     * 得到插件组
     *
     * @return 所有监控插件组
     */
    public Map<String, MonitorPlug> getMonitorPlugs() {
        // Returns the live map, not a copy, so callers see and can change the manager's own
        // entries.
        return mMonitorPlugMap;
    }

    /**
     * 是否配置了某插件
     *
     * @param name 插件名称
     * @return 是否支持标识
     */
    public boolean isPlugSupport(String name) {
        String[] plugs = PropertiesUtil.getPropertiesValues("plugs", ",");
        // The name must be one of the comma-separated plugin names, read as init reads them.
        return plugs != null && Arrays.asList(plugs).contains(name);
    }

    /**
     * 注册登录监听
     *
     * @param listener 登录监听器
     */
    public synchronized void registerLoginListener(IOnLoginListener listener) {
        // Before init the list does not exist and the registration is dropped silently, so a
        // listener registered then gets no events.
        if (null == mLoginListenerList) {
            return;
        }
        mLoginListenerList.add(listener);
    }

    /**
     * 移除登录监听
     *
     * @param listener 登录监听器
     */
    public synchronized void unregisterLoginListener(IOnLoginListener listener) {
        if (null == mLoginListenerList) {
            return;
        }
        mLoginListenerList.remove(listener);
    }

    /**
     * 注册生命周期监听
     *
     * @param listener 生命周期监听器
     */
    public synchronized void registerActivityActionListener(IActivityActionListener listener) {
        if (null == mActivityActionListenerList) {
            return;
        }
        mActivityActionListenerList.add(listener);
    }

    /**
     * 移除生命周期监听
     *
     * @param listener 生命周期监听
     */
    public synchronized void unregisterActivityActionListener(IActivityActionListener listener) {
        if (null == mActivityActionListenerList) {
            return;
        }
        mActivityActionListenerList.remove(listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null == mActivityActionListenerList) {
            return;
        }
        // Every non-null listener receives the result; unlike onNewIntent, nothing stops this loop
        // early.
        for (IActivityActionListener listener : mActivityActionListenerList) {
            if (null != listener) {
                listener.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void onNewIntent(Intent intent) {
        if (null == mActivityActionListenerList) {
            return;
        }
        for (IActivityActionListener listener : mActivityActionListenerList) {
            if (null != listener) {
                // Dispatch stops at the first listener that returns true, so later listeners never
                // see an intent already claimed.
                if (listener.onNewIntent(intent)) {
                    return;
                }
            }
        }
    }

    /**
     * 注册回调
     *
     * @param info 注册信息
     */
    public void register(String info) {
        if (mMonitorPlugMap != null) {
            // HashMap iteration order is unspecified, so monitor plugins must not depend on being
            // called in a particular order.
            for (Map.Entry<String, MonitorPlug> plugEntry : mMonitorPlugMap.entrySet()) {
                if (plugEntry != null) {
                    MonitorPlug plug = plugEntry.getValue();
                    if (plug != null) {
                        plug.register(info);
                    }
                }
            }
        }
    }

    /**
     * 登录回调
     *
     * @param loginAccount 登录账号
     */
    public void login(String loginAccount) {
        // Monitor plugins are all told of the login before any login listener.
        if (mMonitorPlugMap != null) {
            for (Map.Entry<String, MonitorPlug> plugEntry : mMonitorPlugMap.entrySet()) {
                if (plugEntry != null) {
                    MonitorPlug plug = plugEntry.getValue();
                    if (plug != null) {
                        plug.login(loginAccount);
                    }
                }
            }
        }
        if (mLoginListenerList != null) {
            for (IOnLoginListener listener : mLoginListenerList) {
                if (listener != null) {
                    listener.onLogin(loginAccount);
                }
            }
        }
    }

    /**
     * 充值回调
     *
     * @param param 充值信息
     */
    public void pay(String param) {
        // Payment goes only to monitor plugins, not to login or lifecycle listeners.
        if (mMonitorPlugMap != null) {
            for (Map.Entry<String, MonitorPlug> plugEntry : mMonitorPlugMap.entrySet()) {
                if (plugEntry != null) {
                    MonitorPlug plug = plugEntry.getValue();
                    if (plug != null) {
                        plug.pay(param);
                    }
                }
            }
        }
    }

    /**
     * 注销登录回调
     *
     * @param message 信息
     */
    public void logout(String message) {
        // Logout reaches only login listeners; monitor plugins get no logout call.
        if (null == mLoginListenerList) {
            return;
        }
        for (IOnLoginListener listener : mLoginListenerList) {
            if (null != listener) {
                listener.onLogout(message);
            }
        }
    }

    /**
     * 对应Activity onStart()生命周期
     */
    public void onStart() {
        if (null == mActivityActionListenerList) {
            return;
        }
        for (IActivityActionListener listener : mActivityActionListenerList) {
            if (null != listener) {
                listener.onStart();
            }
        }
    }

    /**
     * 对应Activity onResume()生命周期
     */
    public void onResume() {
        if (null == mActivityActionListenerList) {
            return;
        }
        for (IActivityActionListener listener : mActivityActionListenerList) {
            if (null != listener) {
                listener.onResume();
            }
        }
    }

    /**
     * 对应Activity onPause()生命周期
     */
    public void onPause() {
        if (null == mActivityActionListenerList) {
            return;
        }
        for (IActivityActionListener listener : mActivityActionListenerList) {
            if (null != listener) {
                listener.onPause();
            }
        }
    }

    /**
     * 对应Activity onStop()生命周期
     */
    public void onStop() {
        if (null == mActivityActionListenerList) {
            return;
        }
        for (IActivityActionListener listener : mActivityActionListenerList) {
            if (null != listener) {
                listener.onStop();
            }
        }
    }

    /**
     * 对应Activity onDestroy()生命周期
     */
    public void onDestroy() {
        if (null == mActivityActionListenerList) {
            return;
        }
        for (IActivityActionListener listener : mActivityActionListenerList) {
            if (null != listener) {
                listener.onDestroy();
            }
        }
    }

    /**
     * 生命周期监听接口
     */
    public interface IActivityActionListener {
        /**
         * Activity onStart()生命周期
         */
        void onStart();

        /**
         * Activity onResume()生命周期
         */
        void onResume();

        /**
         * Activity onPause()生命周期
         */
        void onPause();

        /**
         * Activity onStop()生命周期
         */
        void onStop();

        /**
         * Activity onDestroy()生命周期
         */
        void onDestroy();

        /**
         * Activity onActivityResult()生命周期
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        /**
         * Activity onNewIntent()生命周期
         */
        boolean onNewIntent(Intent intent);
    }
}
