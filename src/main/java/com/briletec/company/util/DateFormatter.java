package com.briletec.company.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.blankj.utilcode.utils.AppUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.briletec.company.ui.country.CountrySelectActivity;
import com.briletec.company.ui.login.LoginActivity;
import com.briletec.company.ui.special.alimony.AlimonyDetailActivity;
import com.briletec.company.ui.special.children.ChildrenDetailActivity;
import com.briletec.company.ui.special.education.EducationDetailActivity;
import com.briletec.company.ui.special.loan.LoanDetailActivity;
import com.briletec.company.ui.special.rental.RentalDetailActivity;
import com.briletec.company.widget.layout.CustomCountryDialogView;
import com.briletec.model.EnumMessageType;
import com.briletec.model.enum_type.EnumIdcardType;
import com.cyvoto.doctor.common.download.DownloadInfo;
import com.cyvoto.live.api.manager.SessionManager;

import java.io.File;

/**
 * The employer app's helpers: the login gate, the deduction-detail router, date formats, version
 * compare and the update's install.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    /**
     * Opens the login screen when nobody is signed in.
     */
    public static boolean checkLogin(Context context) {
        // A false result means LoginActivity has already been started, so callers only need to
        // return.
        if (SessionManager.getInstance().isLogin()) {
            return true;
        }
        LoginActivity.start(context);
        return false;
    }

    /**
     * Opens an employee's filing of one deduction kind; showNew marks what changed since the
     * employer's last confirmation.
     */
    public static void openSpecialDetail(Context context, String type, String userId, boolean showNew) {
        // Type strings are matched against EnumMessageType names. Any other type, and null, opens
        // nothing.
        if (EnumMessageType.CHILDREN.name().equals(type)) {
            ChildrenDetailActivity.start(context, userId, showNew);
        } else if (EnumMessageType.ALIMONY.name().equals(type)) {
            AlimonyDetailActivity.start(context, userId, showNew);
        } else if (EnumMessageType.EDUCATION.name().equals(type)) {
            EducationDetailActivity.start(context, userId, showNew);
        } else if (EnumMessageType.LOAN.name().equals(type)) {
            LoanDetailActivity.start(context, userId, showNew);
        } else if (EnumMessageType.RENTAL.name().equals(type)) {
            RentalDetailActivity.start(context, userId, showNew);
        }
    }

    /** A millisecond date string as yyyy-MM-dd, or "" when there is none. */
    public static String formatDate(String millis) {
        return format(millis, "yyyy-MM-dd");
    }

    /** A millisecond date string as yyyy-MM, or "" when there is none. */
    public static String formatYearMonth(String millis) {
        return format(millis, "yyyy-MM");
    }

    private static String format(String millis, String pattern) {
        // This rejects null, empty and any string with a non-digit, so "-1" or "1.5" give "" too.
        if (TextUtils.isEmpty(millis) || !TextUtils.isDigitsOnly(millis)) {
            return "";
        }
        // A digit string too long for a long, above 19 digits, makes parseLong throw
        // NumberFormatException.
        return TimeUtils.millis2String(Long.parseLong(millis), pattern);
    }

    /**
     * A mainland ID card fixes the nationality to China; Hong Kong, Macao and Taiwan papers pick a
     * region; other papers pick a country.
     */
    public static void updateCountryByIdType(String idType, CustomCountryDialogView countryView) {
        // A null idType is not IDCARD, fails the prefix test and is not CHINESE_PASSPORT, so it
        // falls through to TYPE_OTHER.
        boolean idCard = EnumIdcardType.IDCARD.name().equals(idType);
        // The arrow is hidden only for IDCARD, where the country can't be changed.
        countryView.setArrowHidden(idCard);
        if (idCard) {
            countryView.setText("中国");
        } else if (idType != null && (idType.startsWith("HK_MACAO") || idType.startsWith("TAIWAN"))) {
            countryView.setType(CountrySelectActivity.TYPE_REGION);
        } else if (EnumIdcardType.CHINESE_PASSPORT.name().equals(idType)) {
            // setType is not called for IDCARD, so the view keeps whatever type it had before.
            countryView.setType(CountrySelectActivity.TYPE_COUNTRY);
        } else {
            countryView.setType(CountrySelectActivity.TYPE_OTHER);
        }
    }

    /** Compares dotted versions part by part; positive when remote is newer than local. */
    public static int compareVersion(String remote, String local) {
        // remote must not be null, while a null local counts as all zeros. For example, "1.10"
        // against "1.9" compares 10 with 9 and gives 1, and "2.0" against "2" gives 0 because a
        // missing part counts as 0.
        String[] r = remote.split("\\.");
        String[] l = local == null ? new String[0] : local.split("\\.");
        for (int i = 0; i < Math.max(r.length, l.length); i++) {
            int a = i < r.length ? number(r[i]) : 0;
            int b = i < l.length ? number(l[i]) : 0;
            if (a != b) {
                // This returns the difference of the first unequal parts, not just its sign, so
                // "3.1" against "1.5" gives 2.
                return a - b;
            }
        }
        return 0;
    }

    private static int number(String part) {
        // Non-digits are stripped, not split on, so "2b1" reads as 21 and "beta" as 0. A part
        // above Integer.MAX_VALUE, such as "9999999999", makes parseInt throw
        // NumberFormatException.
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    public static String getVersionName(Context context) {
        return AppUtils.getAppVersionName(context);
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // From Android 8.0 the system lists only the caller's own services here, so only this
        // app's services can be found.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            // className must not be null, and it is compared with the service's fully qualified
            // class name.
            if (className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Hands the downloaded package to the system installer. */
    public static void installApk(Context context, DownloadInfo downloadInfo) {
        // A null file path makes the File constructor throw NullPointerException.
        File file = new File(downloadInfo.getFilePath());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // context may not be an activity, and starting an activity from another kind of context
        // without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider registered for the app, or getUriForFile
            // throws IllegalArgumentException.
            uri = FileProvider.getUriForFile(context, "com.briletec.company.fileProvider", file);
            // Without this flag the installer can't read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
