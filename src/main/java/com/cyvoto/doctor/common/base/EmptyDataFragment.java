/*
 * Fragment that shows one message and forwards taps on it to an optional retry listener. The
 * message is a fixed no-data text by default, or the first argument when the fragment is created
 * through newInstance. createContentView inflates the layout and keeps the TextView, which
 * initView then fills, so initView depends on createContentView having run first.
 */
package com.cyvoto.doctor.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvoto.doctor.common.R;

/**
 * 通用的空数据
 */
public class EmptyDataFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private String emptyMessage = "没有查找到相应的数据";
    private String param2;
    TextView tvContent;
    private OnRetryClickListener listener;

    public EmptyDataFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EmptyDataFragment.
     */
    public static EmptyDataFragment newInstance(String param1, String param2) {
        EmptyDataFragment fragment = new EmptyDataFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Once arguments exist this replaces the default even when param1 was null, in which
            // case the TextView shows nothing.
            emptyMessage = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }
    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_empty_data, container, false);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        return view;
    }

    @Override
    public void initView() {
        tvContent.setText(emptyMessage);
        // The listener is read at tap time, so setListener may be called before or after the view
        // exists. With no listener set, a tap does nothing.
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onClick2(v);
                }
            }
        });
    }
    public void setListener(OnRetryClickListener listener) {
        this.listener = listener;
    }

    public interface OnRetryClickListener {
        void onClick2(View view);
    }
}
