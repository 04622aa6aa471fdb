/*
 * Static helpers shared across screens: a sign-in gate, routing from a deduction type name to its
 * screen with an analytics event, dotted version comparison, a running-service check, handing a
 * downloaded package to the system installer, nationality picker setup from an ID paper type, ID
 * number validation, and formatting of millisecond date strings. No method keeps state between
 * calls; each reads only its arguments, the session, the device clock or system services.
 */
package com.briletec.tax.data;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.blankj.utilcode.utils.AppUtils;
import com.blankj.utilcode.utils.RegexUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.briletec.model.EnumMessageType;
import com.briletec.model.enum_type.EnumIdcardType;
import com.briletec.tax.R;
import com.briletec.tax.ui.country.CountrySelectActivity;
import com.briletec.tax.ui.login.LoginActivity;
import com.briletec.tax.ui.special.alimony.AlimonyActivity;
import com.briletec.tax.ui.special.children.ChildrenActivity;
import com.briletec.tax.ui.special.education.EducationActivity;
import com.briletec.tax.ui.special.loan.LoanActivity;
import com.briletec.tax.ui.special.rental.RentalActivity;
import com.briletec.tax.widget.DialogHelper;
import com.briletec.tax.widget.layout.CustomCountryDialogView;
import com.cyvoto.doctor.common.download.DownloadInfo;
import com.cyvoto.doctor.common.layout.ToastUtil;
import com.cyvoto.live.api.manager.SessionManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Calendar;

/**
 * Login gate, version and install helpers, and the small checks and formats the special screens share.
 */
public final class ApkInstaller {

    /**
     * Private so the class is used only through its static methods.
     */
    private ApkInstaller() {
    }

    /**
     * Opens the login screen when nobody is signed in.
     */
    public static boolean checkLogin(Context context) {
        // Returns at once when a session exists, so a caller can stop its own action on false and
        // go on only for signed-in users.
        if (SessionManager.getInstance().isLogin()) {
            return true;
        }
        // The login screen opens as a side effect, and false tells the caller not to proceed.
        LoginActivity.start(context);
        return false;
    }

    /**
     * Opens the deduction screen for a home tile or message type.
     */
    public static void openSpecial(Context context, String type, String state) {
        // Matches type against enum constant names exactly; a type that matches none opens nothing
        // and logs nothing. Each branch logs its own analytics key, then starts the screen with a
        // null record and the given state.
        if (EnumMessageType.CHILDREN.name().equals(type)) {
            MobclickAgent.onEvent(context, CacheKeys.mainChildrenKey);
            ChildrenActivity.start(context, null, state);
        } else if (EnumMessageType.ALIMONY.name().equals(type)) {
            MobclickAgent.onEvent(context, CacheKeys.mainAlimonyKey);
            AlimonyActivity.start(context, null, state);
        } else if (EnumMessageType.EDUCATION.name().equals(type)) {
            MobclickAgent.onEvent(context, CacheKeys.mainEducationKey);
            EducationActivity.start(context, null, state);
        } else if (EnumMessageType.LOAN.name().equals(type)) {
            MobclickAgent.onEvent(context, CacheKeys.mainLoanKey);
            LoanActivity.start(context, null, state);
        } else if (EnumMessageType.RENTAL.name().equals(type)) {
            MobclickAgent.onEvent(context, CacheKeys.mainRentalKey);
            RentalActivity.start(context, null, state);
        }
    }

    /**
     * Compares dotted versions part by part; positive when remote is newer than local.
     */
    public static int compareVersion(String remote, String local) {
        // Parts are compared as numbers, not text, and a missing part counts as 0. Example: remote
        // "1.10" against local "1.9.5" gives 1 equals 1, then 10 minus 9 is 1, so remote is newer;
        // "2.0" against "2" gives 0, and a null local counts as all zeros.
        String[] r = remote.split("\\.");
        String[] l = local == null ? new String[0] : local.split("\\.");
        for (int i = 0; i < Math.max(r.length, l.length); i++) {
            int a = i < r.length ? parsePart(r[i]) : 0;
            int b = i < l.length ? parsePart(l[i]) : 0;
            if (a != b) {
                // The result is the difference of the first unequal parts, so only its sign
                // carries meaning.
                return a - b;
            }
        }
        return 0;
    }

    private static int parsePart(String part) {
        // Strips every non-digit, so "3-beta" reads as 3 and a part with no digits, such as "rc",
        // reads as 0.
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    public static String getVersionName(Context context) {
        return AppUtils.getAppVersionName(context);
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service rather than a capped number; the match
        // is on the full class name.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hands the downloaded package to the system installer.
     */
    public static void install(Context context, DownloadInfo downloadInfo) {
        File file = new File(downloadInfo.getFilePath());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android N a file URI passed to another app is refused, so a FileProvider content
        // URI is used with a read grant for the installer; the authority string must match the
        // provider the app declares.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.briletec.tax.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Mainland ID cards are Chinese citizens; Hong Kong, Macao and Taiwan papers pick a region;
     * foreign papers pick a foreign country.
     */
    public static void setupCountryView(String cardType, CustomCountryDialogView countryView) {
        // A mainland ID card fixes the text and locks the view, and the early return leaves its
        // picker type as it was.
        if (EnumIdcardType.IDCARD.name().equals(cardType)) {
            countryView.setText("中国");
            countryView.setReadOnly(true);
            return;
        }
        // Unlocks first, since the same view may have been locked by an earlier call with a
        // mainland ID card.
        countryView.setReadOnly(false);
        if (EnumIdcardType.HK_MACAO_TRAFFIC.name().equals(cardType)
                || EnumIdcardType.HK_MACAO_RESIDENTS_RESIDENCE.name().equals(cardType)
                || EnumIdcardType.TAIWAN_TRAFFIC.name().equals(cardType)
                || EnumIdcardType.TAIWAN_RESIDENTS_RESIDENCE.name().equals(cardType)) {
            countryView.setType(CountrySelectActivity.TYPE_REGION);
        } else if (EnumIdcardType.CHINESE_PASSPORT.name().equals(cardType)) {
            countryView.setType(CountrySelectActivity.TYPE_COUNTRY);
        } else {
            countryView.setType(CountrySelectActivity.TYPE_OTHER);
        }
    }

    /**
     * A mainland ID card number must be a valid 18-digit number.
     */
    public static boolean checkCardNo(String cardType, String cardNo) {
        // Only mainland ID cards are checked, and every other card type passes; a null number
        // becomes "" so the check fails instead of receiving null.
        if (EnumIdcardType.IDCARD.name().equals(cardType) && !RegexUtils.isIDCard18(cardNo == null ? "" : cardNo)) {
            ToastUtil.showToast("请输入正确的身份证号");
            return false;
        }
        return true;
    }

    public static void showAgreement(Context context) {
        DialogHelper.showAlertWithMessage(context, context.getString(R.string.special_agreement), "我知道了");
    }

    /**
     * The year of a millisecond date string, or "" when there is none.
     */
    public static String extractYear(String millis) {
        // Rejects null, empty and any string with a non-digit, a minus sign included, before
        // Long.parseLong, so bad input yields "" instead of an exception.
        if (TextUtils.isEmpty(millis) || !TextUtils.isDigitsOnly(millis)) {
            return "";
        }
        return TimeUtils.millis2String(Long.parseLong(millis), "yyyy");
    }

    public static int currentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * A millisecond date string as yyyy-MM-dd, or "" when there is none.
     */
    public static String formatDate(String millis) {
        // Same guard as extractYear; only the output pattern differs.
        if (TextUtils.isEmpty(millis) || !TextUtils.isDigitsOnly(millis)) {
            return "";
        }
        return TimeUtils.millis2String(Long.parseLong(millis), "yyyy-MM-dd");
    }
}
