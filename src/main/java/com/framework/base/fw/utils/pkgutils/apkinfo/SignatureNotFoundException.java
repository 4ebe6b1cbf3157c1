package com.framework.base.fw.utils.pkgutils.apkinfo;

/**
 * The APK has no APK Signing Block (it is not signed with scheme v2 or later) or it is malformed.
 */
public class SignatureNotFoundException extends Exception {
    public SignatureNotFoundException(String message) {
        super(message);
    }
}
