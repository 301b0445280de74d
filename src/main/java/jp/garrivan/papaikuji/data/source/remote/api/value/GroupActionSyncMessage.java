/*
 * Plain public fields hold one page of the group action log sync reply. ResponseWrapper mirrors
 * the outer JSON object, and NextInfo marks where the following page starts.
 */
package jp.garrivan.papaikuji.data.source.remote.api.value;

import java.util.List;

/**
 * グループアクションログ同期APIの応答メッセージ。
 */
public class GroupActionSyncMessage {
    public List<GroupAction> groupActions;
    public NextInfo nextInfo;
    public Integer status;
    public List<GroupRelationship> relationships;

    /**
     * 続きのページの位置。
     */
    public static class NextInfo {
        public String nextPartitionKey;
        public String nextRowKey;
        public Integer nextPageNum;

        /**
         * Needs both keys to be non-null and non-empty; nextPageNum plays no part in the test.
         */
        public boolean hasNext() {
            return nextPartitionKey != null && !nextPartitionKey.isEmpty()
                    && nextRowKey != null && !nextRowKey.isEmpty();
        }
    }

    /**
     * 応答全体 {"message": {...}}。
     */
    public static class ResponseWrapper {
        public GroupActionSyncMessage message;
    }
}
