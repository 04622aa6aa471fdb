/*
 * A header view that shows a person's avatar, name, a title line and a flag icon. It inflates
 * item_problem_avatar into itself and binds its children with ButterKnife. Call setQuestionType
 * before bindUserInfo: the question type shows the ask flag with the creation date, and the answer
 * type shows the answer flag with the reply designation.
 */
package com.briletec.tax.ui.problem;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvoto.doctor.common.layout.ImageLoader;
import com.blankj.utilcode.utils.TimeUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.briletec.tax.R;
import com.briletec.model.UserInfo;

/**
 * @描述 问税头像+名字布局
 */
public class ProblemAvatarView extends LinearLayout {
    @BindView(R.id.problem_item_img_avatar)
    SimpleDraweeView mImgAvatar;
    @BindView(R.id.problem_item_tv_name)
    TextView mTvName;
    @BindView(R.id.problem_item_tv_title)
    TextView mTvTitle;
    public static final int TYPE_QUESTION = 1;
    public static final int TYPE_ANSWER = 2;
    @BindView(R.id.problem_item_img_flag)
    public ImageView mImgFlag;
    /**
     * Starts at 0, which matches neither constant; binding in that state sets only the name and
     * avatar and leaves the flag and title untouched.
     */
    private int questionType;

    public ProblemAvatarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProblemAvatarView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_problem_avatar, this);
        // Binds against this view itself, so the fields resolve to children of the layout inflated
        // on the line above; init must run before any bindUserInfo.
        ButterKnife.bind(this, this);
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public void bindUserInfo(UserInfo user) {
        // A null user changes nothing, so the header keeps whatever it showed before.
        if (user != null) {
            if (TYPE_QUESTION == questionType) {
                mImgFlag.setVisibility(View.VISIBLE);
                mImgFlag.setImageResource(R.mipmap.ask_dotask);
                // createAt is read as milliseconds since the epoch and shown as a date only.
                mTvTitle.setText(TimeUtils.millis2String(user.getCreateAt(), "yyyy-MM-dd"));
            }else if (TYPE_ANSWER == questionType) {
                mImgFlag.setVisibility(View.VISIBLE);
                mImgFlag.setImageResource(R.mipmap.ask_dotans);
                mTvTitle.setText(user.getReplyDesignation());
            }
            mTvName.setText(user.getRealname());
            ImageLoader.loadImage(user.getAvatarUrl(), mImgAvatar);
        }
    }
}
