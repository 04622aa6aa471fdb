/*
 * Lazily parses the bundled region.json asset into a list of AddressCityInfo with Gson and keeps
 * it in memory for later calls.
 */
package com.briletec.company.util;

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

public class CityDataManager {

	private static CityDataManager sInstance;

	public static CityDataManager getInstance() {
		if (sInstance == null) {
			synchronized (CityDataManager.class) {
				if (sInstance == null) {
					sInstance = new CityDataManager();
				}
			}
		}
		return sInstance;
	}

	private ArrayList<AddressCityInfo> mCities;

	public ArrayList<AddressCityInfo> getCities() {
		// An empty list counts the same as null, so an empty parse result is read and parsed again
		// on each call.
		if (mCities == null || mCities.isEmpty()) {
			Gson gson = new Gson();
			String cityData = readAssetFile("region.json");
			mCities = gson.fromJson(cityData, new TypeToken<List<AddressCityInfo>>() {
			}.getType());
		}
		return mCities;
	}

	public String readAssetFile(String fileName) {
		StringBuilder builder = new StringBuilder();
		try {
			AssetManager assetManager = Utils.getContext().getAssets();
			BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
			String line;
			// Line breaks are dropped while joining; after an IOException, whatever was read so
			// far is returned, possibly an empty string.
			while ((line = bf.readLine()) != null) {
				builder.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return builder.toString();
	}
}
