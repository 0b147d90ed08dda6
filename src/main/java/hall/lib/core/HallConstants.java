/*
 * Groups the hall's status values, each decoded once through StringDecoder when the interface is
 * initialized.
 */
package hall.lib.core;

/**
 * 大厅的状态值
 */
public interface HallConstants {

    interface Status {
        /** 游戏资源已下载 */
        String DOWNLOADED = StringDecoder.decode("");
    }
}
