/*
 * Holds the app-wide invoicing state behind a lazily built singleton and supplies the helpers that
 * screens use to format, save and display that state. Construction loads two currency tables from
 * assets and then loads the businesses from the repository, making sure one of them has priority
 * 1. It then queues a background pass that counts clients and items and back-fills old invoices
 * and estimates. Date formatting reads the primary business's settings, so the business list must
 * be loaded before it is used. The selected client, item, signature, invoice and estimate are kept
 * in fields and mirrored into SharedPreferences so they can be restored after a restart. The
 * static save methods stamp times on the caller's thread and hand the database writes to the app
 * executor.
 */
package com.cyveria.invoice;

import android.view.View;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyveria.invoice.database.InvoiceDatabase;
import com.cyveria.invoice.model.Attachment;
import com.cyveria.invoice.model.Business;
import com.cyveria.invoice.model.Client;
import com.cyveria.invoice.model.CurrencyData;
import com.cyveria.invoice.model.CustomStyleConfig;
import com.cyveria.invoice.model.Estimate;
import com.cyveria.invoice.model.Invoice;
import com.cyveria.invoice.model.Items;
import com.cyveria.invoice.model.Payment;
import com.cyveria.invoice.model.Signature;
import com.cyveria.invoice.model.Tax;
import com.cyveria.invoice.model.Terms;

import analytics.Analytics;
import app.constants.AppConstants;
import app.dialog3.CalendarUtils;
import app.dialog3.FileUtils;
import app.dialog3.LanguageManager;
import app.invoice.dao.InvoiceRepositoryHolder;
import event.EventLogger;
import app.util.ViewUtils;
import androidx.core.content.ContextCompat;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

// InvoiceManager.java：发票/账单核心管理器，单例，负责业务数据管理、日期/数字格式化、发票名称生成、客户/商品等实体缓存及A/B测试埋点
public final class InvoiceManager {

    // ==================== 静态单例字段 ====================

    public static InvoiceManager instance;

    // ==================== 静态常量 ====================

    /** 日期格式数组，支持6种格式：dd/MM/yyyy, dd/MM/yy, dd.MM.yyyy, dd-MM-yyyy, MM/dd/yyyy, yyyy/MM/dd */
    public static final String[] dateFormats = new String[] {
            "dd/MM/yyyy", "dd/MM/yy", "dd.MM.yyyy", "dd-MM-yyyy", "MM/dd/yyyy", "yyyy/MM/dd"
    };

    /** 短日期格式数组（不含年份）：dd/MM, dd/MM, dd.MM, dd-MM, MM/dd, MM/dd */
    public static final String[] shortDateFormats = new String[] {
            "dd/MM", "dd/MM", "dd.MM", "dd-MM", "MM/dd", "MM/dd"
    };

    /** 数字分组格式数组，控制千位分隔符模式（索引3、4为两位一组的分组方式） */
    public static final String[] numberFormats = new String[] {
            "###,###,###,###,###,###,###,###,##0",
            "###,###,###,###,###,###,###,###,##0",
            "###,###,###,###,###,###,###,###,##0",
            "##,##,##,##,##,##,##,##,##,##,##,##0",
            "##,##,##,##,##,##,##,##,##,##,##,##0",
            "###,###,###,###,###,###,###,###,##0"
    };

    // ==================== 成员变量 ====================

    /** 货币数据列表（currency.json） */
    public final ArrayList<CurrencyData> currencyList = new ArrayList<>();
    /** 货币数据列表（currency2.json） */
    public final ArrayList<CurrencyData> currencyList2 = new ArrayList<>();

    // ---------- 业务相关 ----------
    public final ArrayList businesses = new ArrayList<>();
    private Business primaryBusiness = null;
    /** The business that CompanyActivity saves when the business screen returns RESULT_OK (requests 14, 15). */
    public Business pendingBusiness = null;
    /**
     * Assigned only through setEditBusiness and held in memory; unlike the client and item
     * selections, it is not written to preferences.
     */
    public Business editBusiness = null;
    /**
     * Assigned only through setEditBusinessCopy and kept in memory only, separate from
     * editBusiness.
     */
    public Business editBusinessCopy = null;

    // ---------- 计数相关 ----------
    public int clientCount = 0;
    /**
     * Like clientCount, this is filled by migrateInvoiceData on the executor for the primary
     * business, so it reads 0 until that pass has run.
     */
    public int itemCount = 0;

    // ---------- 实体相关（选中项，内存+SP缓存） ----------
    public Client client = null;
    /**
     * Restored lazily by getEditClient from the "edit_client_json" preference when the field is
     * null, for example after the process restarts.
     */
    public Client editClient = null;
    /**
     * The currently selected item, mirrored to preferences under "item" and "item_json" by setItem
     * and restored by getItem.
     */
    public Items item = null;
    public Items editItem = null;
    public Signature signature = null;

    // ---------- 列表缓存 ----------
    public final ArrayList attachments = new ArrayList<>();
    /**
     * Replaced as a whole by setPayments; the field is final, so its contents are swapped and the
     * object stays the same.
     */
    public final ArrayList payments = new ArrayList<>();
    public final ArrayList taxes = new ArrayList<>();

    // ---------- 当前草稿/编辑对象 ----------
    public Invoice invoice = null;
    public Invoice draftInvoice = null;

    // ---------- 名称唯一性缓存 ----------
    public final HashMap<String, Integer> invoiceNameStatus = new HashMap<>();
    /**
     * The selected estimate, persisted only by its createTime under the key "est"; getEstimate
     * reloads it from the repository by that id.
     */
    public Estimate estimate = null;
    public Estimate lastEstimate = null;
    public Invoice lastInvoice = null;

    // ---------- 样式配置 ----------
    public CustomStyleConfig styleConfig = null;
    /**
     * Maps an estimate name to 1 when taken or 0 when free; generateEstimateName rejects only
     * names mapped to 1.
     */
    public final HashMap<String, Integer> estimateNameStatus = new HashMap<>();

    // ---------- Demo生成 ----------
    public final ArrayList mockInvoices = new ArrayList<>();

    /** SharedPreferences，存储选中的Client/Item/Signature/Invoice/Estimate的ID和JSON */
    public SharedPreferences prefs;

    // ==================== 构造函数 ====================

    public InvoiceManager() {
        List list2 = null;
        // Mode 0 is Context.MODE_PRIVATE; the same file name and mode are used again by the
        // preference helpers if this field is ever null.
        prefs = App.instance.getSharedPreferences("InvoiceManager", 0);

        // 加载货币数据
        List list = null;
        // Each asset is parsed with Gson into a CurrencyData list through a TypeToken, because the
        // element type of a generic List cannot be passed as a plain class.
        try {
            String content = FileUtils.readAssetFile("currency.json");
            list = new Gson().fromJson(content, new TypeToken<List<CurrencyData>>() {}.getType());
        } catch (Exception e) {
            // ignore
        }
        // currencyList must be filled before the business load that follows, because
        // loadBusinesses fills any missing currency and format fields of a business by matching
        // the device MCC against this list.
        currencyList.clear();
        currencyList.addAll(list);

        // The second table is read in the same way from its own asset file.
        try {
            String content = FileUtils.readAssetFile("currency2.json");
            list2 = new Gson().fromJson(content, new TypeToken<List<CurrencyData>>() {}.getType());
        } catch (Exception e) {
            // ignore
        }
        currencyList2.clear();
        // Next, the businesses are loaded and the migration pass is queued on the executor. That
        // pass finishes only after this constructor returns, so clientCount and itemCount read 0
        // until it has run.
        currencyList2.addAll(list2);

        // 确保至少有一个默认业务
        ensurePrimaryBusiness();

        // 执行数据迁移
        App.instance.executor.execute(() -> migrateInvoiceData());
    }

    // ==================== 单例获取 ====================

    public static InvoiceManager getInstance() {
        // Double-checked creation: the second null test inside the lock stops two threads that
        // both saw null from building two managers. The lock is the InvoiceDatabase class object,
        // not this class.
        if (instance == null) {
            synchronized (InvoiceDatabase.class) {
                if (instance == null) {
                    instance = new InvoiceManager();
                }
            }
        }
        return instance;
    }

    // ==================== 日期范围计算 ====================

    /**
     * 计算指定日期范围的时间戳起止值
     *
     * @param range     输出参数，[0]=起始时间戳, [1]=结束时间戳
     * @param rangeType 0=近7天, 1=近30天, 2=本月, 3=本季度, 4=本年,
     *                  5=上月, 6=上季度, 7=去年
     */
    public static void fillDateRange(long[] range, int rangeType) {
        // Every range is anchored at today's local midnight, truncated to whole seconds, and ends
        // 1 ms before some midnight, so both ends of [start, end] are inclusive.
        long todayStart = startOfDay(System.currentTimeMillis());

        switch (rangeType) {
            case 0: // 近7天
                // 518,400,000 ms is 6 × 86,400,000, so the range covers the six days before today
                // plus today itself. The end adds one day minus 1 ms to reach the last millisecond
                // of today.
                range[0] = todayStart - 518400000L;
                range[1] = todayStart + 86400000L - 1L;
                break;

            case 1: // 近30天
                // 2,505,600,000 ms is 29 days, so the range holds today plus the 29 days before
                // it, 30 days in all, and it ends with today like the 7-day range.
                range[0] = todayStart - 2505600000L;
                range[1] = todayStart + 86400000L - 1L;
                break;

            case 2: { // thisMonth
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(todayStart);
                // month is made 1-based for getDaysInMonth. Setting month - 1 writes back the same
                // zero-based month, so only the day actually changes, to the 1st.
                int month = calendar.get(2) + 1;
                calendar.set(2, month - 1);
                calendar.set(5, 1);

                long monthStart = toMillis(calendar.get(1), calendar.get(2), calendar.get(5));
                int daysInMonth = CalendarUtils.getDaysInMonth(calendar.get(1), month);

                range[0] = monthStart;
                // The end is the month start plus its length in days, in milliseconds, minus 1. A
                // 30-day month ends 30 × 86,400,000 − 1 ms after its first midnight.
                range[1] = daysInMonth * 86400000L + monthStart - 1L;
                break;
            }

            case 3: { // thisQuarter
                Calendar startCal = Calendar.getInstance();
                Calendar endCal = Calendar.getInstance();
                startCal.setTimeInMillis(todayStart);
                endCal.setTimeInMillis(todayStart);

                // The zero-based month selects the quarter as indexes 0–2, 3–5, 6–8 or 9–11. For
                // index 4, the start calendar moves to index 3 and the end calendar to index 5.
                int month = startCal.get(2);

                if (month >= 0 && month <= 2) {
                    startCal.set(2, 0);
                    endCal.set(2, 2);
                } else if (month >= 3 && month <= 5) {
                    startCal.set(2, 3);
                    endCal.set(2, 5);
                } else if (month >= 6 && month <= 8) {
                    startCal.set(2, 6);
                    endCal.set(2, 8);
                } else if (month >= 9 && month <= 11) {
                    startCal.set(2, 9);
                    endCal.set(2, 11);
                }

                // Month and day are both set before any get, and Calendar recomputes only on get.
                // Because of this, a current day of 31 cannot roll a 30-day month forward. The end
                // is the first day of the quarter's last month plus that month's length, minus 1
                // ms.
                startCal.set(5, 1);
                endCal.set(5, 1);

                range[0] = toMillis(startCal.get(1), startCal.get(2), startCal.get(5));
                range[1] = CalendarUtils.getDaysInMonth(endCal.get(1), endCal.get(2) + 1) * 86400000L
                        + toMillis(endCal.get(1), endCal.get(2), endCal.get(5)) - 1L;
                break;
            }

            case 4: { // thisYear
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(todayStart);
                // The year is captured before any fields change so that the end can be built as
                // the first day of year + 1.
                int year = calendar.get(1);

                calendar.set(2, 0);
                calendar.set(5, 1);
                long yearStart = toMillis(calendar.get(1), calendar.get(2), calendar.get(5));

                // Moving to the first day of the next year and subtracting 1 ms gives the last
                // millisecond of this year, which handles leap years without counting days.
                calendar.set(1, year + 1);
                long yearEnd = toMillis(calendar.get(1), calendar.get(2), calendar.get(5));

                range[0] = yearStart;
                range[1] = yearEnd - 1L;
                break;
            }

            case 5: { // lastMonth
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(todayStart);
                // In January (month 1) the previous month is index 11 of the year before, so the
                // year is also decremented. Otherwise month - 2 is the previous month's zero-based
                // index: for month 5 it gives index 3.
                int month = calendar.get(2) + 1; // 当前月（1-12）

                if (month == 1) {
                    calendar.set(1, calendar.get(1) - 1);
                    calendar.set(2, 11);
                } else {
                    calendar.set(2, month - 2);
                }

                calendar.set(5, 1);
                long lastMonthStart = toMillis(calendar.get(1), calendar.get(2), calendar.get(5));
                int daysInLastMonth = CalendarUtils.getDaysInMonth(calendar.get(1), calendar.get(2) + 1);

                range[0] = lastMonthStart;
                range[1] = daysInLastMonth * 86400000L + lastMonthStart - 1L;
                break;
            }

            case 6: { // lastQuarter
                Calendar startCal = Calendar.getInstance();
                Calendar endCal = Calendar.getInstance();
                startCal.setTimeInMillis(todayStart);
                endCal.setTimeInMillis(todayStart);

                int month = startCal.get(2);
                int year = startCal.get(1);

                // Only a first-quarter date has its previous quarter in another year, so only this
                // branch changes the year on both calendars. The other branches keep the current
                // year.
                if (month >= 0 && month <= 2) {
                    // 当前Q1，上季度是Q4（上一年10-12月）
                    int lastYear = year - 1;
                    startCal.set(1, lastYear);
                    endCal.set(1, lastYear);
                    startCal.set(2, 9);
                    endCal.set(2, 11);
                } else if (month >= 3 && month <= 5) {
                    // 当前Q2，上季度是Q1
                    startCal.set(2, 0);
                    endCal.set(2, 2);
                } else if (month >= 6 && month <= 8) {
                    // 当前Q3，上季度是Q2
                    startCal.set(2, 3);
                    endCal.set(2, 5);
                } else if (month >= 9 && month <= 11) {
                    // 当前Q4，上季度是Q3
                    startCal.set(2, 6);
                    endCal.set(2, 8);
                }

                startCal.set(5, 1);
                endCal.set(5, 1);

                range[0] = toMillis(startCal.get(1), startCal.get(2), startCal.get(5));
                range[1] = CalendarUtils.getDaysInMonth(endCal.get(1), endCal.get(2) + 1) * 86400000L
                        + toMillis(endCal.get(1), endCal.get(2), endCal.get(5)) - 1L;
                break;
            }

            case 7: { // lastYear
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(todayStart);
                int lastYear = calendar.get(1) - 1;

                calendar.set(1, lastYear);
                calendar.set(2, 0);
                calendar.set(5, 1);
                long lastYearStart = toMillis(calendar.get(1), calendar.get(2), calendar.get(5));

                // lastYear + 1 is the current year, so this end value is one millisecond before
                // this year's first midnight, which closes last year exactly.
                calendar.set(1, lastYear + 1);
                long lastYearEnd = toMillis(calendar.get(1), calendar.get(2), calendar.get(5));

                range[0] = lastYearStart;
                range[1] = lastYearEnd - 1L;
                break;
            }

            // An unknown rangeType writes nothing, and the caller's array keeps whatever values it
            // held.
            default:
                break;
        }
    }

    /** 指定年月日零点的时间戳（按秒取整） */
    public static long toMillis(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, 0, 0, 0);
        // Calendar.getInstance() carries the current millisecond, and set(...) does not clear it.
        // Dividing and multiplying by 1000 drops that millisecond, so two calls for the same day
        // give equal values.
        return calendar.getTimeInMillis() / 1000L * 1000L;
    }

    /** 指定时间所在日的零点时间戳（按秒取整） */
    public static long startOfDay(long time) {
        // This serves as the anchor for every date range and due-day count in this class, so all
        // comparisons use whole-second midnights.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(calendar.get(1), calendar.get(2), calendar.get(5), 0, 0, 0);
        return calendar.getTimeInMillis() / 1000L * 1000L;
    }

    // ==================== 日期格式化 ====================

    /** 根据索引返回日期格式（在dateFormats中的索引） */
    public static int mapDateFormatIndex(int index) {
        // Indexes 1–5 pass through unchanged. Anything else, including -1 for a business whose
        // format is unset, becomes 0, so the lookup into the six-slot arrays stays in range.
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    /** 获取日期时间字符串 */
    public final String formatDateTime(long timestamp) {
        // The primary business is read on every call, so a change to its date format appears in
        // the next string. The time part is always 24-hour with seconds.
        int formatIndex = getPrimaryBusiness().getDateFormat();
        String formatStr = dateFormats[mapDateFormatIndex(formatIndex)];
        return DateFormat.format(formatStr + " HH:mm:ss", timestamp).toString();
    }

    /** 获取日期字符串 */
    public final String formatDate(long timestamp) {
        int formatIndex = getPrimaryBusiness().getDateFormat();
        String formatStr = dateFormats[mapDateFormatIndex(formatIndex)];
        return DateFormat.format(formatStr, timestamp).toString();
    }

    /** 获取短日期字符串 */
    public final String formatShortDate(long timestamp) {
        int formatIndex = getPrimaryBusiness().getDateFormat();
        // shortDateFormats has the same six slots as dateFormats, so one mapped index picks the
        // matching pattern without the year.
        String formatStr = shortDateFormats[mapDateFormatIndex(formatIndex)];
        return DateFormat.format(formatStr, timestamp).toString();
    }

    // ==================== 数字格式化 ====================

    /** 根据索引返回数字格式（在numberFormats中的索引） */
    public static int mapFormatIndex(int index) {
        // formatNumber uses its currencyPos argument directly as an index into numberFormats, so a
        // stored value that may be -1 has to pass through this mapping first.
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    /**
     * 格式化数字字符串
     *
     * @param numStr         原始数字字符串（如"1234.56"）
     * @param numFormat      为0、3、4时按字符串自动检测小数位
     * @param currencyPos    分隔符样式索引（0-5，对应numberFormats）
     * @param fractionDigits 小数位数（numFormat为0、3、4时忽略）
     * @return 格式化后的数字字符串
     */
    public static String formatNumber(String numStr, int numFormat, int currencyPos, int fractionDigits) {
        int decimals = fractionDigits;

        // numFormat 0, 3, 4 支持自动检测小数位
        if (numFormat == 0 || numFormat == 3 || numFormat == 4) {
            // For these formats the decimal places come from the text itself. "1234.560" has 3
            // digits after the dot and gets the pattern suffix ".000", so its trailing zero is
            // kept, while "1234" gets no fractional part.
            int dotPos = numStr.indexOf(".");
            if (dotPos != -1) {
                decimals = numStr.length() - dotPos - 1;
            } else {
                decimals = 0;
            }
        }

        // 构建小数格式（如 ".000"）
        String decimalFormat = "";
        // Builds one '0' per decimal place; with 0 places the string stays empty and no decimal
        // point is added.
        for (int i = 0; i < decimals; i++) {
            decimalFormat = decimalFormat + "0";
        }
        if (!TextUtils.isEmpty(decimalFormat)) {
            decimalFormat = "." + decimalFormat;
        }

        // 设置DecimalFormatSymbols
        DecimalFormat df = new DecimalFormat();
        // The symbols start from a default DecimalFormat, so fields that are not set below keep
        // the locale's values. currencyPos must be 0 to 5, because it chooses the separators here
        // and indexes numberFormats below.
        DecimalFormatSymbols symbols = df.getDecimalFormatSymbols();

        // For example, with currencyPos 1 and 2 decimals, "1234.5" is scaled to 1234.50 and
        // printed as "1.234,50"; with currencyPos 2 it prints as "1 234.50".
        if (currencyPos == 0 || currencyPos == 3) {
            // 点号格式：1,234.56
            symbols.setDecimalSeparator('.');
            symbols.setGroupingSeparator(',');
            symbols.setZeroDigit('0');
        } else if (currencyPos == 1 || currencyPos == 4) {
            // 逗号格式：1.234,56
            symbols.setDecimalSeparator(',');
            symbols.setGroupingSeparator('.');
            symbols.setZeroDigit('0');
        } else if (currencyPos == 2) {
            // 空格格式：1 234.56
            symbols.setDecimalSeparator('.');
            symbols.setGroupingSeparator(' ');
            symbols.setZeroDigit('0');
        } else if (currencyPos == 5) {
            // 空格逗号格式：1 234,56
            symbols.setDecimalSeparator(',');
            symbols.setGroupingSeparator(' ');
            symbols.setZeroDigit('0');
        }

        // The grouping pattern and the fixed decimal zeros together force exactly `decimals`
        // places, padding with zeros where needed.
        String patternStr = numberFormats[currencyPos] + decimalFormat;
        DecimalFormat decimalFormat2 = new DecimalFormat(patternStr, symbols);

        try {
            BigDecimal bd = new BigDecimal(numStr);
            // BigDecimal avoids binary rounding of the input. When fractionDigits is fewer than
            // the input's digits, HALF_UP rounding applies: "2.345" with 2 digits becomes 2.35.
            bd = bd.setScale(decimals, RoundingMode.HALF_UP);
            return decimalFormat2.format(bd);
        } catch (Exception e) {
            // 尝试替换不支持的字符后再解析
            try {
                // The retry accepts text already written with a comma decimal or space grouping:
                // "1 234,5" becomes "1234.5" before parsing. The scale computed from the original
                // text is kept.
                if (numStr.contains(",")) {
                    numStr = numStr.replace(",", ".");
                }
                if (numStr.contains(" ")) {
                    numStr = numStr.replace(" ", "");
                }
                BigDecimal bd = new BigDecimal(numStr);
                bd = bd.setScale(decimals, RoundingMode.HALF_UP);
                return decimalFormat2.format(bd);
            } catch (Exception e2) {
                // When both parses fail, the exception and the offending text are recorded to
                // Crashlytics, and the input is returned unchanged, so the caller always gets a
                // string.
                FirebaseCrashlytics.getInstance().recordException(e2);
                FirebaseCrashlytics.getInstance().recordException(
                        new Exception("getNumWithFormat error " + numStr));
                return numStr;
            }
        }
    }

    // ==================== 语言 ====================

    /** 当前语言代码，不在支持列表中时返回列表第一项 */
    public static String getLanguageCode() {
        Locale locale = LanguageManager.getCurrentLocale();
        String language = locale.getLanguage().toLowerCase();
        String localeStr = locale.toString().toLowerCase();
        // Chinese locales are narrowed to two codes. Only a locale whose full lowercase form
        // equals "zh_tw" keeps that code; every other Chinese locale, such as zh_HK, becomes
        // "zh_cn".
        if (TextUtils.equals(language, "zh")) {
            language = Locale.TRADITIONAL_CHINESE.toString().toLowerCase();
            String simplified = Locale.SIMPLIFIED_CHINESE.toString().toLowerCase();
            if (!localeStr.equals(language)) {
                language = simplified;
            }
        }
        // A code that is not in AppConstants.emptyStrings falls back to the first entry of that list.
        List<String> languages = AppConstants.emptyStrings;
        if (languages.contains(language)) {
            return language;
        }
        return languages.get(0);
    }

    // ==================== 业务管理 ====================

    /** 加载所有业务并补全格式信息；返回主业务的索引，未找到返回-1 */
    public final int loadBusinesses() {
        // The cached list is rebuilt from the repository on each call. An empty table gets one
        // default business with priority 1, inserted with a blocking write, so the list holds at
        // least one entry afterwards.
        List<Business> allBusiness = InvoiceRepositoryHolder.getInstance().repository.getAllBusiness();
        businesses.clear();
        Objects.toString(allBusiness);

        if (allBusiness != null && allBusiness.size() != 0) {
            businesses.addAll(allBusiness);
        } else {
            // 创建默认业务
            Business defaultBusiness = new Business();
            defaultBusiness.setPriority(1L);
            defaultBusiness.setCreateTime(System.currentTimeMillis());
            defaultBusiness.setUpdateTime(System.currentTimeMillis());
            InvoiceRepositoryHolder.getInstance().repository.insertBusiness(defaultBusiness).blockingGet();
            businesses.add(defaultBusiness);
        }

        int foundIndex = -1;
        for (int i = 0; i < businesses.size(); i++) {
            Business business = (Business) businesses.get(i);

            // 获取设备信息
            int mcc = App.instance.getResources().getConfiguration().mcc;
            Locale locale = LanguageManager.getCurrentLocale();
            // Currency.getInstance throws for a locale it cannot map to a currency, such as a
            // language-only locale, so the US locale is used for the fallback lookup instead.
            try {
                Currency.getInstance(locale);
            } catch (Exception e) {
                locale = Locale.US;
            }

            // 处理TWD货币的小数位问题
            if ("TWD".equals(business.getCurrencyCode())) {
                // A TWD business stored with 2 fraction digits is rewritten to 0 and saved at
                // once, with its update time bumped by 1 ms.
                if (business.getFractionDigits() == 2) {
                    business.setFractionDigits(0);
                    business.setUpdateTime(business.getUpdateTime() + 1);
                    InvoiceRepositoryHolder.getInstance().repository.updateBusiness(business).blockingGet();
                }
            }

            // 处理货币符号变更（ZMW, BD）
            String currencyCode = business.getCurrencySymbol();
            // Each of the two old symbols is replaced on the business and saved with a bumped
            // update time. A CurrencySymbolUpdateTask carrying the old and new symbols is then
            // queued on the executor.
            if ("Z$".equals(currencyCode) || ".د.ب".equals(business.getCurrencySymbol())) {
                String oldSymbol = "";
                String newSymbol = "";
                if ("Z$".equals(business.getCurrencySymbol())) {
                    oldSymbol = "Z$";
                    newSymbol = "ZMW";
                } else if (".د.ب".equals(business.getCurrencySymbol())) {
                    oldSymbol = ".د.ب";
                    newSymbol = "BD";
                }
                business.setCurrencySymbol(newSymbol);
                business.setUpdateTime(business.getUpdateTime() + 1);
                InvoiceRepositoryHolder.getInstance().repository.updateBusiness(business).blockingGet();
                App.instance.executor.execute(new CurrencySymbolUpdateTask(oldSymbol, newSymbol));
            }

            // 检查格式是否完整，不完整则根据MCC自动设置
            if (business.getDateFormat() == -1
                    || business.getNumFormat() == -1
                    || business.getFractionDigits() == -1
                    || business.getCurrencyCode() == null
                    || business.getCurrencySymbol() == null) {

                // 遍历货币列表根据MCC匹配（后匹配的覆盖先匹配的）
                boolean matched = false;
                // Any unset field (-1 or null) triggers a refill of all five currency and format
                // fields, overwriting those already set. These values are only set on the
                // in-memory object; this block calls no repository update.
                int currencyIndex = 0;
                // The whole table is scanned without stopping, so when several entries list the
                // same MCC, the last one in the file wins.
                while (currencyIndex < currencyList.size()) {
                    CurrencyData currency = (CurrencyData) currencyList.get(currencyIndex);
                    boolean mccMatched = false;
                    for (int k = 0; k < currency.mcc.length; k++) {
                        if (currency.mcc[k] == mcc) {
                            mccMatched = true;
                            break;
                        }
                    }
                    if (mccMatched) {
                        matched = true;
                        business.setCurrencyCode(currency.currenyCode);
                        business.setCurrencySymbol(currency.currenySymbol);
                        business.setDateFormat(currency.dateFormat);
                        business.setNumFormat(currency.numFormat);
                        business.setFractionDigits(currency.fractionDigits);
                    }
                    currencyIndex++;
                }

                // Without an MCC match, the currency of the locale chosen above is looked up by
                // code. Here the first match stops the search.
                if (!matched) {
                    // 尝试默认货币
                    Currency currency = Currency.getInstance(locale);
                    String defaultCurrencyCode = currency.getCurrencyCode();
                    for (int k = 0; k < currencyList.size(); k++) {
                        CurrencyData cd = (CurrencyData) currencyList.get(k);
                        if (TextUtils.equals(cd.currenyCode, defaultCurrencyCode)) {
                            matched = true;
                            business.setCurrencyCode(cd.currenyCode);
                            business.setCurrencySymbol(cd.currenySymbol);
                            business.setDateFormat(cd.dateFormat);
                            business.setNumFormat(cd.numFormat);
                            business.setFractionDigits(cd.fractionDigits);
                            break;
                        }
                    }
                }

                // This is the last resort when neither the MCC nor the locale's currency appears
                // in the table: USD, "$", format index 0 and 2 fraction digits.
                if (!matched) {
                    // 回退到美国默认
                    business.setCountry("United State");
                    business.setCurrencyCode("USD");
                    business.setCurrencySymbol("$");
                    business.setDateFormat(0);
                    business.setNumFormat(0);
                    business.setFractionDigits(2);
                }
            }

            // The loop stops at the first business with priority 1, so businesses after it are not
            // checked or filled in during this pass.
            if (business.getPriority() == 1) {
                foundIndex = i;
                break;
            }
        }

        // The primary business moves to index 0, but the value returned is its index before the
        // move, and -1 means none has priority 1.
        if (foundIndex != -1 && foundIndex != 0) {
            // 将primary business移到列表首位
            Business temp = (Business) businesses.get(foundIndex);
            businesses.remove(temp);
            businesses.add(0, temp);
        }

        return foundIndex;
    }

    /** 根据createTime获取业务 */
    public final Business getBusinessByCreateTime(long createTime) {
        // An empty cache is reloaded first. ensurePrimaryBusiness also promotes a business to
        // priority 1 if none has it.
        if (businesses.size() == 0) {
            ensurePrimaryBusiness();
        }

        try {
            for (int i = 0; i < businesses.size(); i++) {
                Business b = (Business) businesses.get(i);
                if (b.getCreateTime() == createTime) {
                    return b;
                }
            }
        } catch (Exception e) {
            // ignore
        }

        // On a miss, the list is reloaded and searched once more, which catches a business stored
        // since the last load. Null means no business returned by the repository has this
        // createTime.
        ensurePrimaryBusiness();
        for (int i = 0; i < businesses.size(); i++) {
            Business b = (Business) businesses.get(i);
            if (b.getCreateTime() == createTime) {
                return b;
            }
        }
        return null;
    }

    /** 获取主业务，未找到则重新加载后再查找 */
    public final Business getPrimaryBusiness() {
        // The first business with priority 1 is returned and moved to the front, so later scans
        // find it at index 0.
        for (int i = 0; i < businesses.size(); i++) {
            try {
                Business b = (Business) businesses.get(i);
                if (b.getPriority() == 1) {
                    if (i != 0) {
                        businesses.remove(b);
                        businesses.add(0, b);
                    }
                    return b;
                }
            } catch (Exception e) {
                // A bad entry, for example one that fails the cast, is recorded and ends the scan.
                // The code then falls through to a reload and a second scan.
                FirebaseCrashlytics.getInstance().recordException(e);
                break;
            }
        }
        ensurePrimaryBusiness();
        try {
            for (int i = 0; i < businesses.size(); i++) {
                Business b = (Business) businesses.get(i);
                if (b.getPriority() == 1) {
                    if (i != 0) {
                        businesses.remove(b);
                        businesses.add(0, b);
                    }
                    return b;
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Null is returned only when even the reloaded list holds no priority-1 business, and that
        // case is first recorded to Crashlytics.
        FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("getPrimaryBusiness null"));
        return null;
    }

    /** 确保有主业务：没有时把最近更新的业务设为主业务 */
    public final synchronized void ensurePrimaryBusiness() {
        // The method is synchronized on the manager, so the constructor, UI calls and the
        // executor's migration cannot interleave reloads and priority writes.
        int foundIndex = loadBusinesses();
        if (foundIndex == -1) {
            long priorityCreateTime = 0;
            long priorityUpdateTime = 0;
            // With no priority-1 business, the one with the largest updateTime is promoted, and a
            // tie keeps the earlier entry because the comparison is strict. If every updateTime is
            // 0, priorityCreateTime stays 0 and nothing is promoted.
            for (int i = 0; i < businesses.size(); i++) {
                Business current = (Business) businesses.get(i);
                long updateTime = current.getUpdateTime();
                long createTime = current.getCreateTime();
                if (priorityUpdateTime < updateTime) {
                    priorityUpdateTime = updateTime;
                    priorityCreateTime = createTime;
                }
            }
            if (priorityCreateTime != 0) {
                // The row is re-read by its createTime, which serves as its id, and is written
                // back with priority 1 before the list is reloaded.
                Business toUpdate = InvoiceRepositoryHolder.getInstance().repository.getBusinessById(priorityCreateTime);
                toUpdate.setPriority(1L);
                InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceBusiness(toUpdate).blockingGet();
            }
        }
        // The second load picks up the promoted row and moves it to the front of the list.
        loadBusinesses();
    }

    /** 把旧业务的数据迁移到新业务下 */
    public static void replaceBusiness(Business oldBusiness, Business newBusiness) {
        // createTime is the business id that every child row stores in businessId, so these two
        // values drive all the rewrites below.
        long oldId = oldBusiness.getCreateTime();
        long newId = newBusiness.getCreateTime();
        // The old row is deleted and the new one stored first; after that, eight kinds of child
        // rows are repointed. Every step blocks the calling thread through blockingGet until it
        // completes.
        InvoiceRepositoryHolder.getInstance().repository.delete(oldBusiness).blockingGet();
        InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceBusiness(newBusiness).blockingGet();
        List<Invoice> allInvoice = InvoiceRepositoryHolder.getInstance().repository.getAllInvoice(oldId);
        int i = 0;
        // Each child kind is updated in one batch call, and only when the repository returns a
        // non-empty list for the old id.
        if (allInvoice != null && allInvoice.size() > 0) {
            for (int k = 0; k < allInvoice.size(); k++) {
                allInvoice.get(k).setBusinessId(newId);
            }
            InvoiceRepositoryHolder.getInstance().repository.updateInvoice(allInvoice).blockingGet();
        }
        List<Estimate> allEstimate = InvoiceRepositoryHolder.getInstance().repository.getAllEstimate(oldId);
        if (allEstimate != null && allEstimate.size() > 0) {
            for (int k = 0; k < allEstimate.size(); k++) {
                allEstimate.get(k).setBusinessId(newId);
            }
            InvoiceRepositoryHolder.getInstance().repository.updateEstimate(allEstimate).blockingGet();
        }
        List<Client> allClient = InvoiceRepositoryHolder.getInstance().repository.getAllClient(oldId);
        if (allClient != null && allClient.size() > 0) {
            for (int k = 0; k < allClient.size(); k++) {
                allClient.get(k).setBusinessId(newId);
            }
            InvoiceRepositoryHolder.getInstance().repository.updateClient(allClient).blockingGet();
        }
        List<Items> allItems = InvoiceRepositoryHolder.getInstance().repository.getAllItems(oldId);
        if (allItems != null && allItems.size() > 0) {
            for (int k = 0; k < allItems.size(); k++) {
                allItems.get(k).setBusinessId(newId);
            }
            InvoiceRepositoryHolder.getInstance().repository.updateItems(allItems).blockingGet();
        }
        List<Terms> allTerms = InvoiceRepositoryHolder.getInstance().repository.getAllTerms(oldId);
        if (allTerms != null && allTerms.size() > 0) {
            for (int k = 0; k < allTerms.size(); k++) {
                allTerms.get(k).setBusinessId(newId);
            }
            InvoiceRepositoryHolder.getInstance().repository.updateTerms(allTerms).blockingGet();
        }
        List<Payment> allPayment = InvoiceRepositoryHolder.getInstance().repository.getAllPayment(oldId);
        if (allPayment != null && allPayment.size() > 0) {
            for (int k = 0; k < allPayment.size(); k++) {
                allPayment.get(k).setBusinessId(newId);
            }
            InvoiceRepositoryHolder.getInstance().repository.updatePayment(allPayment).blockingGet();
        }
        List<Tax> allTax = InvoiceRepositoryHolder.getInstance().repository.getAllTax(oldId);
        if (allTax != null && allTax.size() > 0) {
            for (int k = 0; k < allTax.size(); k++) {
                allTax.get(k).setBusinessId(newId);
            }
            InvoiceRepositoryHolder.getInstance().repository.updateTax(allTax).blockingGet();
        }
        List<Signature> allSignature = InvoiceRepositoryHolder.getInstance().repository.getAllSignature(oldId);
        if (allSignature != null && allSignature.size() > 0) {
            for (; i < allSignature.size(); i++) {
                allSignature.get(i).setBusinessId(newId);
            }
            InvoiceRepositoryHolder.getInstance().repository.updateSignature(allSignature).blockingGet();
        }
    }

    // ==================== SP读写 ====================

    /** 保存长整型到SP */
    public final void putLongPref(long value, String key) {
        // If this field was cleared, the same preferences file is reopened with mode 0. commit
        // writes synchronously, so the value is stored before the method returns.
        if (prefs == null) {
            prefs = App.instance.getSharedPreferences("InvoiceManager", 0);
        }
        prefs.edit().putLong(key, value).commit();
    }

    /** 保存字符串到SP */
    public final void putStringPref(String key, String value) {
        if (prefs == null) {
            prefs = App.instance.getSharedPreferences("InvoiceManager", 0);
        }
        prefs.edit().putString(key, value).commit();
    }

    /** 获取长整型SP值 */
    public final Long getLongPref(String key) {
        if (prefs == null) {
            prefs = App.instance.getSharedPreferences("InvoiceManager", 0);
        }
        // A missing key reads as 0, which the entity getters below treat as "no stored id".
        return prefs.getLong(key, 0L);
    }

    /** 获取字符串SP值 */
    public final String getStringPref(String key) {
        if (prefs == null) {
            prefs = App.instance.getSharedPreferences("InvoiceManager", 0);
        }
        // A missing key reads as an empty string, which the entity getters below treat as "no
        // stored JSON".
        return prefs.getString(key, "");
    }

    public final void setPayCount(int count) {
        // Counts are stored as decimal text under their own keys, so 3 is saved as "3" under
        // "pay_count".
        putStringPref("pay_count", "" + count);
    }

    public final void setSignatureCount(int count) {
        putStringPref("signature_count", "" + count);
    }

    public final void setTaxCount(int count) {
        putStringPref("tax_count", "" + count);
    }

    public final void setTermsCount(int count) {
        putStringPref("terms_count", "" + count);
    }

    // ==================== 实体管理（Client/Item/Signature） ====================

    /** 设置正在编辑的客户 */
    public final void setEditClient(Client client) {
        // The client is kept in memory and stored in preferences as its createTime plus its full
        // JSON, so getEditClient can rebuild it after a restart. Passing null resets both keys to
        // 0 and an empty string.
        this.editClient = client;
        if (client == null) {
            putLongPref(0L, "edit_client");
            putStringPref("edit_client_json", "");
        } else {
            String json = new Gson().toJson(client);
            putLongPref(client.getCreateTime(), "edit_client");
            putStringPref("edit_client_json", json);
        }
    }

    /** 获取正在编辑的客户（从内存或SP恢复） */
    public final Client getEditClient() {
        // The stored JSON is the main source. The createTime key is used only when that JSON
        // exists but fails to parse, so an empty JSON string leaves the result null even when an
        // id is stored.
        if (editClient == null) {
            Long createTime = getLongPref("edit_client");
            String jsonStr = getStringPref("edit_client_json");
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    editClient = new Gson().fromJson(jsonStr, Client.class);
                } catch (Exception e) {
                    if (createTime.longValue() != 0L) {
                        editClient = InvoiceRepositoryHolder.getInstance().repository.getClientById(createTime);
                    }
                }
            }
        }
        return editClient;
    }

    /** 设置正在编辑的item */
    public final void setEditItem(Items item) {
        // The same pattern as setEditClient, under the "edit_item" and "edit_item_json" keys; null
        // clears both.
        this.editItem = item;
        if (item == null) {
            putLongPref(0L, "edit_item");
            putStringPref("edit_item_json", "");
        } else {
            String json = new Gson().toJson(item);
            putLongPref(item.getCreateTime(), "edit_item");
            putStringPref("edit_item_json", json);
        }
    }

    /** 获取正在编辑的item */
    public final Items getEditItem() {
        // Restores from "edit_item_json" and falls back to the repository by createTime only when
        // that JSON fails to parse.
        if (editItem == null) {
            Long createTime = getLongPref("edit_item");
            String jsonStr = getStringPref("edit_item_json");
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    editItem = new Gson().fromJson(jsonStr, Items.class);
                } catch (Exception e) {
                    if (createTime.longValue() != 0L) {
                        editItem = InvoiceRepositoryHolder.getInstance().repository.getItemsById(createTime);
                    }
                }
            }
        }
        return editItem;
    }

    /** 设置当前签名 */
    public final void setSignature(Signature signature) {
        // The signature is mirrored to preferences as its id and JSON. Null stores 0 and an empty
        // string, so getSignature returns null later.
        this.signature = signature;
        if (signature == null) {
            putLongPref(0L, "signature");
            putStringPref("signature_json", "");
        } else {
            String json = new Gson().toJson(signature);
            putLongPref(signature.getCreateTime(), "signature");
            putStringPref("signature_json", json);
        }
    }

    /** 获取当前签名 */
    public final Signature getSignature() {
        // Restores the signature from its JSON, with the repository lookup by id used only as a
        // fallback for JSON that cannot be parsed.
        if (signature == null) {
            Long createTime = getLongPref("signature");
            String jsonStr = getStringPref("signature_json");
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    signature = new Gson().fromJson(jsonStr, Signature.class);
                } catch (Exception e) {
                    if (createTime.longValue() != 0L) {
                        signature = InvoiceRepositoryHolder.getInstance().repository.getSignatureById(createTime);
                    }
                }
            }
        }
        return signature;
    }

    /** 设置当前客户 */
    public final void setClient(Client client) {
        // The selected client, distinct from editClient, uses the "client" and "client_json" keys.
        this.client = client;
        if (client == null) {
            putLongPref(0L, "client");
            putStringPref("client_json", "");
        } else {
            String json = new Gson().toJson(client);
            putLongPref(client.getCreateTime(), "client");
            putStringPref("client_json", json);
        }
    }

    /** 获取当前客户 */
    public final Client getClient() {
        // The lazy restore runs only while the field is null. Once set, the in-memory object wins
        // over anything stored.
        if (client == null) {
            Long createTime = getLongPref("client");
            String jsonStr = getStringPref("client_json");
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    client = new Gson().fromJson(jsonStr, Client.class);
                } catch (Exception e) {
                    if (createTime.longValue() != 0L) {
                        client = InvoiceRepositoryHolder.getInstance().repository.getClientById(createTime);
                    }
                }
            }
        }
        return client;
    }

    /** 设置当前item */
    public final void setItem(Items item) {
        // The selected item, distinct from editItem, uses the "item" and "item_json" keys.
        this.item = item;
        if (item == null) {
            putLongPref(0L, "item");
            putStringPref("item_json", "");
        } else {
            String json = new Gson().toJson(item);
            putLongPref(item.getCreateTime(), "item");
            putStringPref("item_json", json);
        }
    }

    /** 获取当前item */
    public final Items getItem() {
        // Restores from "item_json" and, only if that JSON fails to parse, loads by the stored
        // createTime.
        if (item == null) {
            Long createTime = getLongPref("item");
            String jsonStr = getStringPref("item_json");
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    item = new Gson().fromJson(jsonStr, Items.class);
                } catch (Exception e) {
                    if (createTime.longValue() != 0L) {
                        item = InvoiceRepositoryHolder.getInstance().repository.getItemsById(createTime);
                    }
                }
            }
        }
        return item;
    }

    public final void setEditBusiness(Business business) {
        // A plain assignment with no preference write, unlike the client, item and signature
        // setters.
        this.editBusiness = business;
    }

    public final void setEditBusinessCopy(Business business) {
        this.editBusinessCopy = business;
    }

    // ==================== 列表缓存 ====================

    public final void setPayments(ArrayList list) {
        // The contents are replaced rather than the field, since the list is final. A null
        // argument leaves it empty.
        ArrayList payments = this.payments;
        payments.clear();
        if (list != null) {
            payments.addAll(list);
        }
    }

    public final void setTaxes(ArrayList list) {
        ArrayList taxes = this.taxes;
        taxes.clear();
        if (list != null) {
            taxes.addAll(list);
        }
    }

    public final void setAttachments(ArrayList list) {
        ArrayList attachments = this.attachments;
        attachments.clear();
        if (list != null) {
            attachments.addAll(list);
        }
    }

    // ==================== 保存实体 ====================

    public static void saveAttachment(Attachment attachment) {
        // Wrapping the entity in a one-element list reuses the batch save path. Each entry gets
        // updateTime now + i, so entries in one batch have distinct times. createTime is set only
        // when it is 0, so an existing id is kept. The write runs later on the executor.
        ArrayList list = new ArrayList<>();
        list.add(attachment);
        for (int i = 0; i < list.size(); i++) {
            Attachment current = (Attachment) list.get(i);
            long time = System.currentTimeMillis() + i;
            current.setUpdateTime(time);
            if (current.getCreateTime() == 0L) {
                current.setCreateTime(time);
            }
        }
        App.instance.executor.execute(new AttachmentBatchSaveTask(list));
    }

    public static void saveBusiness(Business business) {
        // Saves without posting the 307 event.
        saveBusinessWithEvent(business, Boolean.FALSE);
    }

    /** 保存业务，notify为true时发送307事件 */
    public static void saveBusinessWithEvent(Business business, Boolean notify) {
        // notify is unboxed, so it must not be null. The timestamps are set on the caller's
        // thread, and a new business gets the same value for createTime and updateTime.
        long currentTimeMillis = System.currentTimeMillis();
        business.setUpdateTime(currentTimeMillis);
        if (business.getCreateTime() == 0L) {
            business.setCreateTime(currentTimeMillis);
        }
        if (notify) {
            EventLogger.post(307, null);
        }
        // The business already has its id when this method returns, although the row is written
        // later on the executor.
        App.instance.executor.execute(() -> {
            InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceBusiness(business).blockingGet();
        });
    }

    public static void saveClient(Client client) {
        ArrayList list = new ArrayList<>();
        list.add(client);
        for (int i = 0; i < list.size(); i++) {
            Client current = (Client) list.get(i);
            long time = System.currentTimeMillis() + i;
            current.setUpdateTime(time);
            if (current.getCreateTime() == 0L) {
                current.setCreateTime(time);
            }
        }
        App.instance.executor.execute(new ClientBatchSaveTask(list));
    }

    public static void saveItems(Items items) {
        ArrayList list = new ArrayList<>();
        list.add(items);
        for (int i = 0; i < list.size(); i++) {
            Items current = (Items) list.get(i);
            long time = System.currentTimeMillis() + i;
            current.setUpdateTime(time);
            if (current.getCreateTime() == 0L) {
                current.setCreateTime(time);
            }
        }
        App.instance.executor.execute(new ItemsBatchSaveTask(list));
    }

    public static void savePayments(ArrayList list) {
        // The caller's list is stamped in place, where index i adds i ms to keep times distinct,
        // and is then handed to the task.
        for (int i = 0; i < list.size(); i++) {
            Payment payment = (Payment) list.get(i);
            long time = System.currentTimeMillis() + i;
            payment.setUpdateTime(time);
            if (payment.getCreateTime() == 0L) {
                payment.setCreateTime(time);
            }
        }
        App.instance.executor.execute(new PaymentBatchSaveTask(list));
    }

    public static void saveSignature(Signature signature) {
        ArrayList list = new ArrayList<>();
        list.add(signature);
        for (int i = 0; i < list.size(); i++) {
            Signature current = (Signature) list.get(i);
            long time = System.currentTimeMillis() + i;
            current.setUpdateTime(time);
            if (current.getCreateTime() == 0L) {
                current.setCreateTime(time);
            }
        }
        App.instance.executor.execute(new SignatureBatchSaveTask(list));
    }

    public static void saveTaxes(ArrayList list) {
        for (int i = 0; i < list.size(); i++) {
            Tax tax = (Tax) list.get(i);
            long time = System.currentTimeMillis() + i;
            tax.setUpdateTime(time);
            if (tax.getCreateTime() == 0L) {
                tax.setCreateTime(time);
            }
        }
        App.instance.executor.execute(new TaxBatchSaveTask(list));
    }

    public static void saveTerms(ArrayList list) {
        for (int i = 0; i < list.size(); i++) {
            Terms terms = (Terms) list.get(i);
            long time = System.currentTimeMillis() + i;
            terms.setUpdateTime(time);
            if (terms.getCreateTime() == 0L) {
                terms.setCreateTime(time);
            }
        }
        App.instance.executor.execute(new TermsBatchSaveTask(list));
    }

    // ==================== 发票管理 ====================

    /** 恢复发票从Intent */
    public static void restoreInvoiceFromIntent(Intent intent) {
        // The extra holds an Invoice as JSON. A missing, empty or unparsable value is ignored, and
        // the current invoice stays as it was.
        String codeBeanJson = intent.getStringExtra("code_bean_json");
        try {
            if (!TextUtils.isEmpty(codeBeanJson)) {
                Invoice invoice = new Gson().fromJson(codeBeanJson, Invoice.class);
                if (invoice != null) {
                    getInstance().setInvoice(invoice);
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /** 保存发票 */
    public static void saveInvoice(Invoice invoice) {
        // A new invoice gets its createTime, which doubles as its id, before the write is queued;
        // an existing one keeps it.
        if (invoice.getCreateTime() == 0L) {
            invoice.setCreateTime(System.currentTimeMillis());
        }
        invoice.setUpdateTime(System.currentTimeMillis());

        // Events 308 and 309 are posted from the executor thread, and only after the blocking
        // insert-or-replace has returned.
        App.instance.executor.execute(() -> {
            InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceInvoice(invoice).blockingGet();
            EventLogger.post(308, null);
            EventLogger.post(309, null);
        });
    }

    /** 设置当前发票 */
    public final void setInvoice(Invoice invoice) {
        // Only the createTime is stored, not JSON; getInvoice later reloads the row from the
        // repository by that id.
        this.invoice = invoice;
        if (invoice == null) {
            putLongPref(0L, "invoice");
        } else {
            putLongPref(invoice.getCreateTime(), "invoice");
        }
    }

    /** 获取当前发票 */
    public final Invoice getInvoice() {
        // A stored id of 0 means nothing is selected, and null is returned.
        if (this.invoice == null) {
            Long createTime = getLongPref("invoice");
            if (createTime.longValue() != 0L) {
                this.invoice = InvoiceRepositoryHolder.getInstance().repository.getInvoiceById(createTime);
            }
        }
        return this.invoice;
    }

    /** 把发票中的JSON字段解析为列表 */
    public static void parseInvoiceInfo(Invoice invoice) {
        // Each of the five JSON fields is parsed in its own try block, so a bad items field does
        // not stop terms, payments, taxes or attachments from loading. A target list is cleared
        // only after its parse succeeds. A null field makes Gson return null, which leaves that
        // list cleared and empty.
        new Gson();
        try {
            List list = new Gson().fromJson(invoice.getItemsInfo(), new TypeToken<List<Items>>() {}.getType());
            invoice.getItemsList().clear();
            if (list != null) {
                invoice.getItemsList().addAll(list);
                boolean taxEnabled = false;
                boolean discountEnabled = false;
                // Each per-item tax or discount switch turns on if any item has a non-zero value.
                // An empty list sets both switches to false.
                for (int i = 0; i < list.size(); i++) {
                    if (!taxEnabled && !ViewUtils.isZeroValue(((Items) list.get(i)).getTaxValue())) {
                        taxEnabled = true;
                    }
                    if (!discountEnabled && !ViewUtils.isZeroValue(((Items) list.get(i)).getDiscountValue())) {
                        discountEnabled = true;
                    }
                }
                invoice.setItemTaxEnable(taxEnabled);
                invoice.setItemDisCountEnable(discountEnabled);
            }
        } catch (Exception e) {
            // ignore
        }
        try {
            List list = new Gson().fromJson(invoice.getTermsInfo(), new TypeToken<List<Terms>>() {}.getType());
            invoice.getTermsList().clear();
            if (list != null) {
                invoice.getTermsList().addAll(list);
            }
        } catch (Exception e) {
            // ignore
        }
        try {
            List list = new Gson().fromJson(invoice.getPaymentInfo(), new TypeToken<List<Payment>>() {}.getType());
            invoice.getPaymentList().clear();
            if (list != null) {
                invoice.getPaymentList().addAll(list);
            }
        } catch (Exception e) {
            // ignore
        }
        try {
            List list = new Gson().fromJson(invoice.getTaxInfo(), new TypeToken<List<Tax>>() {}.getType());
            invoice.getTaxList().clear();
            if (list != null) {
                invoice.getTaxList().addAll(list);
            }
        } catch (Exception e) {
            // ignore
        }
        try {
            List list = new Gson().fromJson(invoice.getAttachInfo(), new TypeToken<List<Attachment>>() {}.getType());
            invoice.getAttachList().clear();
            if (list != null) {
                invoice.getAttachList().addAll(list);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /** 构建模板预览用的示例发票 */
    public final Invoice buildTemplateInvoice() {
        // The figures are fixed strings that agree with each other. The four item amounts sum to
        // 10125.35. A 5% discount is 506.27. A 5.5% tax on the remaining 9619.08 is 529.05. Adding
        // 100 shipping gives 10248.13.
        Business business = getPrimaryBusiness();
        Invoice invoice = new Invoice();
        invoice.setName("INV00001");
        long todayStart = startOfDay(System.currentTimeMillis());
        invoice.setCreateDate(todayStart);
        // The due date is today's midnight plus the new invoice's default due days, in whole days.
        invoice.setDueDate(invoice.getBusinessDueDays() * 86400000L + todayStart);
        invoice.setPo("PO100056");
        // The currency and format fields come from the primary business, so the preview is
        // rendered with the user's own settings.
        invoice.setBusinessFractionDigits(business.getFractionDigits());
        invoice.setBusinessCurrencySymbol(business.getCurrencySymbol());
        invoice.setBusinessDateFormat(business.getDateFormat());
        invoice.setBusinessNumFormat(business.getNumFormat());
        invoice.setBusinessCurrencyCode(business.getCurrencyCode());
        invoice.setBusinessName(App.instance.getResources().getString(R.string.template_business_name));
        invoice.setBusinessAddressLine1(App.instance.getResources().getString(R.string.template_business_address1));
        invoice.setBusinessAddressLine2(App.instance.getResources().getString(R.string.template_business_address2));
        invoice.setBusinessPhone(App.instance.getResources().getString(R.string.template_business_phone));
        invoice.setBusinessEmail(App.instance.getResources().getString(R.string.template_business_email));
        invoice.setBusinessWebsite("https://www.vendor.example/");
        invoice.setBusinessLogo("55555555");
        invoice.setClientName(App.instance.getResources().getString(R.string.template_client_name));
        invoice.setClientAddressLine1(App.instance.getResources().getString(R.string.template_client_address1));
        invoice.setClientAddressLine2(App.instance.getResources().getString(R.string.template_client_address2));
        invoice.setClientPhone(App.instance.getResources().getString(R.string.template_client_phone));
        invoice.setClientEmail(App.instance.getResources().getString(R.string.template_client_email));
        invoice.setSubtotal("10125.35");
        invoice.setDiscountType(0);
        invoice.setDiscountValue("5");
        invoice.setDiscountTotalValue("506.27");
        invoice.setTaxName(App.instance.getResources().getString(R.string.template_tax_name));
        invoice.setTaxValue("5.5");
        invoice.setTaxTotalValue("529.05");
        invoice.setShippingValue("100");
        invoice.setTotal("10248.13");
        invoice.setItemTaxEnable(true);
        invoice.setItemDisCountEnable(true);
        // Item 1: 5 × 279.99 = 1399.95. Less the 3% discount this is 1357.95, and adding 5% tax
        // gives 1425.85.
        Items items = new Items();
        items.setName(App.instance.getResources().getString(R.string.template_item1));
        items.setQuantity("5");
        items.setRate("279.99");
        items.setDiscountType(0);
        items.setDiscountValue("3");
        items.setTaxValue("5");
        items.setAmount("1425.85");
        // Item 2: 10 × 56.99 = 569.90. Less the 5% discount this is 541.405, and adding 10% tax
        // gives 595.55.
        Items items1 = new Items();
        items1.setName(App.instance.getResources().getString(R.string.template_item2));
        items1.setQuantity("10");
        items1.setRate("56.99");
        items1.setDiscountType(0);
        items1.setDiscountValue("5");
        items1.setTaxValue("10");
        items1.setAmount("595.55");
        // Item 3: 20 × 299.00 = 5980.00, and 5% tax makes 6279.00. Item 4 has no discount or tax
        // and is 5 × 364.99 = 1824.95.
        Items items2 = new Items();
        items2.setName(App.instance.getResources().getString(R.string.template_item3));
        items2.setQuantity("20");
        items2.setRate("299.00");
        items2.setTaxValue("5");
        items2.setAmount("6279.00");
        Items items3 = new Items();
        items3.setName(App.instance.getResources().getString(R.string.template_item4));
        items3.setDes(App.instance.getResources().getString(R.string.template_item4_des));
        items3.setQuantity("5");
        items3.setRate("364.99");
        items3.setAmount("1824.95");
        ArrayList<Items> itemsList = new ArrayList<>();
        itemsList.add(items);
        itemsList.add(items1);
        itemsList.add(items2);
        itemsList.add(items3);
        invoice.setItemsList(itemsList);
        Payment payment = new Payment();
        payment.setDetail(App.instance.getResources().getString(R.string.template_payment1));
        Payment payment1 = new Payment();
        payment1.setDetail(App.instance.getResources().getString(R.string.template_payment2));
        Payment payment2 = new Payment();
        payment2.setDetail(App.instance.getResources().getString(R.string.template_payment3));
        ArrayList<Payment> paymentList = new ArrayList<>();
        paymentList.add(payment);
        paymentList.add(payment1);
        paymentList.add(payment2);
        invoice.setPaymentList(paymentList);
        Terms terms = new Terms();
        terms.setContent(App.instance.getResources().getString(R.string.template_terms));
        ArrayList<Terms> termsList = new ArrayList<>();
        termsList.add(terms);
        invoice.setTermsList(termsList);
        try {
            String language = LanguageManager.getCurrentLocale().getLanguage();
            String assetPath = "signature/tem_signature_" + language + ".webp";
            AssetManager assets = App.instance.getAssets();
            // Opening and closing the asset only tests whether a signature image exists for the
            // current language; an IOException switches to the English image.
            try {
                // 当前语言没有签名图片时使用英文版
                assets.open(assetPath).close();
                invoice.setSignature("file:///android_asset/signature/tem_signature_" + language + ".webp");
            } catch (IOException e) {
                invoice.setSignature("file:///android_asset/signature/tem_signature_en.webp");
            }
        } catch (Exception e) {
            // Any other failure, such as reading the locale, also falls back to the English image.
            invoice.setSignature("file:///android_asset/signature/tem_signature_en.webp");
        }
        return invoice;
    }

    // ==================== Estimate管理 ====================

    /** 恢复Estimate从Intent */
    public static void restoreEstimateFromIntent(Intent intent) {
        String codeBeanJson = intent.getStringExtra("code_bean_json");
        try {
            if (!TextUtils.isEmpty(codeBeanJson)) {
                Estimate estimate = new Gson().fromJson(codeBeanJson, Estimate.class);
                if (estimate != null) {
                    getInstance().setEstimate(estimate);
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /** 保存Estimate */
    public static void saveEstimate(Estimate estimate) {
        // Follows the same stamping as saveInvoice and posts event 310 after the blocking write on
        // the executor.
        if (estimate.getCreateTime() == 0L) {
            estimate.setCreateTime(System.currentTimeMillis());
        }
        estimate.setUpdateTime(System.currentTimeMillis());
        App.instance.executor.execute(() -> {
            InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceEstimate(estimate).blockingGet();
            EventLogger.post(310, null);
        });
    }

    /** 设置当前Estimate */
    public final void setEstimate(Estimate estimate) {
        // Like setInvoice, only the createTime is stored, under the key "est".
        this.estimate = estimate;
        if (estimate == null) {
            putLongPref(0L, "est");
        } else {
            putLongPref(estimate.getCreateTime(), "est");
        }
    }

    /** 获取当前Estimate */
    public final Estimate getEstimate() {
        if (this.estimate == null) {
            Long createTime = getLongPref("est");
            if (createTime.longValue() != 0L) {
                this.estimate = InvoiceRepositoryHolder.getInstance().repository.getEstimateById(createTime);
            }
        }
        return this.estimate;
    }

    // ==================== 状态显示 ====================

    /** 显示Estimate状态和到期信息 */
    public static void showEstimateStatus(TextView statusView, TextView infoView, Estimate estimate) {
        // Status 1 shows pending, with due-day text when a due date exists. Status 2 shows
        // approved, plus whether an invoice was made from the estimate. Status 3 shows the cancel
        // label with its due date. Any other status leaves both views unchanged, and a null view
        // is skipped.
        int status = estimate.getStatus();
        if (status != 1) {
            if (status != 2) {
                if (status == 3) {
                    if (statusView != null) {
                        statusView.setText(R.string.global_cancel);
                        statusView.setTextColor(ContextCompat.getColor(App.instance, R.color.status_cancel));
                        statusView.setBackgroundResource(R.drawable.shape_status_cancel_bg);
                    }
                    if (infoView != null) {
                        // Due days of -1 mean no due date, so the info line is hidden while still
                        // keeping its space (INVISIBLE).
                        if (estimate.getBusinessDueDays() == -1) {
                            infoView.setVisibility(View.INVISIBLE);
                        } else {
                            infoView.setVisibility(View.VISIBLE);
                            infoView.setText(App.instance.getResources().getString(R.string.input_invoice_info_due_pre,
                                    "" + getInstance().formatDate(estimate.getDueDate())));
                        }
                    }
                }
            } else {
                if (statusView != null) {
                    statusView.setText(R.string.estimate_status_approved);
                    statusView.setTextColor(ContextCompat.getColor(App.instance, R.color.status_paid));
                    statusView.setBackgroundResource(R.drawable.shape_status_paid_bg);
                }
                if (infoView != null) {
                    infoView.setVisibility(View.VISIBLE);
                    if (estimate.getMadeInvoice()) {
                        infoView.setText(App.instance.getResources().getString(R.string.estimate_made));
                    } else {
                        infoView.setText(App.instance.getResources().getString(R.string.estimate_no_made));
                    }
                }
            }
        } else if (estimate.getBusinessDueDays() != -1 && estimate.getDueDate() != 0L) {
            // This branch is reached only when both a due-days setting and a non-zero due date
            // exist. Otherwise the estimate shows pending with the info line hidden.
            long todayStart = startOfDay(System.currentTimeMillis());
            // Whole days to the due date, rounded down. Due in 3 days shows the day count, 1 shows
            // the next-day text, 0 the today text, and -2 shows overdue by 2 days.
            long days = Math.floorDiv(estimate.getDueDate() - todayStart, 86400000L);
            if (days >= 0L) {
                if (statusView != null) {
                    statusView.setText(R.string.estimate_status_pending);
                    statusView.setTextColor(ContextCompat.getColor(App.instance, R.color.status_unpaid));
                    statusView.setBackgroundResource(R.drawable.shape_status_unpaid_bg);
                }
                if (infoView != null) {
                    infoView.setVisibility(View.VISIBLE);
                    if (days > 1L) {
                        infoView.setText(App.instance.getResources().getString(R.string.due_days,
                                "" + days));
                    } else if (days == 1L) {
                        infoView.setText(App.instance.getResources().getString(R.string.due_next_day));
                    } else {
                        infoView.setText(App.instance.getResources().getString(R.string.due_today));
                    }
                }
            } else {
                if (statusView != null) {
                    statusView.setText(R.string.status_overdue);
                    statusView.setTextColor(ContextCompat.getColor(App.instance, R.color.status_overdue));
                    statusView.setBackgroundResource(R.drawable.shape_status_overdue_bg);
                }
                if (infoView != null) {
                    infoView.setVisibility(View.VISIBLE);
                    infoView.setText(App.instance.getResources().getString(R.string.overdue_other_days,
                            "" + Math.abs(days)));
                }
            }
        } else {
            if (statusView != null) {
                statusView.setText(R.string.estimate_status_pending);
                statusView.setTextColor(ContextCompat.getColor(App.instance, R.color.status_unpaid));
                statusView.setBackgroundResource(R.drawable.shape_status_unpaid_bg);
            }
            if (infoView != null) {
                infoView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /** 显示Invoice状态和到期/付款信息 */
    public static void showInvoiceStatus(TextView statusView, TextView infoView, Invoice invoice) {
        // Status 1 is unpaid, 2 paid and 3 partly paid. Any other value leaves both views
        // unchanged, and each view may be null.
        int status = invoice.getStatus();
        if (status != 1) {
            if (status != 2) {
                if (status == 3) {
                    // A partly paid invoice whose due date is before today is labelled overdue
                    // instead. The info line below still shows the amount paid so far in either
                    // case.
                    if (invoice.getBusinessDueDays() != -1 && invoice.getDueDate() != 0L) {
                        long todayStart = startOfDay(System.currentTimeMillis());
                        if (Math.floorDiv(invoice.getDueDate() - todayStart, 86400000L) >= 0L) {
                            if (statusView != null) {
                                statusView.setText(R.string.invoice_status_partially_paid);
                                statusView.setTextColor(ContextCompat.getColor(App.instance, R.color.status_part_paid));
                                statusView.setBackgroundResource(R.drawable.shape_status_part_paid_bg);
                            }
                        } else if (statusView != null) {
                            statusView.setText(R.string.status_overdue);
                            statusView.setTextColor(ContextCompat.getColor(App.instance, R.color.status_overdue));
                            statusView.setBackgroundResource(R.drawable.shape_status_overdue_bg);
                        }
                    } else if (statusView != null) {
                        statusView.setText(R.string.invoice_status_partially_paid);
                        statusView.setTextColor(ContextCompat.getColor(App.instance, R.color.status_part_paid));
                        statusView.setBackgroundResource(R.drawable.shape_status_part_paid_bg);
                    }
                    if (infoView != null) {
                        infoView.setVisibility(View.VISIBLE);
                        // The paid amount is formatted with the currency symbol and fraction
                        // digits stored on the invoice, not those of the current business.
                        double partlyTotal = ViewUtils.parseDoubleSafe(invoice.getPartlyTotal());
                        CurrencyData data = new CurrencyData();
                        data.fractionDigits = invoice.getBusinessFractionDigits();
                        data.currenySymbol = invoice.getBusinessCurrencySymbol();
                        data.fractionDigits = invoice.getBusinessFractionDigits();
                        infoView.setText(App.instance.getResources().getString(R.string.invoice_partially_paid,
                                ViewUtils.formatAmount(1, data, ViewUtils.formatDecimal(Double.valueOf(partlyTotal)))));
                    }
                }
            } else {
                if (statusView != null) {
                    statusView.setText(R.string.invoice_status_paid);
                    statusView.setTextColor(ContextCompat.getColor(App.instance, R.color.status_paid));
                    statusView.setBackgroundResource(R.drawable.shape_status_paid_bg);
                }
                if (infoView != null) {
                    infoView.setVisibility(View.VISIBLE);
                    infoView.setText(App.instance.getResources().getString(R.string.fully_paid));
                }
            }
        } else if (invoice.getBusinessDueDays() != -1 && invoice.getDueDate() != 0L) {
            long todayStart = startOfDay(System.currentTimeMillis());
            // floorDiv rounds toward negative infinity, so a due date 1 ms before today's midnight
            // counts as -1 and shows overdue by 1 day, not 0.
            long days = Math.floorDiv(invoice.getDueDate() - todayStart, 86400000L);
            if (days >= 0L) {
                if (statusView != null) {
                    statusView.setText(R.string.invoice_status_unpaid);
                    statusView.setTextColor(ContextCompat.getColor(App.instance, R.color.status_unpaid));
                    statusView.setBackgroundResource(R.drawable.shape_status_unpaid_bg);
                }
                if (infoView != null) {
                    infoView.setVisibility(View.VISIBLE);
                    if (days > 1L) {
                        infoView.setText(App.instance.getResources().getString(R.string.due_days,
                                "" + days));
                    } else if (days == 1L) {
                        infoView.setText(App.instance.getResources().getString(R.string.due_next_day));
                    } else {
                        infoView.setText(App.instance.getResources().getString(R.string.due_today));
                    }
                }
            } else {
                if (statusView != null) {
                    statusView.setText(R.string.status_overdue);
                    statusView.setTextColor(ContextCompat.getColor(App.instance, R.color.status_overdue));
                    statusView.setBackgroundResource(R.drawable.shape_status_overdue_bg);
                }
                if (infoView != null) {
                    infoView.setVisibility(View.VISIBLE);
                    infoView.setText(App.instance.getResources().getString(R.string.overdue_other_days,
                            "" + Math.abs(days)));
                }
            }
        } else {
            if (statusView != null) {
                statusView.setText(R.string.invoice_status_unpaid);
                statusView.setTextColor(ContextCompat.getColor(App.instance, R.color.status_unpaid));
                statusView.setBackgroundResource(R.drawable.shape_status_unpaid_bg);
            }
            if (infoView != null) {
                infoView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /** Stored status to the status dialog's choice: 2 (paid) is 1, 3 (partly paid) is 2, any other 0. */
    public final int convertViewStatus(int status) {
        // This and convertDBStatus undo each other for the stored statuses 1, 2 and 3. Any other
        // stored value comes back as 1.
        return status == 2 ? 1 : status == 3 ? 2 : 0;
    }

    /** The status dialog's choice to the stored status: 1 is 2 (paid), 2 is 3 (partly paid), any other 1. */
    public final int convertDBStatus(int choice) {
        return choice == 1 ? 2 : choice == 2 ? 3 : 1;
    }

    // ==================== 名称缓存管理 ====================

    /** 缓存Estimate名称状态 */
    public final void cacheEstimateNames(List<Estimate> estimates) {
        // Every name is marked 1 (taken). A repeated name just overwrites the same key.
        if (estimates.size() > 0) {
            for (int i = 0; i < estimates.size(); i++) {
                Estimate est = estimates.get(i);
                estimateNameStatus.put(est.getName(), 1);
            }
        }
    }

    /** 缓存Invoice名称状态 */
    public final void cacheInvoiceNames(List<Invoice> invoices) {
        if (invoices.size() > 0) {
            for (int i = 0; i < invoices.size(); i++) {
                Invoice inv = invoices.get(i);
                invoiceNameStatus.put(inv.getName(), 1);
            }
        }
    }

    /** 将Invoice名称标记为可用 */
    public final void markInvoiceNameFree(Invoice invoice) {
        // Setting 0 rather than removing the key lets generateInvoiceName give this name out
        // again.
        invoiceNameStatus.put(invoice.getName(), 0);
    }

    /** 生成唯一的Estimate名称 */
    public final void generateEstimateName(Estimate estimate, Business business) {
        // Uses the same scheme as generateInvoiceName, but over estimateNameStatus and the
        // business's estimate prefix and suffix.
        String prefix = business.getEstimatePrefix();
        String suffix = business.getEstimateSuffix();
        int suffixLen = suffix.length();

        // The suffix must be all digits; parseLong throws on anything else, including an empty
        // suffix.
        long counter = Long.parseLong(suffix);
        String newName;
        String paddedNum;

        boolean taken;
        do {
            counter++;
            newName = String.valueOf(counter);
            int numLen = newName.length();

            paddedNum = "";
            if (suffixLen > numLen) {
                for (int z = 0; z < suffixLen - numLen; z++) {
                    paddedNum = paddedNum + "0";
                }
            }

            String fullName = prefix + paddedNum + newName;
            Integer status = estimateNameStatus.get(fullName);
            taken = status != null && status == 1;
        } while (taken);

        estimate.setNamePrefix(prefix);
        estimate.setNameSuffix(paddedNum + newName);
        estimate.setName(prefix + paddedNum + newName);
    }

    /** 生成唯一的Invoice名称 */
    public final void generateInvoiceName(Invoice invoice, Business business) {
        String prefix = business.getInvoicePrefix();
        String suffix = business.getInvoiceSuffix();
        int suffixLen = suffix.length(); // 后缀长度（如"00001"长度5）

        // Counting starts at the stored suffix plus 1. With prefix "INV" and suffix "00009", the
        // first try is 10, padded to five digits as "INV00010"; if that name is marked 1,
        // "INV00011" is tried next. Suffix "99" gives "INV100", since padding only fills and never
        // trims.
        long counter = Long.parseLong(suffix);
        String newName;
        String paddedNum;

        boolean taken;
        do {
            counter++;
            newName = String.valueOf(counter);
            int numLen = newName.length(); // 新计数器的位数

            // 补零
            paddedNum = "";
            if (suffixLen > numLen) {
                for (int z = 0; z < suffixLen - numLen; z++) {
                    paddedNum = paddedNum + "0";
                }
            }

            String fullName = prefix + paddedNum + newName;
            Integer status = invoiceNameStatus.get(fullName);
            // Only names marked 1 block a candidate. A name that was never cached, or was marked
            // 0, is accepted.
            taken = status != null && status == 1;
        } while (taken);

        // The stored suffix includes the zero padding, so it keeps the width of the business
        // suffix.
        invoice.setNamePrefix(prefix);
        invoice.setNameSuffix(paddedNum + newName);
        invoice.setName(prefix + paddedNum + newName);
    }

    // ==================== 数据迁移 ====================

    /** 统计数量并修复旧数据中缺失的更新时间和语言字段 */
    public final void migrateInvoiceData() {
        // Counts clients and items for the primary business and empties both name caches. This
        // part runs on every call, before the checkError gate.
        Business primaryBusiness = getPrimaryBusiness();
        if (primaryBusiness != null) {
            List clients = InvoiceRepositoryHolder.getInstance().repository.getAllClient(primaryBusiness.getCreateTime());
            clientCount = clients.size();
            List items = InvoiceRepositoryHolder.getInstance().repository.getAllItems(primaryBusiness.getCreateTime());
            itemCount = items.size();
            invoiceNameStatus.clear();
            estimateNameStatus.clear();
        }

        // 检查是否需要数据修复（checkError标记）
        if (!App.instance.preferences.getCheckError()) {
            // Without the checkError flag, the repair of invoices and estimates is skipped
            // entirely.
            return;
        }

        // The flag is cleared after this block even when it throws, so each time the flag is set,
        // the repair runs once.
        try {
            String langCode = getLanguageCode();
            List<Invoice> invoices = InvoiceRepositoryHolder.getInstance().repository.getAllInvoiceNoStatus();
            List<Estimate> estimates = InvoiceRepositoryHolder.getInstance().repository.getAllEstimateNoStatus();

            ArrayList<Invoice> invoicesToUpdate = new ArrayList<>();
            ArrayList<Estimate> estimatesToUpdate = new ArrayList<>();

            // 修复Invoice数据
            for (int i = 0; i < invoices.size(); i++) {
                Invoice inv = invoices.get(i);
                boolean needsUpdate = false;

                if (inv.getUpdateTime() == 0L) {
                    // A missing update time is filled from the create date plus the loop index, so
                    // records that share a create date still get distinct update times.
                    inv.setUpdateTime(inv.getCreateDate() + (long) i);
                    needsUpdate = true;
                }
                if (TextUtils.isEmpty(inv.getLanguage())) {
                    // A record without a language gets the current code from getLanguageCode, and
                    // its update time is set the same way.
                    inv.setLanguage(langCode);
                    inv.setUpdateTime(inv.getCreateDate() + (long) i);
                    needsUpdate = true;
                }
                if (needsUpdate) {
                    invoicesToUpdate.add(inv);
                }
            }

            // 修复Estimate数据
            for (int i = 0; i < estimates.size(); i++) {
                Estimate est = estimates.get(i);
                boolean needsUpdate = false;

                if (est.getUpdateTime() == 0L) {
                    est.setUpdateTime(est.getCreateDate() + (long) i);
                    needsUpdate = true;
                }
                if (TextUtils.isEmpty(est.getLanguage())) {
                    est.setLanguage(langCode);
                    est.setUpdateTime(est.getCreateDate() + (long) i);
                    needsUpdate = true;
                }
                if (needsUpdate) {
                    estimatesToUpdate.add(est);
                }
            }

            // Each kind is written in a single blocking batch, and only when at least one record
            // changed.
            if (invoicesToUpdate.size() > 0) {
                InvoiceRepositoryHolder.getInstance().repository.updateInvoice(invoicesToUpdate).blockingGet();
            }
            if (estimatesToUpdate.size() > 0) {
                InvoiceRepositoryHolder.getInstance().repository.updateEstimate(estimatesToUpdate).blockingGet();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // 清除标记
        App.instance.preferences.setCheckError(false);
    }

    // ==================== Demo生成 ====================

    /** 获取指定日期范围内的演示发票，首次调用时随机生成 */
    public final ArrayList getMockInvoices(long start, long end) {
        // The set is generated once per manager and cached; later calls only filter it by date.
        ArrayList mockInvoices = this.mockInvoices;
        if (mockInvoices.size() == 0) {
            Business business = getPrimaryBusiness();
            long createTime = business.getCreateTime();
            long todayStart = startOfDay(System.currentTimeMillis());
            Random random = new Random();
            ArrayList clients = new ArrayList<>();
            String clientLabel = App.instance.getResources().getString(R.string.client);
            int i = 0;
            // Builds seven clients named with the client label and a two-digit number, 01 to 07.
            while (i < 7) {
                Client client = new Client();
                client.setBusinessId(createTime);
                i++;
                String number = "" + i;
                if (number.length() == 1) {
                    number = "0".concat(number);
                }
                client.setName(clientLabel + " " + number);
                clients.add(client);
            }
            ArrayList items = new ArrayList<>();
            String itemLabel = App.instance.getResources().getString(R.string.report_item);
            int itemIndex = 0;
            while (itemIndex < 16) {
                Items item = new Items();
                item.setBusinessId(createTime);
                itemIndex++;
                String number = "" + itemIndex;
                if (number.length() == 1) {
                    number = "0".concat(number);
                }
                item.setName(itemLabel + " " + number);
                // Rates are random doubles from 1 up to just under 101, stored as their full
                // decimal text.
                item.setRate("" + (random.nextDouble() * 100.0 + 1.0));
                items.add(item);
            }
            Gson gson = new Gson();
            int nameCounter = 999;
            // Covers 730 days starting 180 days before today, so the last generated day is 549
            // days after today. Each day gets 0, 1 or 2 invoices.
            for (int day = 0; day < 730; day++) {
                int count = random.nextInt(3);
                long date = todayStart - (180 - day) * 86400000L;
                if (count != 0) {
                    for (int k = 0; k < count; k++) {
                        Invoice invoice = new Invoice();
                        // createTime is the day's start plus k, which keeps ids distinct within
                        // one day.
                        long time = k + date;
                        invoice.setCreateTime(time);
                        invoice.setUpdateTime(time);
                        invoice.setBusinessId(createTime);
                        invoice.setCreateDate(date);
                        invoice.setClientName(((Client) clients.get(random.nextInt(7))).getName());
                        ArrayList<Items> invoiceItems = new ArrayList<>();
                        // Each invoice has 1 to 10 lines drawn from the sixteen items, with
                        // quantity 1 to 6. Subtotal and total are the plain sum of the line
                        // amounts, with no tax or discount.
                        int itemCount = random.nextInt(10) + 1;
                        double subtotal = 0.0;
                        for (int m = 0; m < itemCount; m++) {
                            Items invoiceItem = new Items();
                            int quantity = random.nextInt(6) + 1;
                            Items source = (Items) items.get(random.nextInt(16));
                            invoiceItem.setBusinessId(createTime);
                            invoiceItem.setName(source.getName());
                            invoiceItem.setRate(source.getRate());
                            invoiceItem.setQuantity("" + quantity);
                            double amount = quantity * ViewUtils.parseDoubleSafe(source.getRate());
                            invoiceItem.setAmount("" + amount);
                            invoiceItems.add(invoiceItem);
                            subtotal += amount;
                        }
                        invoice.setItemsList(invoiceItems);
                        invoice.setItemsInfo(gson.toJson(invoiceItems));
                        invoice.setSubtotal("" + subtotal);
                        invoice.setTotal("" + subtotal);
                        // The status is 1 or 2 at random and the due date is 0, so an unpaid mock
                        // invoice shows no due-day text.
                        invoice.setStatus(random.nextInt(2) + 1);
                        invoice.setDueDate(0L);
                        invoice.setBusinessName(business.getName());
                        invoice.setBusinessCountry(business.getCountry());
                        invoice.setBusinessCurrencyCode(business.getCurrencyCode());
                        invoice.setBusinessCurrencySymbol(business.getCurrencySymbol());
                        invoice.setBusinessFractionDigits(business.getFractionDigits());
                        // The counter starts at 999 and increments before use, so names run
                        // INV1000, INV1001 and on, in date order.
                        nameCounter++;
                        invoice.setNamePrefix("INV");
                        invoice.setNameSuffix("" + nameCounter);
                        invoice.setName("INV" + nameCounter);
                        mockInvoices.add(invoice);
                    }
                }
            }
        }
        ArrayList result = new ArrayList<>();
        for (int i = 0; i < mockInvoices.size(); i++) {
            Invoice invoice = (Invoice) mockInvoices.get(i);
            // Both bounds are inclusive and compared with createDate, which matches the [start,
            // end] arrays filled by fillDateRange.
            if (invoice.getCreateDate() >= start && invoice.getCreateDate() <= end) {
                result.add(invoice);
            }
        }
        return result;
    }

    // ==================== A/B测试埋点 ====================

    /** 记录Guide事件（A/B测试） */
    public static void logGuideEvent(String event) {
        // Variant 2 logs the event with "_GUIDE" and "_GUIDE_B", variant 1 with "_GUIDE" and
        // "_GUIDE_A", and any other value logs nothing. An event "PAY" under variant 1 logs
        // "PAY_GUIDE" and "PAY_GUIDE_A".
        int variant = App.instance.preferences.getABtestVipGuide();
        if (variant == 2) {
            Analytics.Companion.getInstance().logEvent(event.concat("_GUIDE"));
            Analytics.Companion.getInstance().logEvent(event.concat("_GUIDE_B"));
        } else if (variant == 1) {
            Analytics.Companion.getInstance().logEvent(event.concat("_GUIDE"));
            Analytics.Companion.getInstance().logEvent(event.concat("_GUIDE_A"));
        }
    }

    /** 记录Home事件（A/B测试） */
    public static void logHomeEvent(String event) {
        // The same two-event pattern as logGuideEvent, keyed on the home test variant with the
        // "_HOME" suffixes.
        int variant = App.instance.preferences.getABtestHome();
        if (variant == 2) {
            Analytics.Companion.getInstance().logEvent(event.concat("_HOME"));
            Analytics.Companion.getInstance().logEvent(event.concat("_HOME_B"));
        } else if (variant == 1) {
            Analytics.Companion.getInstance().logEvent(event.concat("_HOME"));
            Analytics.Companion.getInstance().logEvent(event.concat("_HOME_A"));
        }
    }

    /** 记录Limit事件（A/B测试） */
    public static void logLimitEvent(String event) {
        // The same pattern with the "_LIMIT_V1" suffixes; a variant other than 1 or 2 logs
        // nothing.
        int variant = App.instance.preferences.getABtestVipLimit();
        if (variant == 2) {
            Analytics.Companion.getInstance().logEvent(event.concat("_LIMIT_V1"));
            Analytics.Companion.getInstance().logEvent(event.concat("_LIMIT_V1_B"));
        } else if (variant == 1) {
            Analytics.Companion.getInstance().logEvent(event.concat("_LIMIT_V1"));
            Analytics.Companion.getInstance().logEvent(event.concat("_LIMIT_V1_A"));
        }
    }

    /** 记录Skip事件（A/B测试） */
    public static void logSkipEvent(String event) {
        // The same pattern for the skip test, adding "_SKIP" and then "_SKIP_A" or "_SKIP_B".
        int variant = App.instance.preferences.getABtestSkip();
        if (variant == 2) {
            Analytics.Companion.getInstance().logEvent(event.concat("_SKIP"));
            Analytics.Companion.getInstance().logEvent(event.concat("_SKIP_B"));
        } else if (variant == 1) {
            Analytics.Companion.getInstance().logEvent(event.concat("_SKIP"));
            Analytics.Companion.getInstance().logEvent(event.concat("_SKIP_A"));
        }
    }
}
