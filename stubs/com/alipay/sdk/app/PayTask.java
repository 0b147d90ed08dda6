// Stand-in for the payment SDK's PayTask (a billing service, not rebuilt). payV2 always answers
// unpaid: a result for the order it was given with a not-paid status. Only a test's own call to
// setAnswerForTest may set another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** The status the payment service gives an order that was not paid. */
    public static final String STATUS_NOT_PAID = "6001";

    private static Map<String, String> testAnswer;

    public PayTask(Activity activity) {
    }

    public static void setAnswerForTest(Map<String, String> answer) {
        testAnswer = answer;
    }

    /**
     * No payment page opens, and the activity and showLoading are ignored, unlike Alipay's payV2,
     * which takes the user through paying.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        if (testAnswer != null) {
            return new HashMap<>(testAnswer);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_NOT_PAID);
        result.put("result", "");
        result.put("memo", "not paid: " + orderInfo);
        return result;
    }
}
