/*
 * Turns API routes and parameter maps into signed requests sent through HttpManager's shared
 * client. Each of requestGet, requestPost and postFile passes its map through addCommonParams,
 * which adds device, app, locale and client fields, the session token and a time value, then signs
 * a sorted copy into _sig. GET requests put the signed map into the URL through buildUrl and
 * buildQuery, while POST and upload requests hand the map to the client. Static Gson helpers and a
 * Gson that reads JSON objects into TreeMaps serve subclasses.
 */
package com.cyvoto.live.api.request;

import android.os.Build;
import android.text.TextUtils;

import com.cyvoto.doctor.common.config.CommonConfig;
import com.cyvoto.doctor.common.layout.Md5Util;
import com.cyvoto.doctor.common.layout.SortedMapUtil;
import com.cyvoto.doctor.common.layout.UrlEncoder;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.doctor.common.net.HttpManager;
import com.cyvoto.doctor.common.net.ProgressCallback;
import com.cyvoto.live.api.common.ApiConstants;
import com.cyvoto.live.api.config.AppConfigCache;
import com.cyvoto.live.api.manager.SessionManager;
import com.blankj.utilcode.utils.AppUtils;
import com.blankj.utilcode.utils.DeviceUtils;
import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.Utils;
import com.orhanobut.hawk.Hawk;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.briletec.model.AppConfigInfo;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 网络请求URL生成
 */
public class BaseApi {

    /**
     * Gson whose adapter for mapType reads a JSON object into a key-sorted TreeMap: primitive
     * values become Strings, e.g. {"b":2,"a":true} gives {a="true", b="2"}, while nested objects,
     * arrays and JSON null stay as JsonElement values.
     */
    protected Gson gson=new GsonBuilder().registerTypeAdapter(new TypeToken<TreeMap<String, Object>>() {
    }.getType(), new JsonDeserializer() {

        public TreeMap<String, Object> toTreeMap(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            TreeMap resMap = new TreeMap<>();
            // A top-level array or primitive makes getAsJsonObject throw, so this adapter accepts
            // only JSON objects.
            JsonObject jsonObject = json.getAsJsonObject();
            Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
            for (Map.Entry<String, JsonElement> entry : entrySet) {
                Object temp = entry.getValue();
                if (temp instanceof JsonPrimitive) {
                    String text = ((JsonPrimitive) temp).getAsString();
                    resMap.put(entry.getKey(), text);
                } else {
                    resMap.put(entry.getKey(), temp);
                }
            }
            return resMap;
        }

        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return toTreeMap(json, typeOfT, context);
        }
    }).create();

    protected Type mapType=new TypeToken<TreeMap<String, Object>>() {
    }.getType();

    /**
     * 将String转换为对象
     */
    public static  <T > T fromJson2(String json, T typeOfT) {
        // Returns null for null input and for the exact text "[]".
        if (json != null && !json.equals("[]")){
            Gson gson = new Gson();
            // Parses into the runtime class of the sample object, so generic arguments are lost:
            // passing new UserInfo() yields a UserInfo, but passing an ArrayList yields a list
            // whose elements are not converted to any model class.
            return (T) gson.fromJson(json, typeOfT.getClass());
        }
        return null;
    }

    /**
     * 将对象转换为String
     */
    public static String toJson2(Object obj) {
        Gson gson = new Gson();
        return  gson.toJson(obj);
    }

    /**
     * 请求数据
     */
    protected void requestGet(String route, Map<String, String> payload,
                              AbstractRequestCallback callback) {
        // Absolute http or https URLs are used as given; any other route is appended to
        // getBaseUrl(), e.g. "message/list" becomes the base URL followed by "message/list".
        if (!route.startsWith("http://") && !route.startsWith("https://")) {
            HttpManager.getInstance().getClient().get(
                    buildUrl(getBaseUrl() + route, payload), callback);
        } else {
            HttpManager.getInstance().getClient()
                    .get(buildUrl(route, payload), callback);
        }
    }

    /**
     * post数据
     */
    protected void requestPost(String route, Map<String, String> payload,
                               AbstractRequestCallback callback) {
        // Unlike requestGet, the route is always prefixed with the base URL, and the signed map
        // goes to the client rather than into the URL.
        HttpManager.getInstance().getClient()
                .post(getBaseUrl() + route, addCommonParams(payload), callback);
    }

    /**
     * post数据
     */
    protected void postFile(String url, File file, Map<String, String> payload,
                            ProgressCallback callback) {
        HttpManager.getInstance().getClient()
                .upload(url, file, addCommonParams(payload), callback);
    }

    public String getBaseUrl() {
        return !TextUtils.isEmpty(CommonConfig.baseUrl)?CommonConfig.baseUrl: ApiConstants.BASE_URL;
    }

    /**
     * 将originUrl和params结合在一起，生成完整的请求url
     */
    public String buildUrl(String originUrl, Map<String, String> params) {
        StringBuilder builder = new StringBuilder(originUrl);
        // Uses "&" when the URL already has a "?", otherwise "?", e.g. ".../list?a=1" gains
        // "&_os=android&..."; a URL of zero or one character always gets "?".
        if (originUrl != null && originUrl.length() > 1) {
            if (!originUrl.contains("?")) {
                builder.append("?");
            } else {
                builder.append("&");
            }
        } else {
            builder.append("?");
        }
        builder.append(buildQuery(addCommonParams(params)));
        return builder.toString();
    }

    /**
     * 生成请求参数
     */
    public String buildQuery(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        Set<String> keys = params.keySet();
        for (String key : keys) {
            builder.append(key).append("=");
            try {
                // Only values are URL-encoded with UTF-8; keys are appended raw, and a null value
                // becomes the text "null".
                builder.append(URLEncoder.encode(params.get(key) + "", "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            builder.append("&");
        }
        // Drops the trailing "&". An empty map would give a length of -1 and throw, which buildUrl
        // avoids because addCommonParams always adds entries.
        builder.setLength(builder.length() - 1);
        return builder.substring(0, builder.length());
    }

    public Map<String, String> addCommonParams(Map<String, String> params) {
        if (params == null) {
            // A non-null map is written into and returned, so the caller's own map gains these
            // fields.
            params = new HashMap<>();
        }
        params.put("_os", "android");
        params.put("_manufacturer", Build.MANUFACTURER);
        params.put(
                "_model",
                Build.MODEL != null ? Build.MODEL.trim().replaceAll("\\s*", "")
                        : "");
        params.put("_version", "" + AppUtils.getAppVersionName(Utils.getContext()));
        params.put("_version_os", "" + DeviceUtils.getSDKVersion());
        params.put("_language", "" + Locale.getDefault().getLanguage());
        params.put("clientType", "app");
        params.put("_appType", "company");
        // An empty token is still sent here, but _sig below then uses the encoded text alone,
        // without the token.
        if (SessionManager.getInstance().getUserInfo() != null && SessionManager.getInstance().getUserInfo().getToken()!=null){
            params.put("access_token", SessionManager.getInstance().getUserInfo().getToken());
        }

        long ts = System.currentTimeMillis();
        AppConfigInfo configInfo=AppConfigCache.getInstance().getConfig();
        if(configInfo!=null) {
            // ts is sent only when a cached config exists: with a stored ts_time of 10000 and a
            // current time of 10500 it is "500"; with no stored value the expression reduces to
            // the config's TS parsed as a long.
            long timetmp=Hawk.get("ts_time", 0L);
            params.put("ts", String.valueOf(timetmp!=0?(ts-timetmp):(ts-(ts-Long.parseLong(configInfo.getTS())))));
        }

        // The signature covers every field added above, including access_token and ts, in the
        // iteration order of the copy SortedMapUtil.sortedCopy returns.
        Map<String, String> sortedMap = SortedMapUtil.sortedCopy(params);
        StringBuffer builder = new StringBuffer();
        try {
            builder.append(buildSignString(sortedMap));
            // Each "+" produced for a space by the encoding is rewritten as %20 before hashing.
            String sign = UrlEncoder.encodeWithCharset(builder.toString(), "UTF-8");
            // space URLEncode to %20
            sign = sign.replace("+", "%20");
            // _sig is the MD5 of the token followed by the encoded text. Any failure here is only
            // printed, and the map is then left without _sig.
            sortedMap.put(
                    "_sig",
                    SessionManager.getInstance().getUserInfo()!=null && !TextUtils.isEmpty(SessionManager.getInstance().getUserInfo().getToken())?
                            Md5Util.md5(SessionManager.getInstance().getUserInfo().getToken() + sign):Md5Util.md5(sign));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Copies _sig back into the map that is returned.
        params.putAll(sortedMap);
        // the access token is kept out of the log
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("access_token");
        LogUtils.e("tag","xxx--"+logParams.toString());
        return params;
    }

    /**
     * Joins entries as key=value with "&" in the map's iteration order, with values unencoded,
     * e.g. {a=1, b=x y} gives "a=1&b=x y"; the map must not be empty.
     */
    public String buildSignString(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        Set<String> keys = params.keySet();
        for (String key : keys) {
            builder.append(key).append("=");
            // Lists and objects posted as JSON are signed by their text.
            builder.append((Object) params.get(key));
            builder.append("&");
        }
        builder.setLength(builder.length() - 1);
        return builder.substring(0, builder.length());
    }

}
