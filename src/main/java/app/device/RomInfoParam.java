/*
 * Writes two ROM descriptors into a JSON object. "rom" is a vendor prefix (MIUI, Flyme or EMUI),
 * plus the EMUI version string in the Huawei branch, followed by the incremental build id.
 * "rom_version" comes from a chain of checks: MIUI, Flyme, ColorOS, EMUI or Magic UI, vivo
 * Funtouch, Amigo, 360 or QiKu, EUI, and finally the plain display id; it is left out when empty.
 */
package app.device;

import android.os.Build;
import android.text.TextUtils;

import app.common.LogStrings;
import app.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ROM信息
 */
public class RomInfoParam 
        extends DataCollector {

    public RomInfoParam() {
        super(true, false);
    }

    @Override
    public boolean fill(JSONObject json) throws JSONException {
        StringBuilder sb = new StringBuilder(16);
        String romType = null;
        // 小米系统
        if (RomDetector.isMiui()) {
            romType = "MIUI-";
            sb.append(romType);
            // 魅族系统
        } else if (RomDetector.isFlyme()) {
            romType = "FLYME-";
            sb.append(romType);
        } else {
            // 华为 或 荣耀
            String romName = RomDetector.getEmuiVersion();
            // 第一次读取为空时再读取一次，仅用于判断，不拼接到结果中
            String emuiName = romName;
            if (TextUtils.isEmpty(romName)) {
                emuiName = RomDetector.getEmuiVersion();
            }
            boolean hwOfficial = false;
            String emotionUiMark = "emotionui";
            String magicUiMark = "magicui";
            // A case-insensitive EMUI or Magic UI name marks an official Huawei ROM; otherwise
            // brand, then manufacturer, then RomDetector.isEmui are tried.
            if (!TextUtils.isEmpty(emuiName) && (emuiName.toLowerCase().contains(emotionUiMark)
                    || emuiName.toLowerCase().contains(magicUiMark))) {
                // 官方的EMUI系统
                hwOfficial = true;
            } else {
                String manufacturer = Build.BRAND;
                if (!TextUtils.isEmpty(manufacturer) && (manufacturer.toLowerCase().startsWith("huawei"))) {
                    hwOfficial = true;
                } else {
                    manufacturer = Build.MANUFACTURER;
                    if (!TextUtils.isEmpty(manufacturer) && (manufacturer.toLowerCase().startsWith("huawei"))) {
                        hwOfficial = true;
                    }
                }
                if (hwOfficial || RomDetector.isEmui()) {
                    hwOfficial = true;
                }
            }
            if (hwOfficial) {
                romType = "EMUI-";
                sb.append(romType);
            }
            // Only the first read is appended, so a name found only by the retry sets the prefix
            // but is not added. Example: prefix "EMUI-", name "EmotionUI_9.1" and build "123" give
            // "EMUI-EmotionUI_9.1-123".
            if (!TextUtils.isEmpty(romName)) {
                sb.append(romName).append("-");
            }
        }
        // Every branch ends with the incremental build id, so on an unrecognized ROM "rom" is just
        // that id.
        sb.append(android.os.Build.VERSION.INCREMENTAL);
        json.put("rom", sb.toString());
        String versionName = "";
        boolean isMIUI = RomDetector.isMiui();
        if (isMIUI) {
            if (RomDetector.isMiui()) {
                // Joins the MIUI UI version property and the incremental build as "miui_" + name +
                // "_" + build.
                versionName = LogStrings.newBuilder("miui_").append(RomDetector.getSystemProperty("ro.miui.ui.version.name"))
                        .append("_").append(Build.VERSION.INCREMENTAL).toString();
            }
        } else if (RomDetector.isFlyme()) {
            // The display id counts only if it mentions Flyme, in any case.
            if (!TextUtils.isEmpty(Build.DISPLAY) && Build.DISPLAY.toLowerCase().contains("flyme")) {
                versionName = Build.DISPLAY;
            } else {
                versionName = "";
            }
        } else if (RomDetector.isColorOs()) {
            if (RomDetector.isColorOs()) {
                versionName = LogStrings.newBuilder("coloros_").append(RomDetector.getSystemProperty("ro.build.version.opporom"))
                        .append("_").append(Build.DISPLAY).toString();
            }
        } else {
            // 华为终端 在加上 华为荣耀的
            String officialHuawei = null;
            String romName = RomDetector.getEmuiVersion();
            // Only EMUI or Magic UI names count here; unlike the "rom" prefix, brand and
            // manufacturer are not checked.
            if (romName != null && (romName.toLowerCase().contains("emotionui")
                    // 新的华为系统
                    || romName.toLowerCase().contains("magicui"))) {
                officialHuawei = AppUtils.concatTwo(romName, "_").append(Build.DISPLAY).toString();
            }
            if (!TextUtils.isEmpty(officialHuawei)) {
                versionName = officialHuawei;
            } else {
                boolean funtouchOs = false;
                // vivo Funtouch OS
                String vivoDisplayId = RomDetector.getSystemProperty("ro.vivo.os.build.display.id");
                // vivo is recognized by "funtouch" in its display id property, and the result
                // joins that property with the product version property.
                if (!TextUtils.isEmpty(vivoDisplayId) && vivoDisplayId.toLowerCase().contains("funtouch")) {
                    funtouchOs = true;
                }
                if (funtouchOs) {
                    versionName = RomDetector.getSystemProperty("ro.vivo.os.build.display.id") + "_" + RomDetector.getSystemProperty("ro.vivo.product.version");
                } else if (!TextUtils.isEmpty(Build.DISPLAY) && Build.DISPLAY.toLowerCase().contains("amigo")) {
                    versionName = AppUtils.concatTwo(Build.DISPLAY, "_").append(RomDetector.getSystemProperty("ro.gn.sv.version")).toString();
                } else {
                    boolean is360 = false;
                    // Manufacturer and brand are concatenated so that one substring check covers
                    // both; a null field becomes the text "null", which matches neither mark.
                    String value = Build.MANUFACTURER + Build.BRAND;
                    if (!TextUtils.isEmpty(value)) {
                        value = value.toLowerCase();
                        if (value.contains("360") || value.contains("qiku")) {
                            is360 = true;
                        }
                    }
                    if (is360) {
                        versionName = RomDetector.getSystemProperty("ro.build.uiversion") + "_" + Build.DISPLAY;
                    } else {
                        String lemobile = null;
                        // EUI is detected by a non-empty Letv release property, which is read
                        // again to build the value.
                        if (!TextUtils.isEmpty(RomDetector.getSystemProperty("ro.letv.release.version"))) {
                            lemobile = LogStrings.newBuilder("eui_").append(RomDetector.getSystemProperty("ro.letv.release.version"))
                                    .append("_").append(Build.DISPLAY).toString();
                        }
                        if (!TextUtils.isEmpty(lemobile)) {
                            versionName = lemobile;
                        } else {
                            // Any other ROM falls back to the raw display id.
                            versionName = Build.DISPLAY;
                        }
                    }
                }
            }
        }
        // An empty version is left out of the JSON rather than written as an empty string.
        if (!TextUtils.isEmpty(versionName)) {
            json.put("rom_version", versionName);
        }
        // Returns true on every path.
        return true;
    }

}
