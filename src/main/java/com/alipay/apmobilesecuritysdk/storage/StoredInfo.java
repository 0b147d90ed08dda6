/*
 * Immutable holder of three identifier strings. TripleInfoStore saves and parses it as JSON, and
 * MemoryCache.setTriple copies it into the cache.
 */
package com.alipay.apmobilesecuritysdk.storage;

/**
 * 三项标识：主标识（umid）、参数摘要、第三标识（utdid）
 */
public final class StoredInfo {
    public final String primaryId;
    public final String secondaryId;
    public final String tertiaryId;

    public StoredInfo(String primaryId, String secondaryId, String tertiaryId) {
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.tertiaryId = tertiaryId;
    }
}
