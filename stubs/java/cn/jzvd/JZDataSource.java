// Stand-in for JiaoZiVideoPlayer 7.x (cn.jzvd) as this app's modified fork had it: JZDataSource,
// the url (with title, headers and looping flag) a Jzvd plays.
package cn.jzvd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class JZDataSource {

    public static final String URL_KEY_DEFAULT = "URL_KEY_DEFAULT";

    public int currentUrlIndex;
    public LinkedHashMap<String, Object> urlsMap = new LinkedHashMap<>();
    public String title = "";
    public HashMap<String, String> headerMap = new HashMap<>();
    public boolean looping;
    public Object[] objects;

    public JZDataSource(String url) {
        this(url, "");
    }

    public JZDataSource(String url, String title) {
        urlsMap.put(URL_KEY_DEFAULT, url);
        this.title = title;
    }

    public JZDataSource(LinkedHashMap<String, Object> urlsMap, String title) {
        this.urlsMap.putAll(urlsMap);
        this.title = title;
    }

    public Object getCurrentUrl() {
        List<Object> urls = new ArrayList<>(urlsMap.values());
        return currentUrlIndex < urls.size() ? urls.get(currentUrlIndex) : null;
    }

    public Object getCurrentKey() {
        List<String> keys = new ArrayList<>(urlsMap.keySet());
        return currentUrlIndex < keys.size() ? keys.get(currentUrlIndex) : null;
    }

    public boolean containsTheUrl(Object url) {
        return url != null && urlsMap.containsValue(url);
    }
}
