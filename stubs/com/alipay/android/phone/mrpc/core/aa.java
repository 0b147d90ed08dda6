// Stand-in for the mobile RPC core's service metadata (see RpcException): the caller's key.
package com.alipay.android.phone.mrpc.core;

public class aa {

    private String key = "";

    public void a(String key) {
        this.key = key == null ? "" : key;
    }

    public String b() {
        return key;
    }
}
