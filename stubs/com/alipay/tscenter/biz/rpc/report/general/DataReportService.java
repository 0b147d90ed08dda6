// Stand-in for the device-report service's interface (the report server cannot be had); the RPC
// stand-in com.alipay.android.phone.mrpc.core.h calls it over HTTP.
package com.alipay.tscenter.biz.rpc.report.general;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public interface DataReportService {

    DataReportResult reportData(DataReportRequest request);
}
