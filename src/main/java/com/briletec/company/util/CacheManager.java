/*
 * Keeps family-member records in memory in two maps: one by id and one holding whole lists under
 * prefixed keys. Each list change is also written to Hawk storage. Storage keys are the prefixed
 * key followed by the session user's id when a user exists, so each user's lists are stored
 * separately; with no user, the bare prefixed key is used. The constructor reloads three stored
 * lists into the id map only, so getFamiliesByIds can answer early while the list map stays empty
 * until putFamilyList fills it.
 */
package com.briletec.company.util;

import com.cyvoto.live.api.common.ChildrenAddMode;
import com.cyvoto.live.api.manager.SessionManager;
import com.orhanobut.hawk.Hawk;
import com.briletec.model.UserInfo;
import com.briletec.model.special.SpecialFamilyInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 家人内存 缓存
 * 内存里面保存 全部的 家人信息，per key 保留家人列表
 */
public class CacheManager {

    /**
     * Every list key passes through cacheKey, so key "x" becomes family_list_x, stored as
     * family_list_x42 for user id 42.
     */
    private String mCachePrefix = "family_list_";

    // 缓存的全部数据
    private Map<String, SpecialFamilyInfo> mFamilyById = new HashMap<>();

    // 以key为主 存储缓存的家人列表
    private Map<String, List<SpecialFamilyInfo>> mFamilyListByKey = new HashMap<>();

    public static final String KEY_SPOUSE = "key_spouse";
    public static final String KEY_CHILDREN_HOME = "CHIILDREN_HOME";
    /**
     * Only these three keys are read back at construction; lists saved under any other key stay in
     * storage until loadCache reads them.
     */
    private String[] mCacheKeys = {ChildrenAddMode.FAMILY_SPOUSE, ChildrenAddMode.FAMILY_CHILDREN, ChildrenAddMode.FAMILY_PARENTS};

    private static CacheManager sInstance;

    CacheManager() {
        loadCachedFamilies();
    }

    public static CacheManager getInstance() {
        if (sInstance == null) {
            synchronized (CacheManager.class) {
                if (sInstance == null) {
                    sInstance = new CacheManager();
                }
            }
        }
        return sInstance;
    }

    public void putFamilyList(List<SpecialFamilyInfo> list, String key) {
        for (int i = 0; i < list.size(); i++) {
            SpecialFamilyInfo info = list.get(i);
            mFamilyById.put(info.getId(), info);
        }
        // The caller's list object itself is kept in the map, so later addFamily and removeFamily
        // calls change that same list.
        mFamilyListByKey.put(cacheKey(key), list);
        saveCache(cacheKey(key), list);
    }

    public void putFamilies(List<SpecialFamilyInfo> list) {
        for (int i = 0; i < list.size(); i++) {
            SpecialFamilyInfo info = list.get(i);
            mFamilyById.put(info.getId(), info);
        }
    }

    public void removeFamily(SpecialFamilyInfo info, String key) {
        // The id-map entry is removed even when no list is cached for the key; only the first
        // entry with a matching id is dropped, and storage is rewritten only for a non-empty list.
        List<SpecialFamilyInfo> infos = mFamilyListByKey.get(cacheKey(key));
        mFamilyById.remove(info.getId());
        if (infos != null && !infos.isEmpty()) {
            for (int i = 0; i < infos.size(); i++) {
                SpecialFamilyInfo info_ = infos.get(i);
                if (info_.getId().equals(info.getId())) {
                    infos.remove(i);
                    break;
                }
            }
            saveCache(cacheKey(key), infos);
        }
    }

    public void addFamily(SpecialFamilyInfo info, String key) {
        List<SpecialFamilyInfo> infos = mFamilyListByKey.get(cacheKey(key));
        mFamilyById.put(info.getId(), info);
        // With no cached list, or an empty one, the record goes into the id map only and nothing
        // is persisted.
        if (infos != null && !infos.isEmpty()) {
            infos.add(info);
            saveCache(cacheKey(key), infos);
        }
    }

    // 家庭信息变化的时候，直接put到内存即可
    public void putFamily(SpecialFamilyInfo info) {
        if (info != null) {
            mFamilyById.put(info.getId(), info);
        }
    }

    /**
     * 功能描述：从本地缓存加载家人信息到内存
     */
    public List<SpecialFamilyInfo> loadCachedFamilies() {
        for (String key : mCacheKeys) {
            List<SpecialFamilyInfo> list = (List<SpecialFamilyInfo>) loadCache(cacheKey(key));
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    SpecialFamilyInfo info = list.get(i);
                    mFamilyById.put(info.getId(), info);
                }
            }
        }
        // Always returns null; the loaded records are reachable only through the id map.
        return null;
    }

    /**
     * 功能描述：缓存（存本地）
     */
    public void saveCache(String key, Object o) {
        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        Hawk.put(userInfo != null ? key + userInfo.getId() : key, o);
    }

    /**
     * 功能描述：加载缓存
     *
     * @Return: null代表失败
     */
    public Object loadCache(String key) {
        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        return Hawk.get(userInfo != null ? key + userInfo.getId() : key);
    }

    /**
     * 功能描述：删除指定key的缓存
     *
     * @Prarms: {key}
     */
    public void removeCache(String key) {
        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        // With no session user nothing is deleted, whereas saveCache and loadCache fall back to
        // the bare key.
        if (userInfo != null) {
            Hawk.delete(key + userInfo.getId());
        }
    }

    /**
     * Ids missing from the map are skipped, so the result can be shorter than ids; null yields
     * null, an empty list an empty list.
     */
    public List<SpecialFamilyInfo> getFamiliesByIds(List<String> ids) {
        if (ids == null) {
            return null;
        } else {
            List<SpecialFamilyInfo> list = new ArrayList<>();
            for (int i = 0; i < ids.size(); i++) {
                SpecialFamilyInfo info = mFamilyById.get(ids.get(i));
                if (info != null) {
                    list.add(info);
                }
            }
            return list;
        }
    }

    public String cacheKey(String key) {
        return mCachePrefix + key;
    }
}
