package com.sellanor.ludocity.bean;

import java.util.Map;

/**
 * Config answer: items maps each config key to its value (a string, number, list or map).
 */
public class BaseItemBean {
    private Map<String, Object> items;

    public Map<String, Object> getItems() {
        return items;
    }

    public void setItems(Map<String, Object> items) {
        this.items = items;
    }
}
