/*
 * Measures latency for every node of an entity in parallel and returns only after all measurements
 * have finished.
 */
package com.zalsavex.app.data.repository

import com.zalsavex.app.data.entity.NodeEntity
import com.zalsavex.app.data.entity.NodeEntityKt.allNodes
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import unnamed.AppLog

internal suspend fun NodeRepository.testAllNodesLatency(nodeEntity: NodeEntity): Unit = coroutineScope {
    AppLog.logD("[Latency] testAllNodesLatency")
    // Nodes that share a web_url are measured once: only the first gets a new latency, and
    // duplicates keep their old value.
    val allNodes = allNodes(nodeEntity).distinctBy { it.web_url }
    AppLog.logD("[Latency] allNodes.isEmpty() = ${allNodes.isEmpty()}")
    if (allNodes.isEmpty()) return@coroutineScope

    // 最多同时测试 10 个节点
    val semaphore = Semaphore(10)
    allNodes.map {
        async {
            // Each child stores -1 on ordinary exceptions instead of throwing, so one node's
            // failure does not make awaitAll fail.
            measureLatencyWithSemaphore(semaphore, this@testAllNodesLatency, it)
        }
    }.awaitAll()
}
