/* Stand-in for the IM SDK (com.netease.nimlib.sdk): written for this project from the app's callers; see com.netease.nimlib.server.ImServer. */
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/** A file carried by a message: the local path and the url it is served from once sent. */
public class FileAttachment implements MsgAttachment {
    protected String path;
    protected String url;
    protected long size;
    protected String displayName;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** Fields written by subclasses after the common ones. */
    protected void putExtra(JSONObject json) throws JSONException {
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            if (!send && path != null) {
                json.put("path", path);
            }
            json.put("url", url);
            json.put("size", size);
            json.put("name", displayName);
            putExtra(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
