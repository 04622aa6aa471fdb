/*
 * Runs the launch screen: it asks for storage permission, requests the app config, may show a
 * cached splash ad with a skip button, and then opens the main screen and finishes, either after a
 * countdown or after a tap. The countdown starts only once storage permission is granted, when
 * StartPermissionHelper calls onStoragePermissionGranted. A denial instead shows a dialog that
 * sends the user to the app's settings page. A deep link with a startactivity path segment sets
 * fromDeepLink, which stops the countdown from navigating, and goes straight to the main screen.
 */
package com.briletec.tax.ui.start;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.image_support.download.DownloadManager;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.doctor.common.layout.Md5Util;
import com.cyvoto.doctor.common.layout.ScreenUtils;
import com.cyvoto.doctor.common.widget.CustomTextView;
import com.cyvoto.live.api.config.AppConfigCache;
import com.cyvoto.live.api.manager.ServerConfig;
import com.cyvoto.live.api.manager.SessionManager;
import com.cyvoto.live.api.request.AccountApi;
import com.blankj.utilcode.utils.Utils;
import com.orhanobut.hawk.Hawk;
import com.briletec.model.AppConfigInfo;
import com.briletec.model.BannerInfo;
import com.briletec.tax.R;
import com.briletec.tax.data.FileUtils;
import com.briletec.tax.ui.login.LoginActivity;
import com.briletec.tax.ui.main.MainActivity;
import com.briletec.tax.widget.DialogHelper;
import com.cache.CacheDirectories;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RuntimePermissions
public class StartActivity extends BaseActivity {

  @BindView(R.id.img)
  ImageView mImgCover;
  @BindView(R.id.tv_count)
  CustomTextView mTvJump;
  @BindView(R.id.ly_txserver)
  LinearLayout mLyServer;
  @BindView(R.id.txserver)
  TextView mTvServer;
  @BindView(R.id.txserver0)
  TextView mTvServer0;
  @BindView(R.id.txserver1)
  TextView mTvServer1;
  @BindView(R.id.txserver2)
  TextView mTvServer2;
  @BindView(R.id.txdownload)
  TextView mTvDownLoad;
  @BindView(R.id.version_time)
  TextView mVersionTime;

  @BindView(R.id.txip)
  TextView mIp;
  @BindView(R.id.txpb)
  ProgressBar mPb;

  private AccountApi appConfigApi;
  private CountDownTimer countDownTimer;
  /**
   * Splash length in milliseconds. startCountdown lowers it to 2000 when a config is cached but
   * has no ad, and keeps 3000 when no config is cached at all.
   */
  private int splashDurationMs = 3000;
  /**
   * Set by handleDeepLink. When true, the countdown finishing does nothing, because the deep link
   * has already navigated.
   */
  private boolean fromDeepLink;
  /**
   * Local file path of the downloaded ad cover, read by the layout listener in setupSplashAd. It
   * stays null until an ad banner is found.
   */
  private String coverImagePath;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_start);
    ButterKnife.bind(this);
    setToolbarTitleRes(R.string.app_name);
    hideToolbar();
    appConfigApi = new AccountApi();
    // Runs before initView, so if the permission is already held the countdown starts right here,
    // before fetchAppConfig has been called.
    StartPermissionHelper.requestStoragePermission(this);
    initView();
  }

  private void startCountdown() {
    // Reads whatever config is cached at this moment. The one requested in fetchAppConfig arrives
    // through a callback and may not be stored yet.
    AppConfigInfo configInfo = AppConfigCache.getInstance().getConfig();
    if (configInfo != null && configInfo.getAD() == null) {
      splashDurationMs = 2000;
    }
    // Ticks every second, but onTick does nothing; only onFinish matters.
    countDownTimer = new CountDownTimer(splashDurationMs, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
      }

      @Override
      public void onFinish() {
        if (!fromDeepLink) {
          proceedToMain();
        }
      }
    }.start();
  }

  private void proceedToMain() {
    SessionManager.getInstance().getUserInfo();
    // Cancelling stops a still-running countdown from calling this again after a tap has already
    // left the screen.
    if ((countDownTimer != null)) {
      countDownTimer.cancel();
    }
    openMainActivity();
    finish();
  }


  @SuppressLint("NeedOnRequestPermissionsResult")
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Delegates to the helper, which turns the result into a call to onStoragePermissionGranted or
    // onStoragePermissionDenied.
    StartPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
  }


  private void openMainActivity() {
    MainActivity.start3(this.context);
  }

  private void openLoginActivity() {
    Intent intent = new Intent(this, LoginActivity.class);
    startActivity(intent);
  }


  @Override
  public void initView() {
    // Order: the server UI first, then the config request, then the ad from the config cached so
    // far, then deep link handling, which may finish the activity at once.
    initDebugServerUi();
    fetchAppConfig();
    setupSplashAd();
    handleDeepLink();
  }

  // Debuggable builds use the default server and hide the server switch
  private void initDebugServerUi() {
    if ((this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
      return;
    }
    ServerConfig.selectServer(0);
    mLyServer.setVisibility(View.GONE);
  }

  private void setupSplashAd() {
    final AppConfigInfo appConfig = AppConfigCache.getInstance().getConfig();
    if (appConfig != null && appConfig.getAD() != null) {
      FileUtils.cacheSplashImage(appConfig.getAD(), this);
      // The ad UI is set up only once a banner has been stored under this key; without it nothing
      // below runs.
      BannerInfo banner = (BannerInfo) Hawk.get("SplashScreen", null);
      if (banner != null) {
        mTvJump.setVisibility(View.VISIBLE);
        // The cover is looked up in the download manager's local storage by the MD5 of the ad icon
        // URL plus a .jpg suffix.
        String coverUrl = Md5Util.md5(appConfig.getAD().getIcon());
        coverImagePath = DownloadManager.getInstance().getLocalPath(coverUrl + ".jpg");

        mImgCover.getViewTreeObserver()
            .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
              @Override
              public void onGlobalLayout() {
                // Waits for layout so mImgCover has a real height, and removes itself first so the
                // decoding and scaling run only once.
                mImgCover.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                Bitmap scaledBitmap = decodeBitmapFile(coverImagePath);
                if (scaledBitmap != null) {
                  // Scales the image to cover the full screen width and the image view's measured
                  // height.
                  mImgCover.setImageBitmap(scaleBitmapToCover(context, scaledBitmap,
                      ScreenUtils.getScreenWidth((Activity) context), mImgCover.getHeight()));
                }

              }
            });
        mImgCover.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // A blank goto type or NOT means the ad has no target, so the tap is ignored.
            if (TextUtils.isEmpty(appConfig.getAD().getGotoType()) || appConfig.getAD().getGotoType()
                .equals("NOT")) {
              return;
            }
            // Saves the tapped ad in Hawk under this key before leaving the splash.
            Hawk.put("LOCAL_UN_HANDLE_BANNER", appConfig.getAD());
            proceedToMain();
          }
        });
        // Replaces the click listener bound to onViewClicked on the same view; both end in
        // proceedToMain.
        mTvJump.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            proceedToMain();
          }
        });
      }
    }
  }

  private void handleDeepLink() {
    Uri intentUri = getIntent().getData();
    if (intentUri == null) {
      return;
    }
    List<String> pathSegments = intentUri.getPathSegments();
    if (pathSegments == null || pathSegments.isEmpty() || intentUri.getQuery() == null) {
      return;
    }
    // Builds a key-to-value map. For example, a=1&b gives a→1 and b→empty string. A repeated key
    // keeps its last value, and for a=1=2 only 1 is kept.
    String[] params = intentUri.getQuery().split("&");
    Map<String, String> parameters = new HashMap<>();
    for (String param : params) {
      String[] split = param.split("=");
      parameters.put(split[0], split.length > 1 ? split[1] : "");
    }
    for (int i = 0; i < pathSegments.size(); i++) {
      String segment = pathSegments.get(i);
      String invitationState = parameters.get("isinvitated");
      // The first startactivity segment decides, and the loop stops there.
      if (TextUtils.equals(segment, "startactivity")) {
        // Set before navigating so the countdown's onFinish will not open the main screen again.
        fromDeepLink = true;
        if (SessionManager.getInstance().getUserInfo() != null) {
          MainActivity.start3(this);
          finish();
        } else {
          proceedToMain();
          finish();
        }
        break;
      }
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    // Stops a pending countdown so onFinish cannot navigate after the activity is gone.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    super.onDestroy();
  }

  private void fetchAppConfig() {
    appConfigApi.getAppConfig(new AbstractRequestCallback<AppConfigInfo>() {
      @Override
      public void onData(AppConfigInfo data, String apiCode, String msg) {
        // Failures go to onStatus, which does nothing, so the cache keeps its previous config.
        AppConfigCache.getInstance().setConfig(data);
        FileUtils.cacheSplashImage(data.getAD(), context);
      }

      @Override
      public void onStatus(int status, String statusMsg, String apiCode) {
      }
    });

  }

  @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
  void onStoragePermissionGranted() {
    CacheDirectories.initDirectories(Utils.getContext());
    startCountdown();
  }

  @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
  void onStoragePermissionDenied() {
    String message = "示例应用需要申请读取存储权限，请到设置界面允许读取存储操作。";
    showPermissionDialog(message);
  }


  /**
   * The only button opens this app's system settings page and finishes the activity. The dialog
   * cannot be cancelled by back or by an outside touch.
   */
  private void showPermissionDialog(String message) {
    Dialog alertDialog = DialogHelper
        .showAlertWithOptions(this, "应用需要权限", message, "确定", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            Uri packageURI = Uri.parse("package:" + context.getPackageName());
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
            startActivity(intent);
            finish();
          }
        });
    //给Dialog设置不可取消
    alertDialog.setCancelable(false);
    //给Dialog设置焦点外不可触摸
    alertDialog.setCanceledOnTouchOutside(false);
  }

  // Scales the bitmap, keeping its aspect ratio, so that it covers the target size
  public static Bitmap scaleBitmapToCover(Context context, Bitmap bitmap, int targetWidth,
      int targetHeight) {
    if (bitmap == null) {
      return null;
    }
    int newWidth = 0;
    int newHeight = 0;
    // Example: a 1000x500 bitmap for a 1080x1920 target gives 1.08 and 3.84. The larger factor,
    // 3.84, wins and gives 3840x1920, which covers the target in both directions and overflows in
    // width.
    float scaleWidth = targetWidth / (float) bitmap.getWidth();
    float scaleHeight = targetHeight / (float) bitmap.getHeight();
    if (scaleWidth > scaleHeight) {
      newWidth = (int) (scaleWidth * bitmap.getWidth());
      newHeight = (int) (scaleWidth * bitmap.getHeight());
    } else if (scaleWidth <= scaleHeight) {
      newWidth = (int) (scaleHeight * bitmap.getWidth());
      newHeight = (int) (scaleHeight * bitmap.getHeight());
    }
    Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    return newBitmap;
  }

  /**
   * Returns null when the path is null (the File constructor throws), when the file is missing, or
   * when it cannot be decoded.
   */
  private Bitmap decodeBitmapFile(String coverImagePath) {
    try {
      File file = new File(coverImagePath);
      return file.exists() ? BitmapFactory.decodeFile(coverImagePath) : null;
    } catch (Exception e) {
      return null;
    }
  }

  @OnClick(R.id.tv_count)
  public void onViewClicked() {
    proceedToMain();
  }
}
