/*
 * Runs the four-tab main screen, made of home, ask, message and me fragments shown in a pager that
 * cannot be swiped and is kept in step with a bottom tab bar. onCreate builds the fragment list
 * before initView so the pager adapter can serve it. onResume fetches the app config if none is
 * cached and may show a home ad dialog. onStart checks for an update unless a download is running.
 * An event-bus token-expiry event relaunches this activity with jump code 101; onNewIntent turns
 * that code into a notice, a logout and the login screen. Leaving takes two back presses within
 * two seconds and ends the process.
 */
package com.briletec.tax.ui.main;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import butterknife.BindView;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.config.FontConfig;
import com.cyvoto.doctor.common.download.ValueHolder;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.doctor.common.net.interceptor.HttpRequestManager;
import com.cyvoto.doctor.common.widget.IndexViewPager;
import com.cyvoto.live.api.config.AppConfigCache;
import com.cyvoto.live.api.common.ChildrenAddMode;
import com.cyvoto.live.api.manager.SessionManager;
import com.cyvoto.live.api.request.AccountApi;
import com.blankj.utilcode.utils.LogUtils;
import com.orhanobut.hawk.Hawk;
import com.flyco.tablayout.CommonTabLayout;
import com.briletec.model.AppConfigInfo;
import com.briletec.model.BannerInfo;
import com.briletec.tax.R;
import com.briletec.tax.data.ApkInstaller;
import com.briletec.tax.data.AppUpdateChecker;
import com.briletec.tax.data.FileUtils;
import com.briletec.tax.ui.common.banner.BannerClickHandler;
import com.briletec.tax.ui.login.LoginActivity;
import com.briletec.tax.ui.login.LoginSuccessEvent;
import com.briletec.tax.ui.me.MeFragment;
import com.briletec.tax.ui.messge.MessageListFrament;
import com.briletec.tax.ui.permission.PermissionCallback;
import com.briletec.tax.ui.permission.PermissionRequester;
import com.briletec.tax.ui.problem.ProblemFragment;
import com.briletec.tax.widget.ApkDownloader;
import com.briletec.tax.widget.DialogHelper;
import com.briletec.tax.widget.HomeDialog;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity {
    /**
     * The four fragment fields are created once in onCreate and also put into the fragments list
     * in tab order.
     */
    private MainPageFragment mainFragment;
    private ProblemFragment problemFragment;
    private MessageListFrament messageFragment;
    private MeFragment meFragment;
    /**
     * Indexed in parallel with titles and selectedIcons; all three need four entries in the same
     * order.
     */
    private int[] normalIcons = {R.mipmap.navicon_home, R.mipmap.navicon_ask, R.mipmap.navicon_msg,
            R.mipmap.navicon_mine};
    private int[] selectedIcons = {R.mipmap.navicon_home_select, R.mipmap.navicon_ask_select,
            R.mipmap.navicon_msg_select, R.mipmap.navicon_mine_select};
    private String[] titles;
    /**
     * Filled in initView from titles and the icon arrays, then handed to the tab bar.
     */
    private ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabEntities = new ArrayList<>();
    @BindView(R.id.index_tablayout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    public IndexViewPager mViewPager;
    private MainPagerAdapter pagerAdapter;
    AccountApi homeService = new AccountApi();
    /**
     * Order equals tab index: 0 home, 1 ask, 2 message, 3 me. MainPagerAdapter serves pages
     * straight from this list.
     */
    List<Fragment> fragments;
    private AppUpdateChecker updateChecker;
    /**
     * Back presses since the last reset. onBackPressed exits when this is 1, and a two-second
     * timer sets it back to 0.
     */
    private int exitPressCount;
    /**
     * Last tab chosen on the tab bar; a message-tab tap that fails the login check leaves it
     * unchanged.
     */
    int currentTab = 0;
    /**
     * Holds the last created MainActivity; initExtra() returns it so code without a context can
     * use this one.
     */
    static Context appContext;

    public static void start3(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets a non-activity context start this screen. CLEAR_TOP removes activities
        // above an existing MainActivity in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window draw the system bar backgrounds itself.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setContentView(R.layout.activity_main);
        hideToolbar();
        // Filled before initView because setting the pager adapter there makes it read this list.
        fragments = new ArrayList<>();
        mainFragment = MainPageFragment.newInstance();
        problemFragment = ProblemFragment.newInstance();
        messageFragment = MessageListFrament.newInstance();
        meFragment = MeFragment.newInstance();
        fragments.add(mainFragment);
        fragments.add(problemFragment);
        fragments.add(messageFragment);
        fragments.add(meFragment);
        // Applied before any views are built so the stored text size offset is already in
        // FontConfig.
        restoreTextSize();
        initView();
        registerEventBus();
        // Created here because onStart, which runs after onCreate, calls checkUpdate on it.
        updateChecker = new AppUpdateChecker(this.context);
        appContext = this;
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager also changes pages through switchToTab and onNewIntent, so this keeps
                // the tab bar's selection matching.
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With swiping off, pages only change through tab taps or code.
        mViewPager.setPagingEnabled(false);
        // Runs after the views exist so a banner saved in local storage can be handled on start.
        showLocalBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asynchronous, so on the first resume the config read on the next line may still be null
        // and no dialog shows.
        fetchAppConfig();
        AppConfigInfo info = AppConfigCache.getInstance().getConfig();
        // Time stored under HomeDialog.TAG, with 0 when none is stored. The dialog shows only once
        // the current time is past it, so with no stored time it shows.
        long time = Hawk.get(HomeDialog.TAG, 0L);
        long nowTime = System.currentTimeMillis();
        if (info != null && info.getHOME_AD() != null && (nowTime > time)) {
            HomeDialog homeDialog = new HomeDialog(context, R.style.BottomDialog);
            homeDialog.show();
            homeDialog.setCanceledOnTouchOutside(true);
            // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
            homeDialog.getWindow().setLayout(-1, -1);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Skips the update check while ApkDownloader reports a download in progress.
        if (!ApkDownloader.downloading) {
            updateChecker.checkUpdate();
        }
    }

    private void fetchAppConfig() {
        // Only requests when nothing is cached. Failures reach the empty onStatus and leave the
        // cache empty, so the next onResume tries again.
        if (AppConfigCache.getInstance().getConfig() == null) {
            homeService.getAppConfig(new AbstractRequestCallback<AppConfigInfo>() {
                @Override
                public void onStatus(int status, String errCode, String msg) {

                }

                @Override
                public void onData(AppConfigInfo data, String errCode, String msg) {
                    AppConfigCache.getInstance().setConfig(data);
                    // After caching the config, passes its getAD() value to
                    // FileUtils.cacheSplashImage.
                    FileUtils.cacheSplashImage(data.getAD(), MainActivity.this.context);
                }
            });
        }
    }

    private void restoreTextSize() {
        // Hawk.get returns null when no value was saved, and then the FontConfig default stays.
        Integer textSize = Hawk.get("LOCAL_TEXT_SIZE");
        if (textSize != null) {
            FontConfig.textSizeOffset = textSize;
        }
    }

    @Override
    public void initView() {
        // Push registration happens here on every onCreate, but only for a logged-in user.
        registerPush();
        titles = new String[]{"首页", "问税", "消息", "我的"};
        // A limit of 3 keeps all four pages alive, since any page has at most three others beside
        // it.
        mViewPager.setOffscreenPageLimit(3);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Index i picks the title and both icons, so titles must not be longer than the icon
        // arrays.
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], selectedIcons[i], normalIcons[i]));
        }
        mTabLayout.setTextSelectColor(getResources().getColor(R.color.common_bg_blue));
        mTabLayout.setTabData(tabEntities);
        mTabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // the message tab requires a logged-in user
                if (2 == position) {
                    // Tab 2 is the message tab. If the login check fails, the handler returns
                    // before the pager moves, so the previous page stays shown.
                    if (!ApkInstaller.checkLogin(MainActivity.initExtra()))
                        return;
                }
                currentTab = position;
                // false switches pages without the scroll animation.
                mViewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    public void switchToTab(int page) {
        // Guards against calls before the view is bound; the page index is not range-checked.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(page, false);
            mTabLayout.setCurrentTab(page);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.e("tag_onNewIntent", "onNewIntent");
        if (intent != null) {
            // Defaults to -1 when the extra is missing, which matches neither branch, so nothing
            // happens.
            int jumpTag = intent.getIntExtra("MAIN_JUMP_TYPE", -1);
            // Code 100 only logs out and opens the login screen.
            if (100 == jumpTag) {
                initToolbar();
            } else if (101 == jumpTag) {
                mViewPager.setCurrentItem(0);
                mTabLayout.setCurrentTab(0);
                Dialog dialog = DialogHelper.showAlertWithOptions(this.context,
                        "提示", "你的用户信息已过期,请重新登录", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                initToolbar();
            }
        }
    }
    /**
     * Despite its name, this logs the user out, posts LoginSuccessEvent and opens the login
     * screen.
     */
    public void initToolbar() {
        SessionManager.getInstance().logout();
        EventBus.getDefault().post(new LoginSuccessEvent());
        LoginActivity.start(this.context);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginExpiredEvent(ValueHolder loginExpired) {
        // Acts only while logged in and for the STATUS_TOKEN_EXPIRED value. The logout below makes
        // isLogin false, so repeated expiry events after the first do nothing.
        if (SessionManager.getInstance().isLogin() && (loginExpired != null && loginExpired.value == HttpRequestManager.STATUS_TOKEN_EXPIRED)) {
            SessionManager.getInstance().logout();
            Intent intent = new Intent(this.context, MainActivity.class);
            // Read back by onNewIntent, where 101 selects the expired-login branch.
            intent.putExtra("MAIN_JUMP_TYPE", 101);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermissions() {
        // Both results are ignored; the request is only made through PermissionRequester.
        PermissionRequester.getInstance().request(this, new PermissionCallback() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes results on so PermissionRequester can finish its pending request.
        PermissionRequester.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void registerPush() {
        // A user must be logged in, because the device token is uploaded for that user.
        if (SessionManager.getInstance().getUserInfo() != null) {
            XGPushManager.registerPush(this, new XGIOperateCallback() {
                @Override
                public void onSuccess(Object data, int flag) {
                    LogUtils.e("TPush", "注册成功，设备token为：" + data);
                    //上传到自己的服务器
                    homeService.uploadPushToken((String) data, new AbstractRequestCallback<String>() {
                        @Override
                        public void onStatus(int status, String errCode, String msg) {
                            LogUtils.e("tag", "自己家服务器注册信鸽失败");
                        }

                        @Override
                        public void onData(String data, String errCode, String msg) {
                            LogUtils.e("tag", "自己家服务器注册信鸽成功");
                        }
                    });
                }

                @Override
                public void onFail(Object data, int errCode, String msg) {
                    LogUtils.e("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
                }
            });
        }
    }

    /**
     * A non-current tab has its badge hidden.
     */
    private void updateTabBadge(int position, boolean isCurrent, int count) {
        // Shows count on the tab at position, or hides the badge when isCurrent is false.
        if (isCurrent) {
            mTabLayout.showMsg(position, count);
            // Offsets the badge from its default spot on that tab.
            mTabLayout.setMsgMargin(position, -8f, 4f);
        } else {
            mTabLayout.hideMsg(position);
        }
    }

    /**
     * Serves the prebuilt fragments by index, so getCount is 4 as long as onCreate adds four.
     */
    class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    private void showLocalBanner() {
        // A BannerInfo saved under this key is handled once on start.
        BannerInfo bannerInfo = Hawk.get("LOCAL_UN_HANDLE_BANNER");
        if (bannerInfo != null) {
            // The key is deleted before dispatching, so the banner is not handled again on a later
            // start.
            Hawk.delete("LOCAL_UN_HANDLE_BANNER");
            new BannerClickHandler().dispatch(this, bannerInfo);
        }
    }
    @Override
    public void onBackPressed() {
        // A count of 1 means this is the second press within the two-second window. The activity
        // finishes and System.exit(0) then ends the process.
        if (exitPressCount == 1) {
            super.onBackPressed();
            System.exit(0);
        }else {
            // The first press turns ChildrenAddMode.enabled off before counting.
            ChildrenAddMode.enabled = false;
            exitPressCount++;
            showToast("再按一次退出");
                // The timer runs 2000 ms and its 1000 ms ticks do nothing. For example, presses at
                // 0 s and 1.5 s exit, while presses at 0 s and 2.5 s show the toast twice because
                // onFinish reset the count in between.
                new CountDownTimer(2000,1000){
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                    @Override
                    public void onFinish() {
                        exitPressCount=0;
                    }
                }.start();
        }
    }
    /**
     * Returns the MainActivity stored in onCreate, or null if none has been created yet.
     */
    public static Context initExtra() {
        return appContext;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to MeFragment by hand so it receives results for requests it
        // started.
        if (meFragment != null) {
            meFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
