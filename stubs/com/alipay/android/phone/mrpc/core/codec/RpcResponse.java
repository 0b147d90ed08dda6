// Stand-in for the mobile RPC core's response base (see RpcException): the answer's bytes and the
// type to parse them into.
package com.alipay.android.phone.mrpc.core.codec;

import java.lang.reflect.Type;

public abstract class RpcResponse {

    protected final Type responseType;
    protected final byte[] data;

    public RpcResponse(Type responseType, byte[] data) {
        this.responseType = responseType;
        this.data = data;
    }

    public abstract Object parse();
}
