package com.framework.base.network;

public final class R {
    private R(){

    }
}
