/*
 * Immutable holder of five identifier strings. MemoryCache.snapshot and QuintInfoStore.parse
 * create it, and MemoryCache.setQuint and QuintInfoStore.save read it. The constructor only
 * assigns, so values can be empty or null.
 */
package com.alipay.apmobilesecuritysdk.storage;

/**
 * 五项标识：StoredInfo 的三项之后，再加第四、第五标识
 */
public final class CachedInfo {
    public final String primaryId;
    public final String secondaryId;
    public final String tertiaryId;
    public final String quaternaryId;
    public final String quinaryId;

    public CachedInfo(String primaryId, String secondaryId, String tertiaryId, String quaternaryId, String quinaryId) {
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.tertiaryId = tertiaryId;
        this.quaternaryId = quaternaryId;
        this.quinaryId = quinaryId;
    }
}
