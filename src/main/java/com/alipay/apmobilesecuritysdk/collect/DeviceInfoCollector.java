/*
 * Decides whether device parameters must be reported to a remote service, sends the report and
 * persists the identifiers that come back. report is the entry point. It first loads persisted
 * values into MemoryCache through readCachedToken and loadCachedToken, then compares a sign string
 * of the parameters and other cached values to decide whether a report is needed. buildRequest
 * assembles ReportParams from saved and default identifiers, and on success report writes the
 * response back through MemoryCache into QuintInfoStore, TripleInfoStore, PrefsStore and
 * SettingsStore. The status field carries the outcome back to the caller.
 */
package com.alipay.apmobilesecuritysdk.collect;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.alipay.apmobilesecuritysdk.common.DeviceChecker;
import com.alipay.apmobilesecuritysdk.b.Mode;
import com.alipay.apmobilesecuritysdk.c.CompatProbe;
import com.alipay.apmobilesecuritysdk.c.LogWriter;
import com.alipay.apmobilesecuritysdk.otherid.UmidSdkWrapper;
import com.alipay.apmobilesecuritysdk.d.SortedParamBuilder;
import com.alipay.apmobilesecuritysdk.storage.CachedInfo;
import com.alipay.apmobilesecuritysdk.storage.MemoryCache;
import com.alipay.apmobilesecuritysdk.storage.PrefsStore;
import com.alipay.apmobilesecuritysdk.storage.QuintInfoStore;
import com.alipay.apmobilesecuritysdk.storage.SettingsStore;
import com.alipay.apmobilesecuritysdk.storage.StoredInfo;
import com.alipay.apmobilesecuritysdk.storage.TripleInfoStore;

import app.config2.StringCodec;
import app.device2.DeviceDetails;
import app.report.ReportClientFactory;
import app.report.model.ReportParams;
import app.report.model.ReportResponse;
import app.report.service.ReportService;
import app.logging.LogCleaner;
import app.util.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public final class DeviceInfoCollector {
    private Context context;
    private Mode config;
    /**
     * Result returned by report: 0 when no report was needed, when a report succeeded, or when it
     * failed but a token for the tid is cached; 1 when the service answers status 3; 4 when it
     * fails and no token is cached. It starts at 4, and an exception inside report leaves the
     * previously assigned value.
     */
    private int status;

    public DeviceInfoCollector(Context context) {
        this.config = Mode.getInstance();
        this.status = 4;
        this.context = context;
    }

    /**
     * Takes the primary id from memory or the quint/triple stores, and falls back to
     * SettingsStore.getDeviceId only when that lookup yields a blank string.
     */
    public static String getUmidToken(Context context) {
        String token = readCachedToken(context);
        if (StringUtils.isBlank(token)) {
            return SettingsStore.getDeviceId(context);
        }
        return token;
    }

    /**
     * Looks up the token for tid in MemoryCache first, then in PrefsStore. It returns "" when both
     * are blank or when anything throws, and it runs clearTempFiles first on every call.
     */
    public static String loadCachedToken(Context context, String tid) {
        try {
            clearTempFiles();
            String token = MemoryCache.getCachedToken(tid);
            if (!StringUtils.isBlank(token)) {
                return token;
            }
            String storedToken = PrefsStore.read(context, tid);
            // Whatever PrefsStore returns is put into the memory cache, even a blank value.
            MemoryCache.putCachedToken(tid, storedToken);
            if (!StringUtils.isBlank(storedToken)) {
                return storedToken;
            }
        } catch (Throwable t) {
        }
        return "";
    }

    // True if now lies within one of the configured windows; the end of each window is pushed back by a random delay of up to one day.
    private static boolean isInTimeWindow() {
        SimpleDateFormat format = new SimpleDateFormat(StringCodec.decode(""));
        String[] windows = {StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode("")};
        // The delay is drawn once per call and shared by all three windows: Math.random() is below
        // 1, so the value lies between 0 and 86399 seconds.
        int randomSeconds = (int) (Math.random() * 24.0 * 60.0 * 60.0);
        for (int index = 0; index < 3; index++) {
            try {
                // Each window holds a start and an end separated by one space; any string that
                // does not split into exactly two parts is skipped.
                String[] bounds = windows[index].split(" ");
                if (bounds != null && bounds.length == 2) {
                    Date now = new Date();
                    Date start = format.parse(bounds[0] + StringCodec.decode(""));
                    Date end = format.parse(bounds[1] + StringCodec.decode(""));
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(end);
                    calendar.add(Calendar.SECOND, randomSeconds);
                    Date delayedEnd = calendar.getTime();
                    // Both comparisons are strict, so a time exactly at the start or at the
                    // delayed end counts as outside.
                    if (now.after(start) && now.before(delayedEnd)) {
                        return true;
                    }
                }
            } catch (Exception e) {
                // One parse failure stops the check of all remaining windows, and the method
                // returns false.
                break;
            }
        }
        return false;
    }

    /**
     * Assembles ReportParams and sends them through a ReportService created for the configured
     * mode name. It returns null on any Throwable, which report then handles as a failed result
     * with status 2.
     */
    private ReportResponse buildRequest(Map<String, String> params) {
        String utdid = "";
        try {
            Context ctx = this.context;
            ReportParams reportParams = new ReportParams();
            String tid = StringUtils.mapValueOr(params, StringCodec.decode(""), "");
            String utdidOverride = StringUtils.mapValueOr(params, StringCodec.decode(""), "");
            String mode = StringUtils.mapValueOr(params, StringCodec.decode(""), "");
            String token = loadCachedToken(ctx, tid);
            String umidToken = UmidSdkWrapper.getSecurityToken(ctx);
            String storedToken = SettingsStore.getToken(ctx);
            // A non-blank override from params replaces the token loaded for tid.
            if (StringUtils.isNotBlank(utdidOverride)) {
                reportParams.token = utdidOverride;
            } else {
                reportParams.token = token;
            }
            reportParams.umidToken = umidToken;
            reportParams.storedToken = storedToken;
            reportParams.os = StringCodec.decode("");
            // The quint store is read first; the triple store is used only when the quint primary
            // id is blank. For example, a quint entry with a blank primaryId and a non-null triple
            // entry means both the umid and the utdid come from the triple.
            CachedInfo quint = QuintInfoStore.loadSaved(ctx);
            String savedUtdid = "";
            String savedUmid = "";
            if (quint != null) {
                savedUmid = quint.primaryId;
                savedUtdid = quint.tertiaryId;
            }
            if (StringUtils.isBlank(savedUmid)) {
                StoredInfo triple = TripleInfoStore.loadSaved(ctx);
                if (triple != null) {
                    savedUmid = triple.primaryId;
                    savedUtdid = triple.tertiaryId;
                }
            }
            CachedInfo defaultQuint = QuintInfoStore.loadDefault();
            String defaultUmid = "";
            if (defaultQuint != null) {
                defaultUmid = defaultQuint.primaryId;
                utdid = defaultQuint.tertiaryId;
            }
            if (StringUtils.isBlank(defaultUmid)) {
                // Default values follow the same quint-then-triple order, filling defaultUmid and
                // utdid.
                StoredInfo defaultTriple = TripleInfoStore.loadDefault();
                if (defaultTriple != null) {
                    defaultUmid = defaultTriple.primaryId;
                    utdid = defaultTriple.tertiaryId;
                }
            }
            reportParams.savedUmid = savedUmid;
            reportParams.defaultUmid = defaultUmid;
            reportParams.rpcVersion = mode;
            // When a saved umid exists, umid and utdid both come from the saved values; otherwise
            // both come from the defaults.
            if (StringUtils.isBlank(savedUmid)) {
                reportParams.umid = defaultUmid;
                reportParams.utdid = utdid;
            } else {
                reportParams.umid = savedUmid;
                reportParams.utdid = savedUtdid;
            }
            reportParams.deviceData = SortedParamBuilder.getParams(ctx, params);
            return ReportClientFactory.createService(this.context, this.config.getModeName()).report(reportParams);
        } catch (Throwable t) {
            t.printStackTrace();
            LogWriter.logException(t);
            return null;
        }
    }

    /**
     * Checks the memory cache, then the quint store, then the triple store. A loaded store entry
     * is put into MemoryCache even when its primary id is blank, and "" is returned when nothing
     * is found or anything throws.
     */
    private static String readCachedToken(Context context) {
        try {
            String token = MemoryCache.getPrimaryId();
            if (!StringUtils.isBlank(token)) {
                return token;
            }
            CachedInfo id = QuintInfoStore.load(context);
            if (id != null) {
                MemoryCache.setQuint(id);
                String quintToken = id.primaryId;
                if (StringUtils.isNotBlank(quintToken)) {
                    return quintToken;
                }
            }
            StoredInfo loadedId = TripleInfoStore.load(context);
            if (loadedId != null) {
                MemoryCache.setTriple(loadedId);
                String tripleToken = loadedId.primaryId;
                if (StringUtils.isNotBlank(tripleToken)) {
                    return tripleToken;
                }
            }
            return "";
        } catch (Throwable th) {
            return "";
        }
    }

    // Deletes a fixed set of files from external storage when they exist and are writable.
    private static void clearTempFiles() {
        try {
            String[] names = new String[5];
            names[0] = StringCodec.decode("");
            names[1] = StringCodec.decode("");
            names[2] = StringCodec.decode("");
            names[3] = StringCodec.decode("");
            names[4] = StringCodec.decode("");
            for (int index = 0; index < 5; index++) {
                String name = names[index];
                // Each name is prefixed with a decoded constant under the external storage root.
                // The result of delete is ignored, and errors such as missing storage access are
                // swallowed.
                File file = new File(Environment.getExternalStorageDirectory(), StringCodec.decode("") + name);
                if (file.exists() && file.canWrite()) {
                    file.delete();
                }
            }
        } catch (Throwable t) {
        }
    }

    public final int report(Map<String, String> params) {
        try {
            // Logging comes first, and its getUmidToken call can already fill the memory cache.
            LogWriter.writeLog(this.context, StringUtils.mapValueOr(params, StringCodec.decode(""), ""), StringUtils.mapValueOr(params, StringCodec.decode(""), ""), getUmidToken(this.context));
            String tid = StringUtils.mapValueOr(params, StringCodec.decode(""), "");
            clearTempFiles();
            // These calls run only to load persisted values into MemoryCache before the
            // comparisons below; their results are discarded.
            readCachedToken(this.context);
            loadCachedToken(this.context, tid);
            MemoryCache.init();
            boolean inWindow = isInTimeWindow();
            boolean needReport;
            // Inside a time window, or on a device DeviceChecker flags, a report is made only when
            // a token is missing; otherwise the full freshness check below applies.
            if (!inWindow && !DeviceChecker.isSuspicious(this.context)) {
                // Report only if the parameters changed, the cached state is old or a token is missing.
                SortedParamBuilder.clearCache();
                // The sign string is rebuilt after the builder cache has been cleared and compared
                // with the stored secondary id; any mismatch forces a report.
                if (StringUtils.equalsSafe(SortedParamBuilder.buildSignString(this.context, params), MemoryCache.getSecondaryId())) {
                    String utdid = StringUtils.mapValueOr(params, StringCodec.decode(""), "");
                    String utdidList = StringUtils.mapValueOr(params, StringCodec.decode(""), "");
                    // Each optional parameter counts only when it is non-blank. For example, an
                    // empty utdid parameter satisfies the first clause whatever is cached, while a
                    // non-blank one must equal the cached quaternary id.
                    boolean upToDate = (!StringUtils.isNotBlank(utdid) || StringUtils.equalsSafe(utdid, MemoryCache.getQuaternaryId()))
                            && (!StringUtils.isNotBlank(utdidList) || StringUtils.equalsSafe(utdidList, MemoryCache.getQuinaryId()))
                            && MemoryCache.isRecent(this.context, tid)
                            && !StringUtils.isBlank(loadCachedToken(this.context, tid))
                            && !StringUtils.isBlank(readCachedToken(this.context));
                    needReport = !upToDate;
                } else {
                    needReport = true;
                }
            } else {
                needReport = StringUtils.isBlank(loadCachedToken(this.context, tid)) || StringUtils.isBlank(readCachedToken(this.context));
            }
            DeviceDetails.getInstance();
            // The boot time is stored as the alias on every call, whether or not a report follows.
            SettingsStore.setAlias(this.context, String.valueOf(DeviceDetails.getBootTime()));
            if (!needReport) {
                status = 0;
            } else {
                new CompatProbe();
                UmidSdkWrapper.startUmidTaskSync(this.context, Mode.getInstance().getMode());
                ReportResponse response = buildRequest(params);
                // A null response from a failed buildRequest is treated as status 2 and goes to
                // the failure branch.
                int resultStatus = response != null ? response.getStatus() : 2;
                if (resultStatus == 1) {
                    SettingsStore.setFlag(this.context, response.isReady());
                    SettingsStore.setTimestamp(this.context, response.getChannel());
                    SettingsStore.setName(this.context, response.name);
                    SettingsStore.setValue(this.context, response.value);
                    SettingsStore.setSession(this.context, response.session);
                    SettingsStore.setSerial(this.context, response.serial);
                    // The sign string of these params is stored so the next call can tell whether
                    // the parameters have changed.
                    MemoryCache.setSecondaryId(SortedParamBuilder.buildSignString(this.context, params));
                    MemoryCache.putCachedToken(tid, response.token);
                    MemoryCache.setPrimaryId(response.primaryId);
                    MemoryCache.setTertiaryId(response.tertiaryId);
                    String reportedUtdid = StringUtils.mapValueOr(params, StringCodec.decode(""), "");
                    // The net effect is that the cached quaternary id changes only when the
                    // parameter is non-blank and differs from it; the same rule applies to the
                    // quinary id below.
                    if (StringUtils.isNotBlank(reportedUtdid) && !StringUtils.equalsSafe(reportedUtdid, MemoryCache.getQuaternaryId())) {
                        MemoryCache.setQuaternaryId(reportedUtdid);
                    } else {
                        reportedUtdid = MemoryCache.getQuaternaryId();
                    }
                    MemoryCache.setQuaternaryId(reportedUtdid);
                    String reportedUtdidList = StringUtils.mapValueOr(params, StringCodec.decode(""), "");
                    if (StringUtils.isNotBlank(reportedUtdidList) && !StringUtils.equalsSafe(reportedUtdidList, MemoryCache.getQuinaryId())) {
                        MemoryCache.setQuinaryId(reportedUtdidList);
                    } else {
                        reportedUtdidList = MemoryCache.getQuinaryId();
                    }
                    MemoryCache.setQuinaryId(reportedUtdidList);
                    MemoryCache.init();
                    // The refreshed cache is persisted in order: a snapshot to the quint store,
                    // the primary, secondary and tertiary ids to the triple store, and the per-tid
                    // token to PrefsStore.
                    CachedInfo snapshot = MemoryCache.snapshot();
                    QuintInfoStore.save(this.context, snapshot);
                    QuintInfoStore.init();
                    StoredInfo stored = new StoredInfo(MemoryCache.getPrimaryId(), MemoryCache.getSecondaryId(), MemoryCache.getTertiaryId());
                    TripleInfoStore.save(this.context, stored);
                    TripleInfoStore.init();
                    String cache = MemoryCache.getCachedToken(tid);
                    PrefsStore.save(this.context, tid, cache);
                    PrefsStore.init();
                    // The time of this successful report is recorded under tid.
                    SettingsStore.setLongValue(this.context, tid, System.currentTimeMillis());
                    status = 0;
                } else if (resultStatus == 3) {
                    status = 1;
                } else {
                    LogWriter.logInfo(response != null ? StringCodec.decode("") + response.resultCode : StringCodec.decode(""));
                    // For any other result, an existing cached token for tid still counts as
                    // success (0); without one the status is 4.
                    if (StringUtils.isBlank(loadCachedToken(this.context, tid))) {
                        status = 4;
                    } else {
                        status = 0;
                    }
                }
            }
            // This runs after every path, including the one where no report was made.
            ReportService service = ReportClientFactory.createService(this.context, this.config.getModeName());
            NetworkInfo info = null;
            // A null manager leaves info null, so isWifi is false and no cleanup starts.
            ConnectivityManager manager = (ConnectivityManager) this.context.getSystemService(StringCodec.decode(""));
            if (manager != null) {
                info = manager.getActiveNetworkInfo();
            }
            boolean isWifi = info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
            // LogCleaner starts in the background only on a connected Wi-Fi network and when
            // SettingsStore.isFlagSet returns true.
            if (isWifi && SettingsStore.isFlagSet(this.context)) {
                LogCleaner cleaner = new LogCleaner(this.context.getFilesDir().getAbsolutePath() + StringCodec.decode(""), service);
                cleaner.startInBackground();
            }
        } catch (Exception e) {
            // Exceptions are only logged, so the caller gets whatever status was last assigned.
            LogWriter.logException(e);
        }
        return this.status;
    }
}
