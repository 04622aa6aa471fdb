/*
 * Loads the region list from the region.json asset with Gson on first use and keeps it in a lazily
 * created singleton. readAssetFile supplies the text through the application context that
 * Utils.init sets up.
 */
package com.briletec.tax.data;

import android.content.res.AssetManager;

import com.blankj.utilcode.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briletec.model.city.AddressCityInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class RegionDataLoader {
    private static RegionDataLoader instance;
    private  ArrayList<AddressCityInfo> cities;

    public static RegionDataLoader getInstance() {
        if (instance == null) {
            synchronized (RegionDataLoader.class) {
                if (instance == null) {
                    instance = new RegionDataLoader();
                }
            }
        }
        return instance;
    }
    public ArrayList<AddressCityInfo> getCities() {
        // A null or empty list triggers a fresh parse, so a failed or empty read is retried on the
        // next call; empty text makes Gson return null.
        if (cities == null || cities.isEmpty()) {
            Gson gson = new Gson();
            String addressString = readAssetFile("region.json");
            cities = gson.fromJson(addressString, new TypeToken<List<AddressCityInfo>>() {
            }.getType());
        }

        return cities;
    }


    public  String readAssetFile(String fileName) {
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager assetsManager = Utils.getContext().getAssets();
            BufferedReader br = new BufferedReader(new InputStreamReader(assetsManager.open(fileName)));
            String text = null;
            // Lines are joined without newlines, and an IOException returns whatever was read up
            // to that point.
            while ((text  = br.readLine()) != null)
                sb.append(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

}
