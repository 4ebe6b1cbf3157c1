/*
 * Keeps the user's chosen language tag in SharePreStore under the key "lan" and applies it to the
 * app's resources. initLan reapplies a saved tag without restarting anything. changeLanguage saves
 * the new tag first, then picks a path by device brand: for the four listed brands it rewrites the
 * activity configuration and relaunches cls in a fresh task, and for others it goes through
 * setApplicationLocales with recreate. getCurrentLanguage uses the same brand test to choose
 * between the live resources and the saved tag.
 */
package com.sellanor.ludocity.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import androidx.core.os.LocaleListCompat
import com.sellanor.ludocity.MainActivity
import com.sellanor.ludocity.PtuApplication
import com.sellanor.ludocity.localData.SharePreStore
import java.util.Locale

class LanguageUtil {
    //初始化语言
    fun initLan(activity: Activity){
        val sp = SharePreStore.getLocalStringValue(activity, "lan")
        // An empty saved value means no choice was made, so the current locale is left as it is.
        if (sp.isNotEmpty()){
            val appLocale: LocaleListCompat =
                LocaleListCompat.forLanguageTags(SharePreStore.getLocalStringValue(activity, "lan"))
            setApplicationLocales(activity, appLocale, false)
        }
    }
    //改变语言
    fun changeLanguage(activity: Activity, lan: String, cls: Class<MainActivity>) {
        saveChoseLanguage(activity, lan)
        // Brands match case-insensitively, so "HUAWEI" counts; with no device manager or brand,
        // every check is false and the else branch runs.
        if ((PtuApplication.deviceManager?.brand.equals("Huawei", true)
                    || PtuApplication.deviceManager?.brand.equals("xiaomi", true)
                    || PtuApplication.deviceManager?.brand.equals("oppo", true)
                    || PtuApplication.deviceManager?.brand.equals("vivo", true))
        ) {
            val resources: Resources = activity.resources
            val configuration: Configuration = resources.configuration
            // Locale(lan) takes the whole string as the language code, unlike the tag parsing in
            // the else branch.
            configuration.setLocale(Locale(lan));
            resources.updateConfiguration(configuration, resources.displayMetrics)
            val intent = Intent(activity, cls)
            // Clearing the task drops the old back stack, so every screen is rebuilt with the new
            // resources.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(intent)
        }else{
            val appLocale: LocaleListCompat =
                LocaleListCompat.forLanguageTags(lan)
            setApplicationLocales(activity, appLocale, true)
        }
    }

    /**
     * AppCompat 1.3 has no per-app locale API (setApplicationLocales came in 1.6), so the first
     * locale is applied to the app's and the activity's resources here; recreate restarts the
     * activity when that changed its locale.
     */
    private fun setApplicationLocales(activity: Activity, locales: LocaleListCompat, recreate: Boolean) {
        val locale = locales.get(0) ?: return
        // This is read before the updates below, so a restart happens only when the first locale
        // actually differs.
        val changed = activity.resources.configuration.locales.get(0) != locale
        Locale.setDefault(locale)
        for (resources in listOf(activity.applicationContext.resources, activity.resources)) {
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        if (recreate && changed) {
            activity.recreate()
        }
    }

    //保存语言
    fun saveChoseLanguage(context: Context,lan:String){
        SharePreStore.setLocalStringValue(context,"lan", lan)
    }

    fun getCurrentLanguage(context: Context): String {
        if ((PtuApplication.deviceManager?.brand.equals("Huawei", true)
                    || PtuApplication.deviceManager?.brand.equals("xiaomi", true)
                    || PtuApplication.deviceManager?.brand.equals("oppo", true)
                    || PtuApplication.deviceManager?.brand.equals("vivo", true))
        ) {
            val resources: Resources = context.resources
            val configuration: Configuration = resources.configuration
            return configuration.locale.language
        }else{
            val currentLanguage = SharePreStore.getLocalStringValue(context, "lan")
            // Any saved tag containing "ar", such as "ar-SA", maps to "ar"; an empty or other tag,
            // such as "fr", gives "en".
            return if (currentLanguage.contains("ar")) {
                "ar"
            }else{
                "en"
            }
        }
    }
}
