// Stand-in for the mobile RPC core's service factory (see RpcException).
package com.alipay.android.phone.mrpc.core;

public interface w {

    <T> T a(Class<T> service, aa meta);
}
