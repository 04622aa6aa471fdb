/*
 * Family members are held in memory in two views, one by id and one by list key, and the children,
 * parents and spouse lists are mirrored to Hawk. The constructor loads the three stored lists
 * once, when getInstance first runs, under whichever user the session holds at that moment, so
 * Hawk must already be initialized. saveFamilyList, addFamily and removeFamily change both views
 * and write the changed list back. cacheFamilyInfos and putFamily touch only the id view and are
 * not persisted. Keys pass through cacheKey, and putCached and getCached then append the user id.
 */
package com.briletec.tax.data;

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
 * Process-wide cache of family members, indexed by id and by list type, persisted through Hawk under
 * per-user keys.
 */
public class FamilyInfoCache {
    public static final String KEY_SPOUSE = "key_spouse";
    public static final String CHILDREN_HOME_KEY = "CHIILDREN_HOME";

    private static FamilyInfoCache instance;
    private String cacheKeyPrefix = "family_list_";
    private String[] cacheTypes = new String[]{
            ChildrenAddMode.MODE_CHILDREN,
            ChildrenAddMode.MODE_PARENTS,
            ChildrenAddMode.MODE_SPOUSE
    };

    private  Map<String,SpecialFamilyInfo> infoById = new HashMap<>();
    private  Map<String, List<SpecialFamilyInfo>> familyListsByKey = new HashMap<>();


    public static FamilyInfoCache getInstance() {
        if (instance == null) {
            synchronized (FamilyInfoCache.class) {
                if (instance == null) {
                    instance = new FamilyInfoCache();
                }
            }
        }
        return instance;
    }

     FamilyInfoCache() {
        loadFromStorage();
    }


    public void cacheFamilyInfos(List<SpecialFamilyInfo> list) {
        // A later entry with the same id replaces an earlier one; nothing is written to storage.
        for (int i = 0; i < list.size(); i++) {
            SpecialFamilyInfo specialFamilyInfo = list.get(i);
            infoById.put(specialFamilyInfo.getId(),specialFamilyInfo);
        }
    }

    /**
     * 家庭成员添加保存的代码
     */
    public void saveFamilyList(List<SpecialFamilyInfo> list, String familyKey) {
        for (int i = 0; i < list.size(); i++) {
            SpecialFamilyInfo childData = list.get(i);
            infoById.put(childData.getId(),childData);
        }
        // The caller's list object itself is kept and stored, so later addFamily or removeFamily
        // calls change that same list.
        familyListsByKey.put(cacheKey(familyKey), list);
        putCached(cacheKey(familyKey), list);
    }
    public void removeFamily(SpecialFamilyInfo info,String key) {

        List<SpecialFamilyInfo> list = familyListsByKey.get(cacheKey(key));
        // The id leaves the index even when the list is unknown or empty, but in that case nothing
        // is written back.
        infoById.remove(info.getId());
        if (list == null || list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // Only the first entry with a matching id is removed.
            if (list.get(i).getId().equals(info.getId())) {
                list.remove(i);
                break;
            }
        }
        putCached(cacheKey(key), list);
    }

    public void addFamily(SpecialFamilyInfo info,String key) {
        List<SpecialFamilyInfo> list = familyListsByKey.get(cacheKey(key));
        infoById.put(info.getId(), info);
        // An unknown list is created here, so the info is always added to its list and persisted.
        if (list == null) {
            list = new ArrayList<SpecialFamilyInfo>();
            familyListsByKey.put(cacheKey(key), list);
        }
        list.add(info);
        putCached(cacheKey(key), list);
    }

    public void putFamily(SpecialFamilyInfo userInfo) {
        if (userInfo != null) {
            infoById.put(userInfo.getId(), userInfo);
        }
    }


    /**
     * Fills the id index and familyListsByKey from the three stored lists; the method always
     * returns null.
     */
    public List<SpecialFamilyInfo> loadFromStorage() {
        int length = cacheTypes.length;
        for (int i = 0; i < length; i++) {
            String key = cacheTypes[i];
            String cacheKey = cacheKey(key);
            // Key example: mode M for a user with id 42 is read as family_list_M42. A list that
            // was never stored is skipped.
            List<SpecialFamilyInfo> list = (List<SpecialFamilyInfo>) getCached(cacheKey);
            if (list == null) {
                continue;
            }
            familyListsByKey.put(cacheKey, list);
            for (int j = 0; j < list.size(); j++) {
                SpecialFamilyInfo childData = list.get(j);
                infoById.put(childData.getId(),childData);
            }
        }
        return null;
    }

    public void putCached(String key, Object object) {
        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        // Without a logged-in user the bare key is used, so that data is shared by every session
        // that has no user.
        String uid = (userInfo != null) ? key + userInfo.getId() : key;
        Hawk.put(uid, object);
    }

    /**
     * 根据key和用户id获取数据
     * @param key 缓存的key
     * @return 缓存的数据
     */
    public Object getCached(String key) {
        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        String uid = (userInfo != null) ? key + userInfo.getId() : key;
        return Hawk.get(uid);
    }

    /**
     * 移除缓存
     * @param key 缓存的key
     */
    public void removeCached(String key) {
        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        // Unlike putCached and getCached, nothing is deleted when no user is logged in.
        if (userInfo != null) {
            Hawk.delete(key + userInfo.getId());
        }
    }

    public List<SpecialFamilyInfo> getFamiliesByIds(List<String> childrenIds) {
        List<SpecialFamilyInfo> list = null;
        // Null ids give null. Unknown ids are skipped, so the result can be shorter than the
        // input; it keeps the input's order.
        if (childrenIds == null) {
            return list;
        }
        list = new ArrayList<SpecialFamilyInfo>();
        for (int i = 0; i < childrenIds.size(); i++) {
            String cid = childrenIds.get(i);
            SpecialFamilyInfo childData = infoById.get(cid);
            if (childData != null) {
                list.add(childData);
            }
        }
        return list;
    }

    /**
     *
     * @param key 根据显示的不同家庭成员关系的缓存
     */
    public String cacheKey(String key) {
        return cacheKeyPrefix + key;
    }
}
