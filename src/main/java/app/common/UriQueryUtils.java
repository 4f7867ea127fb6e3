/*
 * Reads and rewrites the query part of a URI string through android.net.Uri. parseQueryParams
 * collects the parameters into a map, and mergeQueryParams lays new ones over them and rebuilds
 * the string.
 */
package app.common;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Uri后的参数工具
 */
public class UriQueryUtils {

    /**
     * 新增Uri后的参数
     *
     * @param uriString uri
     * @param params    参数
     */
    public static String mergeQueryParams(String uriString, HashMap<String, String> params) {
        Uri uri = Uri.parse(uriString);
        //已有的参数
        HashMap<String, String> paramsData = new HashMap<>();
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        for (String item : queryParameterNames) {
            // getQueryParameter returns only the first value, so a repeated key collapses to one
            // entry.
            paramsData.put(item, uri.getQueryParameter(item));
        }
        //新的参数
        paramsData.putAll(params);

        Uri.Builder builder = uri.buildUpon();
        // The query is cleared and rebuilt from the HashMap, so parameter order follows the hash
        // order. For example, "a=1&b=2" merged with {b=3} yields a=1 and b=3 in either order.
        builder.clearQuery();
        Set<Map.Entry<String, String>> entrySet = paramsData.entrySet();
        for (Map.Entry<String, String> item : entrySet) {
            String key = item.getKey();
            String value = item.getValue();
            builder.appendQueryParameter(key, value);
        }
        return builder.toString();
    }

    /**
     * Uri中解析出所有参数数据
     */
    public static HashMap<String, String> parseQueryParams(String uriString) {
        Uri uri = Uri.parse(uriString);
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        HashMap<String, String> paramsData = new HashMap<>();
        for (String item : queryParameterNames) {
            // Values come back decoded, and a repeated key keeps only its first value.
            paramsData.put(item, uri.getQueryParameter(item));
        }
        return paramsData;
    }
}
