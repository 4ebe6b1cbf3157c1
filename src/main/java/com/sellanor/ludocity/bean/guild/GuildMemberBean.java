/*
 * Holds a list of GuildMember entries and a has_more flag.
 */
package com.sellanor.ludocity.bean.guild;

import java.util.ArrayList;

public class GuildMemberBean {

    private boolean has_more;
    private ArrayList<GuildMember> items;

    public boolean isHas_more() {
        return has_more;
    }

    /**
     * Returns the same field as isHas_more, so both accessors must stay in step if the field
     * changes.
     */
    public boolean getHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public ArrayList<GuildMember> getItems() {
        return items;
    }

    public void setItems(ArrayList<GuildMember> items) {
        this.items = items;
    }
}
