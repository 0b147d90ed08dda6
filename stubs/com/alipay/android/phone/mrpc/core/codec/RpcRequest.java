// Stand-in for the mobile RPC core's request base (see RpcException): an operation and its payload.
package com.alipay.android.phone.mrpc.core.codec;

public abstract class RpcRequest {

    protected final String operation;
    protected final Object payload;

    public RpcRequest(String operation, Object payload) {
        this.operation = operation;
        this.payload = payload;
    }

    public abstract void setBody(Object body);

    public abstract byte[] encode();
}
