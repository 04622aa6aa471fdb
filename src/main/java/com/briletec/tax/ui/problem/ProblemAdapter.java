/*
 * Shows tax question items as list rows. Each ProblemInfo fills in the question and answer text,
 * the view and like counts, and an answer header built from its reply fields. convertItem casts
 * the holder to ProblemViewHoler and passes it to bindProblem. A row click sends the item and its
 * position to the base class's itemClickListener.
 */
package com.briletec.tax.ui.problem;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvoto.doctor.common.base.GenericEmptyAdapter;
import com.briletec.tax.R;
import com.briletec.model.UserInfo;
import com.briletec.model.problem.ProblemInfo;

import java.util.List;

/**
 * @描述 问税列表
 */

public class ProblemAdapter extends GenericEmptyAdapter {
    public ProblemAdapter(List<ProblemInfo> data) {
        super(data, ProblemViewHoler.class, R.layout.item_problem);
    }

    @Override
    protected void convertItem(RecyclerView.ViewHolder holder, int position) {
        bindProblem((ProblemViewHoler) holder, position);
    }

    protected void bindProblem(ProblemViewHoler holer, final int position) {
        final ProblemInfo item = (ProblemInfo) data.get(position);
        if (item != null) {
            holer.mTvAnswer.setText(item.getReply());
            holer.mTvQuestion.setText(item.getContent());
            // The counts follow fixed labels, so a look number of 12 shows as "查看 12".
            holer.mTvSee.setText("查看 " + item.getLookNumber());
            holer.mTvLike.setText("点赞 " + item.getLikeNumber());
            // ProblemAvatarView only accepts a UserInfo, so a throwaway one carries the reply
            // author's name, avatar and designation plus the problem's creation time.
            UserInfo userInfo = new UserInfo();
            userInfo.setCreateAt(item.getCreateAt());
            userInfo.setRealname(item.getReplyName());
            userInfo.setAvatarUrl(item.getReplyAvatarUrl());
            userInfo.setReplyDesignation(item.getReplyDesignation());
            // This must be set before bindUserInfo, because that method uses the type to pick the
            // flag icon and to choose between the designation and the date.
            holer.mLyAnswer.setQuestionType(ProblemAvatarView.TYPE_ANSWER);
            holer.mLyAnswer.bindUserInfo(userInfo);
            // Hidden after binding, which overrides the VISIBLE that bindUserInfo sets for the
            // answer type, so list rows show no answer flag.
            holer.mLyAnswer.mImgFlag.setVisibility(View.GONE);
            holer.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemChildClick(v, item, position);
                    }
                }
            });
        }
    }

    public class ProblemViewHoler extends RecyclerView.ViewHolder {

        /**
         * bindProblem never sets this header, so it keeps whatever the item_problem layout gives
         * it.
         */
        @BindView(R.id.item_promblem_ly_question)
        ProblemAvatarView mLyQuestion;
        @BindView(R.id.item_promblem_tv_question)
        TextView mTvQuestion;
        @BindView(R.id.item_promblem_ly_answer)
        ProblemAvatarView mLyAnswer;
        @BindView(R.id.item_promblem_tv_answer)
        TextView mTvAnswer;
        @BindView(R.id.item_promblem_tv_see)
        TextView mTvSee;
        @BindView(R.id.item_promblem_tv_like)
        TextView mTvLike;

        public ProblemViewHoler(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
