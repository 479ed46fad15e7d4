/*
 * Turns a scheme intent into in-app navigation. dispatch takes a path and a JSON string from the
 * intent's extras or data URI, refreshes the shared context field from the host, and then routes
 * by path. A path can lead to a bottom-navigation index or a native-page event, both posted on
 * EventBus, to a web view, or to an activity named by a string resource. The last two build a
 * JumpInfo, which navigate turns into an Intent through buildIntent and putTypedExtra and hands to
 * the host. The routing helpers read the context field, so they depend on dispatch setting it
 * first.
 */
package com.jalnovia.hun.qd.scheme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.jalnovia.hun.lib.base.model.ResponseWrapper;
import com.jalnovia.hun.lib.utils.JsonUtils;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.sample.Logger;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SchemeDispatcher {
    /**
     * Host for the context and for activity starts; when it is null, dispatch sets no context and
     * takes no route.
     */
    private SchemeHost listener;

    public SchemeDispatcher(SchemeHost context) {
        this.listener = context;
    }

    /**
     * Builds an explicit Intent for the class named in jumpInfo, carrying isNeedLogin (null counts
     * as false), method and each parameter. It returns null for a missing or empty class name, or
     * for a class that can't be loaded.
     */
    private Intent buildIntent(Context mContext, JumpInfo jumpInfo, String method) {
        Intent intent = null;
        if (jumpInfo != null
                && jumpInfo.getJumpClass() != null
                && !"".equals(jumpInfo.getJumpClass())) {
            try {
                Class targetClass = Class.forName(jumpInfo.getJumpClass());
                intent = new Intent(mContext, targetClass);
                intent.putExtra("isNeedLogin", jumpInfo.getNeedLogin() == null ? false : jumpInfo.getNeedLogin().booleanValue());
                intent.putExtra("method",method);
                if (jumpInfo.getParams() != null && !jumpInfo.getParams().isEmpty()) {
                    HashMap<String, Object> jumpParamsMap = jumpInfo.getParams();
                    Set<String> keys = jumpParamsMap.keySet();
                    for (String key : keys) {
                        Object object = jumpParamsMap.get(key);
                        // Keys ending in _class are type hints rather than extras: params
                        // {"id":"5","id_class":"java.lang.Integer"} put only id, as Integer 5.
                        if (key != null && !"".equals(key) && !key.endsWith("_class"))
                            putTypedExtra(intent, key, object, (String) jumpParamsMap.get(key + "_class"));
                    }
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return intent;
    }

    /**
     * Treats str as the name of a string resource whose value is an activity class, optionally
     * followed by ?json=...; with no such resource it returns null. The link's json then overrides
     * the login flag and adds its params.
     */
    private JumpInfo resolveTarget(String str, String json) {
        JumpInfo jumpInfo = null;
        int id = context.getResources().getIdentifier(str, "string", context.getPackageName());
        String param = null;
        if (id > 0) {
            String cls = context.getString(id);
            String classPart = cls;
            if (cls != null && !"".equals(cls)) {
                int paramPos = cls.indexOf("?");
                //传过来的跳转的地址里有参数
                if (paramPos >= 0 || json != null && !json.equals("")) {
                    if (paramPos >= 0) {
                        classPart = cls.substring(0, paramPos);
                        param = cls.substring(paramPos + 1);
                        // Drops "json" and the one character after it, so "json={...}" becomes
                        // "{...}"; a bare "json" or "json=" is left whole.
                        if (param != null && param.startsWith("json")
                                && param.length() > "json".length() + 1) {
                            param = param.substring("json".length() + 1);
                        }
                    } else {
                        param = json.replaceFirst("^json=", "");
                        classPart = cls;
                    }
                }
                //解析json
                jumpInfo = resolveTarget(classPart, param);
                if (jumpInfo == null) {
                    jumpInfo = parseJumpInfo(param);
                }
                if (jumpInfo == null) {
                    jumpInfo = new JumpInfo();
                    jumpInfo.setNeedLogin(false);
                }
                //jumpCls解析出错或来自链接的json，就使用resource中定义的class
                if (jumpInfo.getJumpClass() == null || paramPos < 0) {
                    jumpInfo.setJumpClass(classPart);
                }
                //参数中是否有needLogin，有就使用
                JumpInfo linkInfo = parseJumpInfo(json);
                if (linkInfo != null) {
                    if (linkInfo.getNeedLogin() != null) {
                        jumpInfo.setNeedLogin(linkInfo.getNeedLogin());
                    }
                    HashMap<String, Object> otherParams = linkInfo.getParams();
                    if (otherParams != null && !otherParams.isEmpty()) {
                        HashMap<String, Object> params = jumpInfo.getParams();
                        if (params == null) {
                            params = new HashMap<String, Object>();
                        }
                        params.putAll(otherParams);
                        jumpInfo.setParams(params);
                    }

                }
            }
        }
        return jumpInfo;
    }

    /**
     * Copies each non-empty key into a new map; a null object gives null, which buildIntent treats
     * as no params.
     */
    private HashMap<String, Object> parseJsonParams(JSONObject json) {
        HashMap<String, Object> paramsMap = null;
        if (json != null) {
            paramsMap = new HashMap<String, Object>();
            for (Iterator<String> iterator = json.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                if (key != null && !"".equals(key)) {
                    Object value = JsonUtils.getObjectOrNull(json, key);
                    paramsMap.put(key, value);
                }
            }
        }
        Logger.info("==============URLScheme", "json params:" + paramsMap);
        return paramsMap;
    }

    /**
     * Without a type hint, the runtime type picks the putExtra overload, and other types, such as
     * nested JSON, go in as text. With a hint, the value's text is parsed: "5" with
     * java.lang.Integer gives 5, and non-numeric text makes the number parsers throw
     * NumberFormatException. An unknown hint, a null value or a null intent puts nothing.
     */
    private void putTypedExtra(Intent intent, String key, Object object, String objectClazz) {
        if (intent != null && object != null) {
            if (objectClazz == null || "".equals(objectClazz)) {
                if (object instanceof String) {
                    intent.putExtra(key, (String) object);
                } else if (object instanceof Integer) {
                    intent.putExtra(key, (Integer) object);
                } else if (object instanceof Boolean) {
                    intent.putExtra(key, (Boolean) object);
                } else if (object instanceof Short) {
                    intent.putExtra(key, (Short) object);
                } else if (object instanceof Long) {
                    intent.putExtra(key, (Long) object);
                } else if (object instanceof Double) {
                    intent.putExtra(key, (Double) object);
                } else if (object instanceof Float) {
                    intent.putExtra(key, (Float) object);
                } else {
                    intent.putExtra(key, String.valueOf(object.toString()));
                }
                return;
            }
            if ("java.lang.Integer".equals(objectClazz)) {
                if (object instanceof Integer) {
                    intent.putExtra(key, (Integer) object);
                } else {
                    intent.putExtra(key, Integer.valueOf(object.toString()));
                }
            } else if ("java.lang.Boolean".equals(objectClazz)) {
                if (object instanceof Boolean) {
                    intent.putExtra(key, (Boolean) object);
                } else {
                    // Gives true only for "true" in any letter case.
                    intent.putExtra(key, Boolean.valueOf(object.toString()));
                }
            } else if ("java.lang.String".equals(objectClazz)) {
                if (object instanceof String) {
                    intent.putExtra(key, (String) object);
                } else {
                    intent.putExtra(key, String.valueOf(object.toString()));
                }
            } else if ("java.lang.Long".equals(objectClazz)) {
                if (object instanceof Long) {
                    intent.putExtra(key, (Long) object);
                } else {
                    intent.putExtra(key, Long.valueOf(object.toString()));
                }
            } else if ("java.lang.Short".equals(objectClazz)) {
                if (object instanceof Short) {
                    intent.putExtra(key, (Short) object);
                } else {
                    intent.putExtra(key, Short.valueOf(object.toString()));
                }
            } else if ("java.lang.Double".equals(objectClazz)) {
                if (object instanceof Double) {
                    intent.putExtra(key, (Double) object);
                } else {
                    intent.putExtra(key, Double.valueOf(object.toString()));
                }
            } else if ("java.lang.Float".equals(objectClazz)) {
                if (object instanceof Float) {
                    intent.putExtra(key, (Float) object);
                } else {
                    intent.putExtra(key, Float.valueOf(object.toString()));
                }
            }
        }
    }

    /**
     * Always requests TAB_MAIN from the host first. The method parameter is forwarded only when
     * the target class is the context's own class; otherwise an empty method is sent.
     */
    private void navigate(JumpInfo jumpInfo) {
        if (listener != null) {
            listener.getFragment("TAB_MAIN");
        }
        if (jumpInfo != null && listener != null) {
            if (context != null) {
                String cls = jumpInfo.getJumpClass();
                HashMap<String, Object> jumpParamsMap = jumpInfo.getParams();
                String method = "";
                if(context.getClass().getName().equals(cls)){
                    if(jumpParamsMap!=null&&!jumpParamsMap.isEmpty()){
                        method = (String) jumpParamsMap.get("method");
                    }
                }
                if(TextUtils.isEmpty(method)){
                    method = "";
                }
                Intent intent = buildIntent(context, jumpInfo,method);
                listener.startActivity(intent);
            }
        }
    }

    /**
     * Posts a ResponseWrapper with code 18 whose data is the map from parseMethodParams.
     */
    private void postPageEvent(boolean needLogin, String json) {
        Map<String, Object> methodParams = this.parseMethodParams(json);
        ResponseWrapper resp = new ResponseWrapper();
        resp.setCode(18);
        resp.setData(methodParams);
        EventBus.getDefault().post(resp);
    }

    /**
     * The caller's flag can only raise needLogin to true, never clear one set by the resource or
     * link JSON; a null result leaves navigate with only the TAB_MAIN request.
     */
    private void routeTarget(boolean needLogin, String path, String json) {
        JumpInfo jumpInfo = resolveTarget(path, json);
        if (needLogin&&jumpInfo!=null) {
            jumpInfo.setNeedLogin(needLogin);
        }
        // 跳转具体页面
        navigate(jumpInfo);
    }

    /**
     * The prefix check is case-sensitive, unlike the scheme comparison in dispatch.
     */
    public static boolean isSchemeUrl(String url) {
        return url != null && (url.startsWith("hncmcqd")||url.startsWith("hncmcqd"));
    }


    /**
     * Parses everything after the first character as a tab index and posts it with code 20, e.g. a
     * remainder of "2" posts 2. An empty or non-numeric remainder falls back to requesting
     * TAB_MAIN.
     */
    private void handleNavIndex(String path) {
        String numberPath = path.substring(1);
        if (numberPath != null && !"".equals(numberPath)) {
            try {
                int index = Integer.parseInt(numberPath);
                ResponseWrapper resp = new ResponseWrapper();
                resp.setData(index);
                resp.setCode(20);
                EventBus.getDefault().post(resp);
            } catch (Exception e) {
                if (listener != null) {
                    listener.getFragment("TAB_MAIN");
                }
            }
        } else if (listener != null) {
            listener.getFragment("TAB_MAIN");
        }
    }
    private Context context;
    /**
     * Keeps the JSON's params and flag but always targets the WEBVIEW resource class; null, empty
     * or invalid json yields no JumpInfo, so navigate only requests TAB_MAIN.
     */
    private void openWebView(boolean needLogin, String json) {
        JumpInfo jumpInfo = this.parseJumpInfo(json);
        if (jumpInfo != null && context != null) {
            jumpInfo.setJumpClass(context.getString(R.string.WEBVIEW));
        }
        if (needLogin&&jumpInfo!=null) {
            jumpInfo.setNeedLogin(needLogin);
        }
        navigate(jumpInfo);
    }

    /**
     * Builds the native-page event map: isNeedLogin (a String or Boolean, else null) and method,
     * which joins the params' method, param, param2 and param3 with ###, e.g. "pay###a###b###c".
     * Any exception, a null json included, returns the map as filled so far.
     */
    private Map<String,Object> parseMethodParams(String json){
        Boolean isNeedLogin= null;
        Map<String,Object> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(json.replaceFirst("json=", ""));
            if (jsonObject != null) {
                Object needLogin = JsonUtils.getObjectOrNull(jsonObject, "isNeedLogin");
                if (needLogin != null) {
                    if (needLogin instanceof String) {
                        isNeedLogin = Boolean.parseBoolean((String) needLogin);
                    } else if (needLogin instanceof Boolean) {
                        isNeedLogin = (Boolean) needLogin;
                    }
                }
                JSONObject paramsJsonObject = JsonUtils.getJSONObjectOrNull(jsonObject, "params");
                map.put("isNeedLogin",isNeedLogin);
                String method = JsonUtils.getStringOrNull(paramsJsonObject,"method")+"###"
                        +(JsonUtils.getStringOrNull(paramsJsonObject,"param").startsWith("tjcmapp")?URLDecoder.decode(JsonUtils.getStringOrNull(paramsJsonObject,"param"),"utf-8"):JsonUtils.getStringOrNull(paramsJsonObject,"param"))+"###"
                        +JsonUtils.getStringOrNull(paramsJsonObject,"param2")+"###"+JsonUtils.getStringOrNull(paramsJsonObject,"param3");
                map.put("method",method);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Removes every json= occurrence and reads jumpClass, isNeedLogin and params. Null, empty or
     * invalid JSON gives null, so callers fall back to defaults. A string flag is true only for
     * "true" in any letter case.
     */
    private JumpInfo parseJumpInfo(String json) {
        Boolean isNeedLogin = null;
        JumpInfo jumpInfo = null;
        if (json != null && !"".equals(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json.replaceAll("json=", ""));
                if (jsonObject != null) {
                    String jumpClass = JsonUtils.getStringOrNull(jsonObject, "jumpClass");
                    Object needLogin = JsonUtils.getObjectOrNull(jsonObject, "isNeedLogin");
                    if (needLogin != null) {
                        if (needLogin instanceof String) {
                            isNeedLogin = Boolean.parseBoolean((String) needLogin);
                        } else if (needLogin instanceof Boolean) {
                            isNeedLogin = (Boolean) needLogin;
                        }
                    }
                    JSONObject paramsJson = JsonUtils.getJSONObjectOrNull(jsonObject, "params");
                    HashMap<String, Object> jumpParamsMap = this.parseJsonParams(paramsJson);
                    jumpInfo = new JumpInfo();
                    jumpInfo.setJumpClass(jumpClass);
                    jumpInfo.setNeedLogin(isNeedLogin);
                    jumpInfo.setParams(jumpParamsMap);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jumpInfo;
    }

    /**
     * Uses the uri_path, uri_json and uri_dataString extras when the scheme extra is hncmcqd,
     * otherwise the data URI and its json query parameter. Only hncmcqd is routed, compared
     * ignoring case.
     */
    public void dispatch(Intent intent) {
        String scheme = null;
        String urlString = null;
        String path = null;
        String json = null;
        if (intent != null) {
             scheme = intent.getStringExtra("scheme");
             if ("hncmcqd".equalsIgnoreCase(scheme)) {
                path = intent.getStringExtra("uri_path");
                json = intent.getStringExtra("uri_json");
                urlString = intent.getStringExtra("uri_dataString");
             }else{
                 scheme = intent.getScheme();
                 Uri data = intent.getData();
                 path = data == null ? null : data.getPath();
                 json = data == null ? null : data.getQueryParameter("json");
                 urlString = data != null ? intent.getDataString() : null;
             }
            if(scheme!=null &&
                    ("hncmcqd".equalsIgnoreCase(scheme)
                            || "hncmcqd".equalsIgnoreCase(scheme))){
                if ((path == null || "".equals(path)) && urlString != null && !urlString.equals("")) {
                    // 从完整的地址中拆分出路径和json参数
                    String pathAndJson = urlString.substring("tjcmapp://".length(),urlString.length());
                    path = pathAndJson.split("\\?")[0];
                    if(pathAndJson.split("\\?").length>1){
                        json = pathAndJson.substring(path.length() + 1, pathAndJson.length());
                    }
                }
                Log.v("tag","urlString==3==scheme:"+scheme+"-path:"+path+"-json:"+json);
                // A missing path or a bare "/" only requests TAB_MAIN.
                if (path != null && !"/".equals(path)) {
                    if (path.startsWith("/")) {
                        path = path.substring(1);
                    }
                    if (listener != null) {
                        // Refreshed on every dispatch, before any helper that reads it runs.
                        context = listener.getContext();
                    }
                    if (context != null) {
                        String menuPath = context.getString(R.string.NAV_PATH);
                        String pagePath = context.getString(R.string.NATIVE_PATH);
                        String webPath = context.getString(R.string.WEBVIEW_PATH);

                        boolean isNeedLogin = intent.getBooleanExtra("isNeedLogin", false);
                        // The navigation prefix is tested first, case-sensitive, with startsWith;
                        // the native and web paths must match the whole path ignoring case;
                        // anything else is a string-resource name.
                        if (path.startsWith(menuPath)) {
                            //点击路由到底部导航栏的页面
                            handleNavIndex(path);
                        } else if (pagePath.equalsIgnoreCase(path)) {
                            postPageEvent(isNeedLogin, json);
                        } else if (webPath.equalsIgnoreCase(path)) {
                            openWebView(isNeedLogin, json);
                        } else {
                            routeTarget(isNeedLogin, path, json);
                        }
                    }
                }else if (listener != null) {
                    listener.getFragment("TAB_MAIN");
                }
            }
        }
    }
}
