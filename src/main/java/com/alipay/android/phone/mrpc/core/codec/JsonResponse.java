/*
 * Parses an RPC reply as a JSON object whose integer result field must equal 1000. Any other value
 * throws an RpcException that carries that code and an optional message field. On success, one
 * string field is returned as it is when the expected type is String, or deserialized into
 * responseType through LogUtils.fromJson.
 */
package com.alipay.android.phone.mrpc.core.codec;

import com.alipay.android.phone.mrpc.core.RpcException;

import app.config2.StringCodec;
import lib.sdk.common.json.LogUtils;

import java.lang.reflect.Type;

import org.json.JSONObject;

public final class JsonResponse extends RpcResponse {
    public JsonResponse(Type responseType, byte[] responseBytes) {
        super(responseType, responseBytes);
    }

    @Override
    public final Object parse() {
        try {
            // The raw bytes are decoded with the platform default charset.
            String responseString = new String(this.data);
            JSONObject jsonObject = new JSONObject(responseString);
            // getInt throws when the field is missing or not numeric, and the generic catch below
            // turns that into code 10.
            int code = jsonObject.getInt(StringCodec.decode(""));
            if (code != 1000) {
                String message = jsonObject.optString(StringCodec.decode(""));
                throw new RpcException(code, message);
            }
            if (this.responseType == String.class) {
                return jsonObject.optString(StringCodec.decode(""));
            }
            return LogUtils.fromJson(jsonObject.optString(StringCodec.decode("")), this.responseType);
        } catch (RpcException e) {
            // Rethrown unchanged so the server's own code is not replaced by 10 in the next catch.
            throw e;
        } catch (Exception e) {
            // Malformed JSON, a missing code or a deserialization error all become code 10, with
            // the raw response text and the cause in the message.
            throw new RpcException(10, StringCodec.decode("") + new String(this.data) + StringCodec.decode("") + e);
        }
    }
}
