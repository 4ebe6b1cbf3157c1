/*
 * Collects and caches device identifiers and settings for one Context. The constructor's init
 * reads the Android ID, country codes, language, time zone and network type, loads or creates a
 * persistent soft ID and install time in the "yt.device_manager" preferences, and reads a channel
 * pub value. The advertising ID is fetched separately by initGaid on a background thread, cached
 * in preferences and passed to a GaidGetCallback; initGaid runs only from the two-argument
 * constructor or setGaidGetCallback. getDid prefers that advertising ID over the Android ID.
 */
package com.framework.base.fw.utils.deviceutils;

import android.content.Context;
import android.os.Build;

import com.framework.base.fw.utils.deviceutils.devicelibrary.utils.AdvertisingIdClient;
import com.framework.base.fw.utils.deviceutils.devicelibrary.utils.LanguageUtils;
import com.framework.base.fw.utils.deviceutils.lib.GeneralUtils;
import com.framework.base.fw.utils.miscutils.ConvUtils;
import com.framework.base.fw.utils.miscutils.DateFormatUtils;
import com.framework.base.fw.utils.miscutils.LocationUtils;
import com.framework.base.fw.utils.miscutils.SPUtils;
import com.framework.base.fw.utils.miscutils.StringUtils;
import com.framework.base.fw.utils.pkgutils.apkinfo.ChannelInfo;
import com.framework.base.fw.utils.pkgutils.apkinfo.WalleChannelReader;
import com.framework.base.fw.vlog.VLog;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceManager{

    protected String softIdSPKey = "soft_id";
    protected String installTimeKey = "install_time";
    protected String countryCodeKey = "country_code";
    private String androidId = "";
    private String softId = "";
    private String country = "unknown";
    private String simCountry = "unknown";
    private String did = "";
    /**
     * Volatile because the background fetch in initGaid writes it while other threads read it
     * through getGaid or getDid.
     */
    private volatile String gaid = "";
    private String language = "";
    private String timezoneId = "";
    private String networkType = "";
    private long installTime = 0;
    private String pub = "";
    private Context context;
    public SPUtils spUtils;
    /**
     * Invoked on the executor thread, not the caller's, even when the value came from the cache.
     */
    private GaidGetCallback gaidGetCallback = null;

    public DeviceManager(Context context) {
        this.context = context;
        init();
    }

    /**
     *
     * @param context 上下文信息
     * @param gaidGetCallback 实例化时异步获取gaid
     */
    public DeviceManager(Context context, GaidGetCallback gaidGetCallback) {
        this.context = context;
        this.gaidGetCallback = gaidGetCallback;
        init();
        initGaid();
    }

    public void setPub(String pub){
        this.pub = pub;
    }

    /**
     * 需要gaid的时候调用，获取成功后缓存
     */
    public void setGaidGetCallback(GaidGetCallback gaidGetCallback){
        this.gaidGetCallback = gaidGetCallback;
        initGaid();
    }

    private void init() {
        spUtils = new SPUtils(context, "yt.device_manager");
        GeneralUtils generalUtils = new GeneralUtils(context);
        androidId = generalUtils.getAndroidID();
        initCountry();
        softId = spUtils.getString(softIdSPKey, "");
        // Generated once and persisted, so the soft ID stays the same across instances and
        // launches until the preferences are cleared.
        if (softId.isEmpty()) {
            softId = UUID.randomUUID().toString();
            spUtils.put(softIdSPKey, softId, true);
        }
        language = LanguageUtils.getSystemLanguage().getLanguage();
        timezoneId = LanguageUtils.getCurrentTimeZone();
        networkType  = generalUtils.getNetworkType();
        installTime = spUtils.getLong(installTimeKey, 0);
        // Zero means nothing was stored yet, so the first construction's timestamp becomes the
        // install time.
        if (installTime == 0){
            installTime = DateFormatUtils.timeStampLong();
            spUtils.put(installTimeKey, installTime, true);
        }
        ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(context);
        if (channelInfo != null
                && channelInfo.getExtraInfo() != null
                && pub.isEmpty()) {
            this.pub = ConvUtils.toString(channelInfo.getExtraInfo().get("pub"));
        }
    }

    private void initGaid() {
        String cacheGaid = spUtils.getString("gaid", "");
        // A new single-thread executor per call; shutdown below still lets the one queued task
        // finish before the thread ends.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        if (cacheGaid.isEmpty()) {
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        gaid = AdvertisingIdClient.getGoogleAdId(context);
                        spUtils.put("gaid", gaid, true);
                        VLog.getLogger().d("get gaid success: %s", gaid);
                        if (gaidGetCallback != null) {
                            gaidGetCallback.onComplete(DeviceManager.this, gaid, null);
                        }
                    } catch (Exception e) {
                        VLog.getLogger().e("get gaid error: %s", e);
                        e.printStackTrace();
                        if (gaidGetCallback != null) {
                            // On failure gaid keeps its previous value, normally "", and the
                            // exception is passed on; nothing is cached, so a later call retries
                            // the lookup.
                            gaidGetCallback.onComplete(DeviceManager.this, gaid, e);
                        }
                    }
                }
            });
        } else {
            // A cached value skips the lookup, but the callback is still delivered on the executor
            // thread.
            gaid = cacheGaid;
            VLog.getLogger().d("get gaid success: %s", gaid);
            executorService.execute(new Runnable(){

                @Override
                public void run() {
                    if (gaidGetCallback != null) {
                        gaidGetCallback.onComplete(DeviceManager.this, gaid, null);
                    }
                }
            });
        }
        executorService.shutdown();
    }

    private void initCountry() {
        // 本地缓存
        String cacheCountry = spUtils.getString(countryCodeKey, "");
        // Only setCountryCode writes this key, so a code set there wins for both country and SIM
        // country and is used exactly as stored.
        if (!cacheCountry.isEmpty()) {
            country = cacheCountry;
            simCountry = cacheCountry;
            return;
        }
        country = LocationUtils.getCountryCode();
        simCountry = Locale.getCountryCodeByTelephony(context);
        // Fallback order: location country, then the telephony SIM country, then the device
        // locale, then "unknown".
        if (country.isEmpty()) {
            country = simCountry;
        }
        if (country.isEmpty()) {
            country = Locale.getDeviceCountryCodeByLocale(context);
        }
        if (country.isEmpty()) {
            country = "unknown";
        }
        if (simCountry.isEmpty()) {
            simCountry = "unknown";
        }
        // Both results are lowercased, so "US" from any source becomes "us".
        country = StringUtils.toLowerCase(country);
        simCountry = StringUtils.toLowerCase(simCountry);
    }

    /**
     * 需要动态设置时使用
     */
    public void setCountryCode(String countryCode) {
        country = countryCode;
        simCountry = countryCode;
        // Stored as given, not lowercased, and read back by initCountry in later instances.
        spUtils.put(countryCodeKey, countryCode);
    }

    /**
     * 设置Did
     */
    public void setDid(String did) {
        this.did = did;
    }

    /**
     * 获取 did = gaid -> aid
     */
    public String getDid() {
        // Once computed the result is kept, so a gaid arriving after the first call does not
        // replace an Android ID chosen earlier; only setDid changes it.
        if (!did.isEmpty()) {
            return did;
        }
        // The class matches any character other than '0' and '-', so a gaid made only of zeros and
        // hyphens falls back to the Android ID, as does an empty one.
        Pattern pattern = Pattern.compile("[^0-]");
        Matcher matcher = pattern.matcher(getGaid());
        if (!getGaid().isEmpty() && matcher.find()) {
            did = getGaid();
        } else {
            did = getAndroidId();
        }
        return did;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getGaid() {
        return gaid;
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }

    /**
     * 获取国家码
     */
    public String getCountryCode() {
        return country;
    }

    /**
     * 获取sim国家
     */
    public String getSimCountryCode() {
        return simCountry;
    }

    /**
     * 获取软件id
     */
    public String getSoftId() {
        return softId;
    }

    /**
     * 获取版本号
     */
    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 获取语言
     */
    public String getSystemLanguage() {
        return language;
    }

    /**
     * 获取时区
     */
    public String getTimezoneId() {
        return timezoneId;
    }

    /**
     * 获取网络类型
     */
    public String getNetworkType() {
        return networkType;
    }

    /**
     * 获取品牌
     */
    public String getBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    /**
     * 获取型号
     */
    public String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    /**
     * 获取安装时间
     */
    public long getInstallTime() {
        return installTime;
    }

    /**
     * 获取渠道码
     */
    public String getPub() {
        return pub;
    }
}
