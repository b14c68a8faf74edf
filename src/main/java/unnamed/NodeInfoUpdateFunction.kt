/*
 * Replaces a node state's id, name and remark with the captured values and copies every other
 * field unchanged.
 */
package unnamed

internal class NodeInfoUpdateFunction(
    private val id: Long,
    private val name: String,
    private val remark: String,
) : (NodeUiState) -> NodeUiState {

    override fun invoke(p1: NodeUiState): NodeUiState {

        return p1.copy(
            id = id,
            name = name,
            remark = remark
        )

    }
}
