/*
 * An ad dialog that shows the home advert image from the cached app config, sized to the advert's
 * width-to-height ratio. Tapping the close icon only dismisses it, while tapping the image
 * dismisses it and passes the advert to the banner click handler. Each time an advert is shown,
 * the next allowed display time is stored in Hawk under TAG.
 */
package com.briletec.tax.widget;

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
import com.briletec.model.AppConfigInfo;
import com.briletec.model.BannerInfo;
import com.briletec.tax.R;
import com.briletec.tax.ui.common.banner.BannerClickHandler;

import java.util.Calendar;
import java.util.Date;

public class HomeDialog extends android.support.v7.app.AlertDialog {
/**
 * Also used as the Hawk key for the next display time.
 */
public static  String TAG=HomeDialog.class.getSimpleName();

    @BindView(R.id.home_dialog_img_conver)
    SimpleDraweeView mImgConver;
    @BindView(R.id.home_dialog_img_clean)
    ImageView mImgClean;
    private BannerInfo bannerInfo;
    private Context context;

    protected HomeDialog(@NonNull Context context) {
        super(context);
        this.context=context;
    }


    public HomeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog);
        // Binding must come after setContentView so the bound views exist in the inflated layout.
        ButterKnife.bind(this);
        //动态改变图片大小比例
        AppConfigInfo config =AppConfigCache.getInstance().getConfig();
        if(config!=null&&config.getHOME_AD()!=null) {
            bannerInfo=config.getHOME_AD();
            ImageLoader.loadImageUri(bannerInfo.getIcon(), mImgConver);
            // A zero height would mean dividing by zero, so 1.33 is used instead; otherwise, for
            // example, 750 by 1000 gives a ratio of 0.75.
            if (bannerInfo.getHeight()==0){
                mImgConver.setAspectRatio(1.33f);

            }else {
            mImgConver.setAspectRatio(bannerInfo.getWidth()*1.0f/bannerInfo.getHeight());}
            // The time is saved only when an advert was actually loaded.
            saveShowTime();
        }


    }

    @OnClick({R.id.home_dialog_img_clean, R.id.home_dialog_img_conver})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_dialog_img_clean:
                dismiss();
                break;
            case R.id.home_dialog_img_conver:
                dismiss();
                new BannerClickHandler().dispatch(context, bannerInfo);
                break;
        }
    }

    /**
     * 保存弹框下次可显示的时间（次日4点）
     */
    public void saveShowTime() {
        // Moves today's date to 04:00:00 and then adds one day, so both 23:30 and 02:00 give 04:00
        // on the next calendar day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 4);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.add(Calendar.DATE, 1);

        Date nextExpireDate = calendar.getTime();
        Hawk.put(TAG, nextExpireDate.getTime());
    }
}
