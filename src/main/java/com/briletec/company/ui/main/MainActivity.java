/*
 * Hosts the four-tab home screen, where a pager with paging disabled holds four fragments and
 * stays in step with a bottom tab layout; the message tab is refused unless
 * DateFormatter.checkLogin passes. On create it restores the saved font offset, builds the tabs,
 * registers for push and events, and opens any banner left pending in storage. Each resume fetches
 * the app config if it is not cached and may show the home dialog, and each start checks for
 * updates unless a download is running. Expired-token events and MAIN_JUMP_TYPE intents log out
 * and open LoginActivity, and back must be pressed twice within two seconds to exit.
 */
package com.briletec.company.ui.main;

import android.annotation.TargetApi;
import android.content.Context;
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
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.briletec.company.R;
import com.briletec.company.ui.common.router.BannerRouter;
import com.briletec.company.ui.login.LoginSuccessEvent;
import com.briletec.company.ui.login.LoginActivity;
import com.briletec.company.ui.me.MeFragment;
import com.briletec.company.ui.messge.MessageListFrament;
import com.briletec.company.ui.permission.PermissionCallback;
import com.briletec.company.ui.permission.PermissionManager;
import com.briletec.company.ui.problem.ProblemFragment;
import com.briletec.company.util.DateFormatter;
import com.briletec.company.util.FileUtils;
import com.briletec.company.util.VersionChecker;
import com.briletec.company.widget.ApkDownloader;
import com.briletec.company.widget.HomeDialog;
import com.briletec.model.AppConfigInfo;
import com.briletec.model.BannerInfo;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.viewpager) public IndexViewPager mViewPager; //指数页
    @BindView(R.id.index_tablayout) CommonTabLayout mTabLayout; //tab
    private MainPagerAdapter pagerAdapter;

    /**
     * Assigned only in onCreate and never cleared in the shown code, so it is null until the first
     * onCreate. initToolbar returns it, and the tab listener passes it to
     * DateFormatter.checkLogin.
     */
    static Context sActivityContext;
    public static Context initToolbar() {
        return sActivityContext;
    }

    /**
     * CLEAR_TOP finishes activities above an existing MainActivity in the task, and NEW_TASK lets
     * callers start it from a non-activity context.
     */
    public static void start2(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Filled in initView; both icon arrays are read at the same index, so all three must keep the
     * same length and tab order.
     */
    private String[] tabTitles;
    private int[] unselectedIcons = new int[]{
            R.mipmap.navicon_home, R.mipmap.navicon_ask, R.mipmap.navicon_msg,
            R.mipmap.navicon_mine};
    private int[] selectedIcons = new int[]{
            R.mipmap.navicon_home_select, R.mipmap.navicon_ask_select, R.mipmap.navicon_msg_select,
            R.mipmap.navicon_mine_select};
    /**
     * Entries are appended in initView, so a second initView call would add duplicate tabs.
     */
    private ArrayList<CustomTabEntity> tabEntries = new ArrayList<>();

    private MainPageFragment homeFragment;  //首页
    private MessageListFrament messageFragment; //消息

    /**
     * Pages in tab order: 0 home, 1 problem, 2 message, 3 me. MainPagerAdapter reads this list
     * directly.
     */
    List<Fragment> fragments;


    private VersionChecker versionChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With this flag the window draws the system bar backgrounds itself.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        setContentView(R.layout.activity_main);
        hideToolbar();

        fragments=new ArrayList<Fragment>();
        homeFragment = MainPageFragment.newInstance();
        problemFragment = ProblemFragment.newInstance();
        messageFragment = MessageListFrament.newInstance();
        meFragment = MeFragment.newInstance();

        fragments.add(homeFragment);
        fragments.add(problemFragment);
        fragments.add(messageFragment);
        fragments.add(meFragment);
        //恢复字体大小
        restoreTextSize();
        // Must run after the fragments list is filled, because it creates the adapter that serves
        // those fragments.
        initView();
        //注册EventBus
        registerEventBus();


        versionChecker = new VersionChecker(context);
        sActivityContext = this;

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the page changes from code, for example
                // setCurrentItem(0) in onNewIntent.
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //设置viewpager是否切换
        mViewPager.setPagingEnabled(false);
        //显示banner
        showPendingBanner();
    }
    /**
     * Shared by initExtra for the config request and by registerPush for uploading the push token.
     */
    AccountApi configApi = new AccountApi();

    @Override public void onResume() {
        super.onResume();
        //获取应用配置
        initExtra();

        //显示广告
        AppConfigInfo appConfigInfo = AppConfigCache.getInstance().getConfig();
        // The stored value is compared with currentTimeMillis as a timestamp. When nothing is
        // stored, the default 0 lets any current time pass, so the dialog shows on the first
        // resume that has a HOME_AD config.
        Long currentTime = Hawk.get(HomeDialog.TAG, 0L);
        long l = System.currentTimeMillis();
        // All three conditions are checked again on every resume, so the dialog can reappear each
        // time they hold.
        if (null != appConfigInfo && null != appConfigInfo.getHOME_AD() && l > currentTime) {
            HomeDialog homeDialog = new HomeDialog(context, R.style.BottomDialog);
            homeDialog.show();
            homeDialog.setCanceledOnTouchOutside(true);
            homeDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        }

    }

    @Override protected void onStart() {
        super.onStart();
        // Skips the check while ApkDownloader.isDownloading is set, so coming back to the activity
        // during a download starts no new check.
        if (!ApkDownloader.isDownloading) {
            versionChecker.checkUpdate();
        }
    }

    /**
     * Requests the config only when the cache is empty. On success it stores the config and caches
     * the images from data.getAD(). Failures are ignored and the cache stays empty, so the next
     * resume asks again.
     */
    private void initExtra() {
        if (AppConfigCache.getInstance().getConfig() == null) {
            configApi.getAppConfig(new AbstractRequestCallback<AppConfigInfo>() {
                @Override
                public void onData(AppConfigInfo data, String code, String message) {
                    AppConfigCache.getInstance().setConfig(data);
                    //缓存图片
                    FileUtils.cacheBannerImage(data.getAD(), context);
                }
                @Override public void onStatus(int status, String code, String message) {
                }
            });
        }
    }

    /**
     * 恢复用户字体大小
     */
    private void restoreTextSize() {
        //读取缓存
        Integer textSize = (Integer) Hawk.get("LOCAL_TEXT_SIZE");
        // Without a stored value, FontConfig.textSizeOffset keeps whatever it already holds.
        if (textSize != null) {
            FontConfig.textSizeOffset = textSize;
        }
    }

    /**
     * Last tab accepted by onTabSelect; it is used to snap the tab layout back when a selection is
     * refused.
     */
    private int currentTab = 0;

    @Override public void initView() {
        //注册推送
        registerPush();

        tabTitles = new String[]{"首页", "问税", "消息", "我的"};

        // With four pages, a limit of 3 keeps every fragment alive while another one is shown.
        mViewPager.setOffscreenPageLimit(3);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);

        for (int i = 0; i < tabTitles.length; i++) {
            tabEntries.add(new TabItem(
                    tabTitles[i],
                    selectedIcons[i],
                    unselectedIcons[i]
            ));
        }

        mTabLayout.setTextSelectColor(getResources().getColor(R.color.common_bg_blue));
        mTabLayout.setTabData(tabEntries);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Index 2 is the message tab. When checkLogin fails, the highlight returns to
                // currentTab and the pager stays put: on tab 0, tapping tab 2 with a failing check
                // leaves both the tab and the page on 0.
                if (2 == position && !DateFormatter.checkLogin(initToolbar())) {
                    mTabLayout.setCurrentTab(currentTab);
                    return;
                }
                currentTab = position;
                // Passing false switches pages without the scroll animation.
                mViewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Moves the page and the tab directly, skipping the message-tab check in onTabSelect. The null
     * check covers calls made before the views are bound.
     */
    public void selectPage(int page) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(page, false);
            mTabLayout.setCurrentTab(page);
        }
    }

    /**
     * MAIN_JUMP_TYPE 100 opens login with type 0 on the current page. 101 first returns to tab 0
     * and then opens login with type 1. An absent extra (-1) or any other value does nothing.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.e("tag_onNewIntent", "onNewIntent");
        if (intent != null) {
            int type = intent.getIntExtra("MAIN_JUMP_TYPE", -1);
            if (100 == type) {
                goToLogin(0);
            } else if (101 == type) {
                mViewPager.setCurrentItem(0);
                mTabLayout.setCurrentTab(0);
                goToLogin(1);
            }
        }
    }

    /**
     * Clears the session before posting LoginSuccessEvent, so listeners that reload see a
     * logged-out state.
     */
    public void goToLogin(int type) {
        SessionManager.getInstance().logout();
        EventBus.getDefault().post(new LoginSuccessEvent());
        LoginActivity.start(context, type);
    }
    /**
     * LoginSuccessEvent is posted both on logout (goToLogin) and, as the name says, on login, so
     * push registration runs again either way.
     */
    @Subscribe public void onLoginSuccess(LoginSuccessEvent t) {
        //注册推送
        registerPush();
    }


    /**
     * 已登录时收到500218,清除登录状态并回到首页重新登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onTokenInvalid(ValueHolder t) {
        if (SessionManager.getInstance().isLogin() && t != null && t.value == HttpRequestManager.STATUS_TOKEN_EXPIRED) {
            SessionManager.getInstance().logout();
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("MAIN_JUMP_TYPE", 101);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            // When this intent reaches an existing instance through onNewIntent, the 101 extra
            // resets it to the first tab and calls goToLogin(1).
            startActivity(intent);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions() {
        PermissionManager.getInstance().request(this, new PermissionCallback() {
            @Override public void onGranted() {
            }
            @Override public void onDenied(String permission) {
            }
        });
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so PermissionManager receives the results of requests it started.
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }



    private int backPressCount = 0;
    /**
     * The first press sets the count to 1, shows the toast and starts a two-second timer that
     * resets the count to 0. A second press before the timer finishes calls super and then ends
     * the process with System.exit(0). ChildrenAddMode.enabled is cleared on every first press.
     */
    @Override public void onBackPressed() {
        if (backPressCount == 1) {
            super.onBackPressed();
            System.exit(0);
        } else {
            ChildrenAddMode.enabled = false;
            backPressCount++;
            showToast("再按一次退出");
            // Runs 2000 ms in total; the 1000 ms ticks do nothing, and only onFinish matters.
            CountDownTimer counter = new CountDownTimer(2000, 1000) {
                public void onTick(long millisUntilFinished) {
                }
                public void onFinish() {
                    backPressCount = 0;
                }
            };
            counter.start();
        }
    }

    /**
     * Serves pages straight from the fragments list, so its count and order follow that list.
     */
    class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public Fragment getItem(int position) {
            return fragments.get(position);
        }
        @Override public int getCount() {
            return fragments.size();
        }
    }

    private void registerPush() {
        // On success the callback data is cast to String and uploaded as the push token. The
        // upload result and any registration failure are only logged, with no retry.
        XGPushManager.registerPush(this, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                LogUtils.e("TPush", "注册成功，设备token为：" + data);

                //自己的服务器注册信鸽
                configApi.uploadPushToken((String)data, new AbstractRequestCallback<String>() {
                    @Override public void onData(String data, String code, String message) {
                        LogUtils.e("tag","自己家服务器注册信鸽成功");
                    }
                    @Override public void onStatus(int status, String code, String message) {
                        LogUtils.e("tag","自己家服务器注册信鸽失败");
                    }
                });
            }
            @Override
            public void onFail(Object data, int errCode, String msg) {
                LogUtils.e("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
            }

        });
    }

    /**
     * 在tab上显示或隐藏未读消息数
     */
    private void updateTabBadge(int position, boolean active, int count) {
        if (active) {
            mTabLayout.showMsg(position, count);
            mTabLayout.setMsgMargin(position, -8, 4);
        } else {
            mTabLayout.hideMsg(position);
        }
    }

    /**
     * 显示挂起的banner
     */
    private void showPendingBanner() {
        // The stored banner is deleted before routing, so a later onCreate will not open it again.
        BannerInfo bannerInfo = (BannerInfo) Hawk.get("LOCAL_UN_HANDLE_BANNER");
        if (bannerInfo != null) {
            Hawk.delete("LOCAL_UN_HANDLE_BANNER");
            BannerRouter router = new BannerRouter();
            router.open(this, bannerInfo);
        }
    }



    private ProblemFragment problemFragment;

    private MeFragment  meFragment;  //我的

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that reach the activity are passed on only to the me fragment.
        if (meFragment != null) {
            meFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
