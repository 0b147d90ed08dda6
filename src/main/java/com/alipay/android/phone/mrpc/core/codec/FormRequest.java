/*
 * Encodes an RPC request as a URL-encoded form body. It builds one name/value pair each for the
 * body given to setBody, the operation name inherited from RpcRequest, the mode given to the
 * constructor and the request payload. encode then formats that list into bytes, and any failure
 * along the way is rethrown as an RpcException with code 9.
 */
package com.alipay.android.phone.mrpc.core.codec;

import com.alipay.android.phone.mrpc.core.RpcException;

import app.config2.StringCodec;
import lib.sdk.common.json.Charsets;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public final class FormRequest extends RpcRequest {
    private Object body;
    private int mode;

    public FormRequest(int mode, String operationType, Object request) {
        super(operationType, request);
        this.mode = mode;
    }

    @Override
    public final void setBody(Object body) {
        this.body = body;
    }

    @Override
    public final byte[] encode() {
        try {
            List<NameValuePair> params = new ArrayList<>();
            // The body pair is added only after setBody has received a non-null value, so the form
            // carries three or four fields.
            if (this.body != null) {
                params.add(new BasicNameValuePair(StringCodec.decode(""), Charsets.toText(this.body)));
            }
            params.add(new BasicNameValuePair(StringCodec.decode(""), this.operation));
            params.add(new BasicNameValuePair(StringCodec.decode(""), String.valueOf(this.mode)));
            // A null payload is still sent, with a decoded constant as its value, so this field is
            // present in every form.
            params.add(new BasicNameValuePair(StringCodec.decode(""), this.payload == null ? StringCodec.decode("") : Charsets.toText(this.payload)));
            // The charset name given to format controls the percent-encoding; getBytes then
            // converts the formatted text with the platform default charset.
            return URLEncodedUtils.format(params, StringCodec.decode("")).getBytes();
        } catch (Exception e) {
            // Any failure, including one from Charsets.toText, becomes code 9, with the payload
            // and the cause in the message.
            throw new RpcException(9, StringCodec.decode("") + this.payload + StringCodec.decode("") + e, e);
        }
    }
}
