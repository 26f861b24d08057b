/*
 * Holds shared resources for template and colour choices, plus helpers that read Android resources
 * and JSON assets. A static block fills four lists once, at class load: seven template colours,
 * six template backgrounds, a 120-entry palette and five default colours. The static methods find
 * drawables by name, fetch a string in an invoice's language and test a colour's luminance. Others
 * load logo and template data from assets picked by country code, or swap a colour's alpha byte.
 */
package com.cyveria.invoice;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.graphics.ColorUtils;

import app.dialog3.CommonUtils;
import app.dialog3.FileUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyveria.invoice.model.Invoice;
import com.cyveria.invoice.model.LogoData;
import com.cyveria.invoice.model.TempBackBean;
import com.cyveria.invoice.model.TempColorBean;
import com.cyveria.invoice.model.TemplateStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class ResManager {
    /**
     * Template colour choices, each built with its flag false.
     */
    public static final ArrayList<TempColorBean> tempColors;
    /**
     * Template background entries, each a drawable resource name, a number and a false flag.
     */
    public static final ArrayList<TempBackBean> tempBacks;
    /**
     * Palette entries are six-digit hex text with no leading '#', unlike the other three lists.
     */
    public static final ArrayList<String> colorPalettes;
    public static final ArrayList<String> defaultColors;
    public static final ResManager instance = new ResManager();
    
    static {
        tempColors = new ArrayList<TempColorBean>();
        tempBacks  = new ArrayList<TempBackBean>();
        colorPalettes = new ArrayList<String>();
        defaultColors = new ArrayList<String>();
        
        tempColors.clear();
        tempColors.add(new TempColorBean("#000000", false));
        tempColors.add(new TempColorBean("#6539F5", false));
        tempColors.add(new TempColorBean("#2962FF", false));
        tempColors.add(new TempColorBean("#66BF3F", false));
        tempColors.add(new TempColorBean("#FCE300", false));
        tempColors.add(new TempColorBean("#FF8800", false));
        tempColors.add(new TempColorBean("#EF4A5E", false));
        
        tempBacks.clear();
        tempBacks.add(new TempBackBean("tem_back_10002", 1, false));
        tempBacks.add(new TempBackBean("tem_back_10003", 1, false));
        tempBacks.add(new TempBackBean("tem_back_10004", 1, false));
        tempBacks.add(new TempBackBean("tem_back_10008", 4, false));
        tempBacks.add(new TempBackBean("tem_back_10011", 2, false));
        tempBacks.add(new TempBackBean("tem_back_10209", 4, false));
        
        colorPalettes.clear();
        // Ten blocks of three calls with four colours each give 120 strings; the order here is the
        // order the list keeps.
        ListUtils.addColors(colorPalettes, "D2EEFD", "D5E1FC", "D6C9FA", "E9CBFB");
        ListUtils.addColors(colorPalettes, "F2D4DF", "F9DCD9", "FAE3D7", "FBECD6");
        ListUtils.addColors(colorPalettes, "FCF2D8", "FDFCE0", "F7F9DE", "E1EDD6");

        ListUtils.addColors(colorPalettes, "A5E0F9", "ADC5FA", "AB8DF6", "D695F7");
        ListUtils.addColors(colorPalettes, "E8A7BF", "F4B8B1", "F6C7AF", "F8DAAE");
        ListUtils.addColors(colorPalettes, "F9E4AF", "FEFBC0", "F2F6BE", "D2E7B9");

        ListUtils.addColors(colorPalettes, "78D3F7", "7FA5F8", "7E51F4", "C45FF5");
        ListUtils.addColors(colorPalettes, "DE789D", "EF9286", "F2A984", "F6C983");
        ListUtils.addColors(colorPalettes, "F8DA85", "FEF9A0", "EBF19B", "BADB93");

        ListUtils.addColors(colorPalettes, "5AC4F6", "4F85F5", "5832E2", "AF42EA");
        ListUtils.addColors(colorPalettes, "D44A7A", "EC6C58", "EF8C56", "F3B757");
        ListUtils.addColors(colorPalettes, "F6CD5B", "FDF780", "E6EE7A", "A3D16E");

        ListUtils.addColors(colorPalettes, "479ED3", "285FF4", "4724AB", "8C33B5");
        ListUtils.addColors(colorPalettes, "AA395D", "EB512E", "ED732E", "F2AE3D");
        ListUtils.addColors(colorPalettes, "F4C944", "FDFB67", "DCEB5C", "85B952");
        
        ListUtils.addColors(colorPalettes, "3D8AB0", "2354CE", "331B8E", "702898");
        ListUtils.addColors(colorPalettes, "8C2E4F", "CF3A20", "CA5A24", "C7862E");
        ListUtils.addColors(colorPalettes, "C99F35", "F3EC4E", "C5D047", "729B44");

        ListUtils.addColors(colorPalettes, "2E6C8B", "1941A2", "280B72", "591E77");
        ListUtils.addColors(colorPalettes, "6F223D", "A62C17", "A0451A", "A06B23");
        ListUtils.addColors(colorPalettes, "9F7D28", "C2BC3C", "9DA436", "587934");

        ListUtils.addColors(colorPalettes, "1E4C62", "102E76", "180B4E", "3F1255");
        ListUtils.addColors(colorPalettes, "4E1629", "781E0E", "712F0F", "734C16");
        ListUtils.addColors(colorPalettes, "73591A", "8B8629", "707625", "3F5623");

        ListUtils.addColors(colorPalettes, "143648", "081C53", "0F0538", "2A093A");
        ListUtils.addColors(colorPalettes, "360C1B", "541107", "532008", "53350D");
        ListUtils.addColors(colorPalettes, "523E0F", "65611B", "505518", "2B3D16");
        
        ListUtils.addColors(colorPalettes, "FFFFFF", "EBEBEB", "D6D6D6", "C2C2C2");
        ListUtils.addColors(colorPalettes, "ADADAD", "999999", "858585", "707070");
        ListUtils.addColors(colorPalettes, "5C5C5C", "474747", "333333", "000000");

        defaultColors.clear();
        defaultColors.add("#7279D8");
        defaultColors.add("#73AAF6");
        defaultColors.add("#69D0E8");
        defaultColors.add("#FBC062");
        defaultColors.add("#A8D78B");
    }

    public ResManager() {
        new HashMap<>();
    }

    /**
     * Looks a drawable up by resource name in the app's own package. An empty name gives null. So
     * does a name getIdentifier cannot find, since it returns 0 then.
     */
    public static Drawable loadDrawable(Context context, String resName) {
        if (!TextUtils.isEmpty(resName)) {
            Resources res = context.getResources();
            int resId = res.getIdentifier(resName, "drawable", context.getPackageName());
            if (resId != 0) {
                return res.getDrawable(resId);
            }
        }
        return null;
    }

    /**
     * Returns the drawable resource id for the name. The result is 0 when the name is empty, and
     * also when getIdentifier finds no match.
     */
    public static int getDrawableId(Context context, String resName) {
        if (!TextUtils.isEmpty(resName)) {
            Resources res = context.getResources();
            return res.getIdentifier(resName, "drawable", context.getPackageName());
        }
        return 0;
    }

    /**
     * Returns string resource resId in the invoice's language when a locale can be built from it,
     * otherwise in the app's current locale. A non-empty format is passed as the single format
     * argument to getString.
     */
    public static String getLocalizedString(Invoice invoice, int resId, String format) {
        Locale locale = null;
        if (invoice != null) {
            String language = invoice.getLanguage();
            if (language != null && language.length() > 0) {
                try {
                    // "en_US" splits into language "en" and country "US"; "en" alone gets an empty
                    // country. Extra parts past the second are ignored. "en_" leaves one part, so
                    // split[1] throws and no locale is used.
                    if (language.contains("_")) {
                        String[] split = language.split("_");
                        locale = new Locale(split[0], split[1]);
                    } else {
                        locale = new Locale(language, "");
                    }
                } catch (Exception e) {
                    locale = null;
                    e.getMessage();
                }
            }
        }
        String result = null;
        if (locale != null) {
            Context context = App.instance;
            try {
                // Copies the configuration so setLocale leaves the app's own one unchanged; a
                // context built from the copy resolves the string in that locale.
                Configuration config = new Configuration(context.getResources().getConfiguration());
                config.setLocale(locale);
                if (TextUtils.isEmpty(format)) {
                    result = context.createConfigurationContext(config).getResources().getString(resId);
                } else {
                    result = context.createConfigurationContext(config).getResources().getString(resId, format);
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
        // Falls back to the app's current locale
        if (TextUtils.isEmpty(result)) {
            // An empty localized result also lands here, not only a missing locale.
            if (TextUtils.isEmpty(format)) {
                result = App.instance.getResources().getString(resId);
            } else {
                result = App.instance.getResources().getString(resId, format);
            }
        }
        return result;
    }

    /**
     * True when the colour's luminance is at least 0.5; any exception there yields false.
     */
    public static boolean isAboveThreshold(int color) {
        try {
            return ColorUtils.calculateLuminance(color) >= 0.5;
        } catch (Exception ignore) {
            return false;
        }
    }

    /**
     * Parses the logo list for the device's country. The code is lowercased, so "US" reads
     * template/logo_id_us.json, and empty text from that asset falls back to
     * template/logo_id.json. Any exception returns null.
     */
    public static List<LogoData> loadLogoList() {
        try {
            String logoJsonText = FileUtils.readAssetFile("template/logo_id_" + CommonUtils.getCountryCode(App.instance).toLowerCase() + ".json");
            if (TextUtils.isEmpty(logoJsonText)) {
                logoJsonText = FileUtils.readAssetFile("template/logo_id.json");
            }
            Gson gson = new Gson();
            return gson.fromJson(logoJsonText, new TypeToken<List<LogoData>>() {}.getType());
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * Reads the template index the same way as loadLogoList, then loads template/<id>/data.json
     * for each listed id, in index order. Each file is parsed into its own TemplateStyle. An
     * exception at any step returns null, never a partial list.
     */
    public static ArrayList<TemplateStyle> loadTemplates() {
        try {
            String templateJsonText = FileUtils.readAssetFile("template/template_id_" + CommonUtils.getCountryCode(App.instance).toLowerCase() + ".json");
            if (TextUtils.isEmpty(templateJsonText)) {
                templateJsonText = FileUtils.readAssetFile("template/template_id.json");
            }
            Gson gson = new Gson();
            List<TemplateStyle> list = gson.fromJson(templateJsonText, new TypeToken<List<TemplateStyle>>() {}.getType());
            ArrayList<TemplateStyle> result = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                String tjsonText = FileUtils.readAssetFile("template/" + list.get(i).id + "/data.json");
                TemplateStyle template = (new Gson().fromJson(tjsonText, new TypeToken<TemplateStyle>() {
                }.getType()));
                result.add(template);
            }
            return result;
        } catch (Exception ignore) {
            return null;
        }
    }

    // Replaces the alpha byte of the color with 0x1A
    public static int toAlphaColor(int color) {
        String hexa = "1A";
        // Works on hex text: 0xFF123456 gives "ff123456", dropping two characters leaves "123456",
        // and parsing "1A123456" in base 16 gives 0x1A123456.
        String hex = Integer.toHexString(color);
        return Integer.valueOf(hexa + hex.substring(2), 16);
    }
}
