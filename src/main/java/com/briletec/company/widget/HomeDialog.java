/*
 * A home-screen ad dialog that shows the banner image from the cached app config and opens the
 * banner's target when the image is tapped. onCreate loads the layout, binds the views with
 * ButterKnife, sets the image and its aspect ratio, then saves when the dialog may show again. A
 * second view handles close, and both clicks go through onViewClicked.
 */
package com.briletec.company.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvoto.doctor.common.layout.ImageLoader;
import com.cyvoto.live.api.config.AppConfigCache;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.hawk.Hawk;
import com.briletec.company.R;
import com.briletec.company.ui.common.router.BannerRouter;
import com.briletec.model.AppConfigInfo;
import com.briletec.model.BannerInfo;

import java.util.Calendar;
import java.util.Date;

public class HomeDialog extends android.support.v7.app.AppCompatDialog {



    /**
     * Also the Hawk key under which the next show time is stored.
     */
    public static String TAG = HomeDialog.class.getSimpleName();
    @BindView(R.id.home_dialog_img_conver)
    SimpleDraweeView mImgConver;

    @BindView(R.id.home_dialog_img_clean)
    ImageView mImgClean;

    private Context context;
    private BannerInfo bannerInfo;

    protected HomeDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public HomeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog);
        // Binding must follow setContentView so the bound views exist.
        ButterKnife.bind(this);

        AppConfigInfo appConfigInfo = AppConfigCache.getInstance().getConfig();
        // With no config or no ad, the image stays empty, bannerInfo stays null and no next show
        // time is saved.
        if (appConfigInfo != null&&appConfigInfo.getHOME_AD()!=null) {
            this.bannerInfo = appConfigInfo.getHOME_AD();
            ImageLoader.loadImageUri(bannerInfo.getIcon(),mImgConver);
            // A zero height would divide by zero, so 1.33 is used instead; otherwise width/height,
            // e.g. 800x600 gives 1.333.
            if (bannerInfo.getHeight()==0){
                mImgConver.setAspectRatio((float) 1.33);
            }else {
                mImgConver.setAspectRatio(bannerInfo.getWidth()*1f/bannerInfo.getHeight());
            }
            saveNextShowTime();
        }
    }

    @OnClick({R.id.home_dialog_img_conver, R.id.home_dialog_img_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_dialog_img_conver:
                // The dialog closes before the banner route opens.
                dismiss();
                new BannerRouter().open(context,bannerInfo);
                break;
            case R.id.home_dialog_img_clean:
                dismiss();
                break;
        }
    }

    // 记录下次显示的时间：次日凌晨4点
    public void saveNextShowTime(){
        // Time of day is set to 04:00:00 and then one day is added, so a call at 23:00 or at 02:00
        // both give 04:00 of the next calendar day.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        cal.set(Calendar.HOUR_OF_DAY, 4);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.add(Calendar.DATE,1);
        Date date = cal.getTime();
        // Stored as epoch milliseconds.
        Hawk.put(TAG,date.getTime());
    }
}
