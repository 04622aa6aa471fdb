/*
 * Picks one value from a fixed list. The type extra chooses which asset file of JSON strings to
 * load and which toolbar title to show, and the list is loaded into the adapter. A tap posts a
 * CountrySelectedEvent carrying the chosen string on the default EventBus and closes the screen,
 * so whoever opened it must be subscribed to receive the choice.
 */
package com.briletec.company.ui.country;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cyvoto.doctor.common.base.BaseActivity;
import com.cyvoto.doctor.common.listener.ItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briletec.company.R;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 通用数据选择列表
 */
public class CountrySelectActivity extends BaseActivity {
    /**
     * The type values 0 to 4 choose the asset file in initView; a missing extra means
     * TYPE_COUNTRY.
     */
    private final static String EXTRA_TYPE="ENTYPE";
    public final static int TYPE_COUNTRY=0;//国家
    public final static int TYPE_SKILL=1;//技能证书
    public final static int TYPE_MAJOR=2;//专业技术人员证书
    public final static int TYPE_REGION=3;//地区
    public final static int TYPE_OTHER=4;//其他国家



    @BindView(R.id.city_recyclerview)
    RecyclerView mRecyclerview;
    private CountryAdapter adapter;
    /**
     * Shared with the adapter, so it is only cleared and refilled, never replaced.
     */
    private List<String> items=new ArrayList<>();
    private int type;

    public static void start(Context context,int type) {
        final Intent intent = new Intent(context, CountrySelectActivity.class);
        intent.putExtra(EXTRA_TYPE,type);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHeader(R.layout.activity_country);
    }

    @Override
    public void initView() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        adapter=new CountryAdapter(items);
        mRecyclerview.setAdapter(adapter);
        type=getIntent().getIntExtra(EXTRA_TYPE,0);
        // With the raw listener, data is the tapped row's String, which becomes the event's value.
        adapter.setListener(new ItemClickListener() {
            @Override
            public void onItemChildClick(View view, Object data, int position) {
                EventBus.getDefault().post(new CountrySelectedEvent(data.toString()));
                finish();
            }
        });
        List<String> list=null;
        // A type outside 0 to 4 matches no branch: list stays null, no title is set, and the list
        // stays empty.
        if(type==TYPE_COUNTRY){
            list=loadAssetList("country.json");
            setToolbarTitle("选择国家");
        }else  if(type==TYPE_SKILL){
            list=loadAssetList("skill.json");
            setToolbarTitle("选择技能人员职业资格");
        }else  if(type==TYPE_MAJOR){
            list=loadAssetList("majop.json");
            setToolbarTitle("选择专业技术人员资格");
        }else if (type==TYPE_REGION){
            setToolbarTitle("选择地区");
            list=loadAssetList("countryhk.json");
        }else if(type==TYPE_OTHER){
            list=loadAssetList("country_other.json");
            setToolbarTitle("选择国家");
        }

        // A null list, from an unknown type or an empty read, keeps the current items.
        if(list!=null){
            items.clear();
            items.addAll(list);
        }
    }

    /**
     * Reads the named asset into one string and parses it with Gson as a JSON array of strings;
     * for example, ["a","b"] gives a list of two. Lines are joined without separators, which JSON
     * ignores outside string values.
     */
    private List<String> loadAssetList(String name){
        StringBuilder content = new StringBuilder();

        try {
            AssetManager assetManager = getAssets();
            BufferedReader in = new BufferedReader(new InputStreamReader(assetManager.open(name)));
            String line;
            while ((line = in.readLine()) != null) {
                content.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 解析json对象格式
        Gson gson = new Gson();
        List<String> challengeScores = gson.fromJson(content.toString(),
                new TypeToken<List<String>>() {
                }.getType());
        return challengeScores;
    }


}
