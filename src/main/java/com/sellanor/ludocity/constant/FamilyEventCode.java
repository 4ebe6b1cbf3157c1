/*
 * String values in two groups, role names and notice statuses. Because they are strings, they must
 * be compared with equals rather than ==.
 */
package com.sellanor.ludocity.constant;

public class FamilyEventCode {

    public static final String FAMILY_OWNER = "chairman";

    public static final String FAMILY_ROLE_NORMAL = "normal";

    public static final String FAMILY_ADMIN = "admin";
    ///////////////////////////////////////////////////////////////////////////
    // 通知状态
    ///////////////////////////////////////////////////////////////////////////
    public static final String INVITE_ACCEPCT = "pass";
    public static final String INVITE_REJECT = "reject";
}
