/*
 * Builds a log-priority predicate and state reducers that change the selected group price, group
 * size or node type while keeping the chosen member count valid.
 */
package unnamed

fun priorityAtMost(maxPriority: Int): (LogRow) -> Boolean = { row ->
    row.entry.level.priority <= maxPriority
}

fun setOf7dGroupPriceIndex(index: Int): (MemberUiState) -> MemberUiState = { state ->
    val base = MemberPricing.clearGroup(state.copy(selectedGroupPriceIndex = index))
    val selectedSize = state.groupMemberCount?.takeIf { it in base.groupCounts() } ?: base.groupCounts().firstOrNull()
    base.copy(groupMemberCount = selectedSize)
}

fun setOf7dGroupSize(size: Int): (MemberUiState) -> MemberUiState = { state ->
    MemberPricing.clearGroup(state).copy(groupMemberCount = size)
}

fun initializeGroupSelection(
    index: Int,
): (TeamLeaderUiState) -> TeamLeaderUiState = { state ->
    val sizes = state.entry?.groupOptions.orEmpty()
        .filter { it.nodeTypeId == state.nodeTypes[index].nodeTypeId }
        .map { it.memberCount }
        .distinct()

    state.copy(
        loading = false,
        selectedNodeTypeIndex = index,
        memberCounts = sizes,
        selectedMemberCount = state.selectedMemberCount?.takeIf { it in sizes } ?: sizes.firstOrNull(),
    )
}
