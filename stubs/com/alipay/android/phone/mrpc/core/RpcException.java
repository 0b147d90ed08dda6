// Stand-in for the mobile RPC core's exception (the RPC core is not served): a code and a message.
package com.alipay.android.phone.mrpc.core;

public class RpcException extends RuntimeException {

    public RpcException(Integer code, String message) {
        super(code + ": " + message);
    }

    public RpcException(Integer code, String message, Throwable cause) {
        super(code + ": " + message, cause);
    }
}
