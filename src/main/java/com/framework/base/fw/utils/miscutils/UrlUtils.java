/*
 * Splits a URL string into an UrlEntity and rebuilds a string from one. parse cuts off the
 * fragment, decodes query pairs into a map, and then parseHostAndPath fills in the scheme, path,
 * credentials, host and port. UrlEntity.string reassembles these fields and re-encodes the query
 * through encode(Map), which joins the pairs with StringUtils.join. string() needs query to be
 * non-null, and parse always sets it.
 */
package com.framework.base.fw.utils.miscutils;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Url 处理类
 */
public class UrlUtils {
    /**
     * Fields start as empty strings so string() can test them with isEmpty; uri holds the URL with
     * the fragment and query removed.
     */
    public static class UrlEntity {
        public String host = "";
        public int port = 0;
        public String scheme = "";
        public String path = "";
        public String uri;
        public String username = "" ;
        public String password = "" ;
        public Map<String, String> query = null;

        public Map<String, String> getQuery() {
            return query;
        }

        /**
         * 重新拼接为 url 字符串
         */
        public String string(){
            StringBuilder sb = new StringBuilder();
            if (!scheme.isEmpty()){
                sb.append(scheme).append(":");
            }

            if (!host.isEmpty() || !username.isEmpty() || !password.isEmpty()){
                sb.append("//");
                //处理用户名和密码
                if (!username.isEmpty() || !password.isEmpty()){
                    sb.append(username).append(":").append(password).append("@");
                }
                if (!host.isEmpty()){
                    sb.append(host);
                }
                //处理端口
                if (!((port == 80 && !scheme.equalsIgnoreCase("https")) || (port == 443 && !scheme.equalsIgnoreCase("http")))){
                    sb.append(":").append(port);
                }
            }
            sb.append(path);

            // Pairs come out in HashMap iteration order, not their original order.
            if (query.size() > 0){
                sb.append("?").append(UrlUtils.encode(query));
            }
            return sb.toString();
        }
    }


    /**
     * 处理域名
     */
    public static UrlEntity parse(String url){
        String queryString;
        //去掉#后面的值，包括#
        int ret = url.indexOf("#");
        // The fragment is removed first so that a '?' inside it is not taken as the start of the
        // query.
        if (ret > -1){
            url = url.substring(0,ret);
        }
        ret = url.indexOf("?");
        if (ret > -1){
            queryString = url.substring(ret+1);
            url = url.substring(0,ret);
        }else{
            queryString = "";
        }
        HashMap<String,String> params = new HashMap<>();
        if (!queryString.isEmpty()){
            String[] pars = queryString.split("&");
            for (int i= 0 ; i < pars.length ; i++){
                // The limit of 2 keeps '=' inside values, pairs without '=' are dropped, and a
                // duplicate key keeps its last value; "a=1&b&c=x=y" gives a="1" and c="x=y".
                String[] ps = pars[i].split("=",2);
                if (ps.length == 2){
                    // Only values are decoded; keys are stored as written.
                    params.put(ps[0],UrlUtils.decode(ps[1]));
                }
            }
        }
        UrlEntity urlEntity = new UrlEntity();
        urlEntity.query = params;
        urlEntity.uri = url;
        parseHostAndPath(urlEntity.uri,urlEntity);
        return urlEntity;

    }

    /**
     * 处理 scheme、路径、用户名密码、域名和端口
     */
    private static void parseHostAndPath(String url,UrlEntity entity) {
        //分离scheme
        String[] fh = url.split("://");
        // A URL without exactly one "://" leaves scheme, host and path empty and port 0.
        if (fh.length != 2){
            return ;
        }
        entity.scheme = fh[0];

        int ret = fh[1].indexOf('/');
        if (ret >= 0){
            entity.path = fh[1].substring(ret);
        }
        String authority = ret >= 0 ? fh[1].substring(0,ret) : fh[1];
        String[] authorityParts = authority.split("@");
        //处理用户名 ， 密码
        if (authorityParts.length >= 2){
            // All but the last '@' part are rejoined, so user info may itself contain '@', and are
            // then split at the first ':'. "a@b:c@h" gives username "a@b", password "c" and host
            // "h"; user info without ':' is dropped.
            String[] userp = StringUtils.join(Arrays.asList(authorityParts).subList(0,authorityParts.length - 1),"@").split(":",2);
            if (userp.length == 2){
                entity.username = userp[0] ;
                entity.password = userp[1] ;
            }
            authorityParts = new String[]{authorityParts[authorityParts.length-1]};
        }
        //处理域名
        if (authorityParts.length == 1){
            // With no ':', the port defaults by scheme, and with one ':' it is converted by
            // ConvUtils.toInt; more colons leave host "" and port 0.
            String[] hs = authorityParts[0].split(":");
            if (hs.length == 1){
                entity.host = hs[0];
                entity.port = "https".equalsIgnoreCase(entity.scheme) ? 443 : 80;
            }else if(hs.length == 2){
                entity.host = hs[0];
                entity.port = ConvUtils.toInt(hs[1]);
            }

        }

    }


    public static String decode(String str){
        try {
            str = URLDecoder.decode(str, "UTF-8");
        } catch (Exception e) {
            // 解码失败时返回原字符串
        }
        return str ;
    }
    public static String encode(Map<String,String> query){
        ArrayList<String> queryPairs = new ArrayList<>() ;
        for(Map.Entry<String,String> entry : query.entrySet()){
            queryPairs.add(entry.getKey()+"="+encode(entry.getValue()));
        }
        return StringUtils.join(queryPairs,"&");
    }
    /**
     * On failure the input comes back unchanged; URLEncoder turns spaces into '+'.
     */
    public static String encode(String url){
        try {
            url = URLEncoder.encode(url, "UTF-8");
        } catch (Exception e) {
            // 编码失败时返回原字符串
        }
        return url ;
    }
}
