package app.report;

import android.content.Context;

import app.report.service.ReportService;
import app.report.service.ReportServiceImpl;

/**
 * 上报客户端工具类。<br>
 * 提供创建上报客户端和上报服务的静态方法。
 *
 */
public class ReportClientFactory {
    /**
     * 创建 {@link ReportClient} 实例。<br>
     * 根据当前上下文创建适用的上报客户端。
     *
     * @param applicationContext 应用上下文
     * @param apiKey 上报客户端密钥
     * @return 创建的上报客户端，若上下文为空则返回 {@code null}
     */
    public static ReportClient create(Context applicationContext, String apiKey) {
        if (applicationContext == null) {
            return null;
        }
        return ReportClientImpl.getInstance(applicationContext, apiKey);
    }

    /**
     * 获取占位方法返回值。
     *
     * @return 固定返回 {@code null}
     */
    public static String getPlaceholder() {
        return null;
    }

    /**
     * 创建 {@link ReportService} 实例。<br>
     * 根据上下文构造对应的上报服务实现。
     *
     * @param applicationContext 应用上下文
     * @param apiKey 服务密钥
     * @return 创建的上报服务，若上下文为空则返回 {@code null}
     */
    public static ReportService createService(Context applicationContext, String apiKey) {
        if (applicationContext == null) {
            return null;
        }
        return ReportServiceImpl.getInstance(applicationContext, apiKey);
    }
}
