package com.framework.base.fw;

public final class R {
    private R() {
    }
}
