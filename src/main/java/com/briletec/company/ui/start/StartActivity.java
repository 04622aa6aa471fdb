/*
 * Runs the launch screen: it decides when to leave and where to go, and it can show a cached cover
 * ad. onCreate binds the views, asks for storage permission and calls initView. Once the
 * permission is held, initToolbar prepares the cache directories and starts a countdown whose end
 * calls finishSplash, which opens MainActivity and finishes. initView fetches the app config into
 * AppConfigCache, shows the cover image when a cached one exists, and handles an incoming deep
 * link; that link sets deepLinked so a later timer end does nothing. The skip label, the ad image
 * and the timer all lead to finishSplash, which cancels the timer.
 */
package com.briletec.company.ui.start;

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

import com.cache.CacheDirectories;
import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.image_support.download.DownloadManager;
import com.cyvoto.doctor.common.layout.Md5Util;
import com.cyvoto.doctor.common.layout.ScreenUtils;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.doctor.common.widget.CustomTextView;
import com.cyvoto.live.api.config.AppConfigCache;
import com.cyvoto.live.api.manager.ServerConfig;
import com.cyvoto.live.api.manager.SessionManager;
import com.cyvoto.live.api.request.AccountApi;
import com.blankj.utilcode.utils.Utils;
import com.orhanobut.hawk.Hawk;
import com.briletec.company.R;
import com.briletec.company.ui.login.LoginActivity;
import com.briletec.company.ui.main.MainActivity;
import com.briletec.company.util.FileUtils;
import com.briletec.company.widget.Dialogs;
import com.briletec.model.AppConfigInfo;
import com.briletec.model.BannerInfo;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 启动界面
 */
@RuntimePermissions
public class StartActivity extends BaseActivity {
    @BindView(R.id.img)
    ImageView mImgCover;

    @BindView(R.id.tv_count)
    CustomTextView mTvJump;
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
    @BindView(R.id.ly_txserver)
    LinearLayout mLyServer;

    /**
     * Local path of the cached ad image, resolved in showCoverAd and read later inside the layout
     * callback.
     */
    private String coverImagePath;
    /**
     * Set when a startactivity deep link is handled, so that the countdown's onFinish does not
     * also open MainActivity.
     */
    private boolean deepLinked;

    private CountDownTimer splashTimer;
    private AccountApi appConfigApi;
    /**
     * Countdown length in milliseconds: 3000 by default, lowered to 2000 when a cached config
     * exists but carries no ad.
     */
    private int splashDuration = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        setToolbarTitleRes(R.string.app_name);
        hideToolbar();
        appConfigApi = new AccountApi();
        // If the permission is already held, this runs initToolbar at once, before initView below;
        // otherwise the countdown waits for onRequestPermissionsResult.
        StartActivityPermissions.requestStoragePermission(this);
        initView();
    }

    /**
     * 开始启动页倒记时
     */
    private void startSplashCountdown() {
        // Reads whatever config is cached right now. The duration is fixed when the timer is
        // built, so a config that loadAppConfig stores later does not change it. With no cached
        // config the 3000 ms default stays.
        AppConfigInfo config = AppConfigCache.getInstance().getConfig();
        if (null != config) {
            if (null == config.getAD()) {
                splashDuration = 2000;
            }
        }
        // Ticks every 1000 ms, but onTick does nothing; only onFinish matters.
        splashTimer = new CountDownTimer(splashDuration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (!deepLinked) {
                    finishSplash();
                }
            }
        };
        splashTimer.start();
    }

    /**
     * 启动页结束，跳转页面
     */
    private void finishSplash() {
        SessionManager.getInstance().getUserInfo();
        if (splashTimer != null) {
            splashTimer.cancel();
        }
        openMainActivity();
        finish();
    }

    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to StartActivityPermissions, which calls initToolbar on a grant or
        // initExtra on a denial.
        StartActivityPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * 打开MainActivity
     */
    private void openMainActivity() {
        MainActivity.start2(context);
    }

    /**
     * 打开LoginActivity
     */
    private void openLoginActivity() {
        startActivity(new Intent(StartActivity.this, LoginActivity.class));
    }

    @Override
    public void initView() {
        checkDebugMode();
        loadAppConfig();
        showCoverAd();
        handleDeepLink();
    }

    /**
     * 检测是否为调试模式
     */
    private void checkDebugMode() {
        // Only debuggable builds take this branch: they select server 0 and hide the mLyServer
        // row.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            ServerConfig.selectServer(0);
            mLyServer.setVisibility(View.GONE);
        }
    }

    /**
     * 启动广告界面
     */
    private void showCoverAd() {
        AppConfigInfo config = AppConfigCache.getInstance().getConfig();
        if (null != config) {
            if (null != config.getAD()) {
                // The skip label and cover image are set up only when Hawk already holds a
                // SplashScreen banner, not merely when the config has an ad.
                FileUtils.cacheBannerImage(config.getAD(), StartActivity.this);
                BannerInfo bannerInfo = (BannerInfo) Hawk.get("SplashScreen", null);
                if (null != bannerInfo) {
                    mTvJump.setVisibility(View.VISIBLE);
                    // The file name is the MD5 of the ad's icon value plus .jpg, resolved to a
                    // full path by DownloadManager.
                    String localName = Md5Util.md5(config.getAD().getIcon()) + ".jpg";
                    coverImagePath = DownloadManager.getInstance().getLocalPath(localName);
                    // Waits for the first layout so mImgCover has a real height; the listener
                    // removes itself, so the image is decoded and scaled only once.
                    mImgCover.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                                                                  @Override
                                                                                  public void onGlobalLayout() {
                                                                                      mImgCover.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                                                                      Bitmap bitmap = loadBitmap(coverImagePath);
                                                                                      if (null != bitmap) {
                                                                                          // Scales to the screen width and the view's height,
                                                                                          // covering both; see scaleBitmap for how the ratio
                                                                                          // is chosen.
                                                                                          mImgCover.setImageBitmap(StartActivity.scaleBitmap(context, bitmap, ScreenUtils.getScreenWidth(((Activity) context)), mImgCover.getHeight()));
                                                                                      }
                                                                                  }
                                                                              }
                    );
                    mImgCover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap on the ad leaves the splash only when its goto type is
                            // non-empty and not NOT; the ad is stored under LOCAL_UN_HANDLE_BANNER
                            // before leaving.
                            if (!TextUtils.isEmpty(config.getAD().getGotoType()) && !config.getAD().getGotoType().equals("NOT")) {
                                Hawk.put("LOCAL_UN_HANDLE_BANNER", config.getAD());//处理点击事件
                                finishSplash();
                            }
                        }
                    });
                    // This replaces the debouncing listener that ButterKnife set on the same view
                    // in onCreate; both end in finishSplash.
                    mTvJump.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finishSplash();
                        }
                    });

                }
            }
        }
    }

    /**
     * 处理DeepLink
     */
    private void handleDeepLink() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            List<String> pathSegments = uri.getPathSegments();

            // Needs both a path and a query. A query pair without '=' maps to an empty value.
            if (null != pathSegments && !pathSegments.isEmpty() && uri.getQuery() != null) {
                String query = uri.getQuery();
                // Example: the query a=1&isinvitated&b=x=y gives a to 1, isinvitated to an empty
                // value and b to x, because only the piece after the first '=' is kept. A repeated
                // key keeps its last value.
                String[] querys = query.split("&");
                Map<String, String> queryMap = new HashMap<>();
                for (String q : querys) {
                    String[] QU = q.split("=");
                    queryMap.put(QU[0], QU.length > 1 ? QU[1] : "");
                }
                for (int i = 0; i < pathSegments.size(); i++) {
                    String dest = pathSegments.get(i);
                    String isrotated = queryMap.get("isinvitated");
                    // Any path segment equal to startactivity triggers the jump; for example, the
                    // path /open/startactivity matches at index 1. deepLinked is set first so the
                    // running countdown will not also leave.
                    if (TextUtils.equals(dest, "startactivity")) {
                        deepLinked = true;
                        // Logged-in users go straight to MainActivity. Otherwise finishSplash
                        // runs, which also opens MainActivity and cancels the timer, and then the
                        // screen finishes.
                        if (SessionManager.getInstance().getUserInfo() != null) {
                            MainActivity.start2(StartActivity.this);
                            finish();
                            return;
                        } else {
                            finishSplash();
                            finish();
                            return;
                        }

                    }
                }
            }


        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so onFinish cannot start MainActivity after this screen is gone.
        if (splashTimer != null) {
            splashTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 加载启动配置
     */
    private void loadAppConfig() {
        appConfigApi.getAppConfig(new AbstractRequestCallback<AppConfigInfo>() {
            @Override
            public void onData(AppConfigInfo data, String code, String message) {
                // The countdown reads this cache when it starts, so it sees this config only if
                // the response arrives before then; the cover ad for this launch was already
                // chosen from the earlier cache.
                AppConfigCache.getInstance().setConfig(data);
                FileUtils.cacheBannerImage(data.getAD(), context);

            }

            @Override
            public void onStatus(int errCode, String code, String message) {
            }
        });
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void initToolbar() {
        CacheDirectories.initDirectories(Utils.getContext());
        startSplashCountdown();
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void initExtra() {
        // Denial path from StartActivityPermissions; the countdown is never started in this case.
        showPermissionDialog("票账通需要申请读取存储权限，请到设置界面允许读取存储操作。");

    }

    private void showPermissionDialog(String msg) {
        // The dialog is made non-cancelable below, so its button is the only way to close it; that
        // button opens this app's details page in system settings and finishes this activity.
        Dialog alertDialog = Dialogs.showAlertWithListener(this, "应用需要权限", msg, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Uri packageURI = Uri.parse("package:" + context.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent);
                finish();
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Scales origin uniformly by the larger of the two ratios so the result covers newWidth by
     * newHeight, overflowing one side rather than leaving a gap. Example: a 1000x500 image into
     * 1080x1920 gives ratios 1.08 and 3.84, so it is scaled by 3.84 to 3840x1920.
     */
    public static Bitmap scaleBitmap(Context context, Bitmap origin, int newWidth, int newHeight) {
        if (origin == null) {
            return null;
        }
        float widthRatio = 0;
        float heightRatio = 0;
        int newScaledWidth = 0;
        int newScaledHeight = 0;
        widthRatio = (float) newWidth / (float) origin.getWidth();
        heightRatio = (float) newHeight / (float) origin.getHeight();


        if (widthRatio > heightRatio) {
            newScaledWidth = (int) (origin.getWidth() * widthRatio);
            newScaledHeight = (int) (origin.getHeight() * widthRatio);
        } else if (widthRatio <= heightRatio) {
            newScaledWidth = (int) (origin.getWidth() * heightRatio);
            newScaledHeight = (int) (origin.getHeight() * heightRatio);
        }
        Bitmap bitMap = Bitmap.createScaledBitmap(origin, newScaledWidth, newScaledHeight, true);
        return bitMap;
    }

    /**
     * Returns null when the file is missing, cannot be decoded, or decoding throws; the caller
     * then leaves the image view unchanged.
     */
    private Bitmap loadBitmap(String imgpath) {
        Bitmap bitmap = null;
        try {
            File imgfile = new File(imgpath);
            if (imgfile.exists()) {
                bitmap = BitmapFactory.decodeFile(imgpath);
            }
        } catch (Exception e) {

        }

        return bitmap;
    }

    @OnClick(R.id.tv_count)
    public void onViewClicked() {
        finishSplash();
    }
}
