/*
 * Callbacks from a node selection dialog to its host, covering readiness, cancel, waiting,
 * success, confirmation, retry, game launch and running-node details. Most of them carry the
 * requestId of the pick they belong to.
 */
package unnamed;

import com.zalsavex.app.data.entity.Shared;

public interface NodePickerListener {
    void onNodePickerReady(NodeSelectDialog dialog);
    void onNodePickerCancelled(long requestId);
    void onNodeWaitingShown(long nodeId, long requestId);
    boolean canShowNodeSuccess(long requestId);
    void onNodeSuccessAnimationSettled(long requestId);
    void onNodeConfirmed(Shared node, long requestId);
    void onNodeRetryRequested(Shared retryNode, long requestId);
    void onNodeLaunchGame();
    void onRunningNodeDetails();
}
