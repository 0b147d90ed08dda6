// Stand-in for the log-collection service's interface (the report server cannot be had).
package com.alipay.tscenter.biz.rpc.deviceFp;

public interface BugTrackMessageService {

    String logCollect(String log);
}
