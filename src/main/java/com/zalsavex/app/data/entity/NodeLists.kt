/*
 * Extension forms of NodeEntityKt's and NodeSelectListItemKt's static node helpers, each of which
 * passes its receiver straight through as the first argument.
 */
package com.zalsavex.app.data.entity

// Kotlin callers reach NodeEntityKt's and NodeSelectListItemKt's node helpers as extensions.

fun NodeEntity.allNodes(): List<Shared> = NodeEntityKt.allNodes(this)

fun NodeEntity.hasSelectableNodes(): Boolean = NodeSelectListItemKt.hasSelectableNodes(this)

fun NodeEntity.toNodeSelectListItems(): List<NodeSelectListItem> = NodeSelectListItemKt.toNodeSelectListItems(this)

fun Shared.locationLabel(): String = NodeEntityKt.locationLabel(this)

/**
 * The getter is recomputed on each access.
 */
val Shared.hasAvailableConnectionSlot: Boolean
    get() = NodeEntityKt.getHasAvailableConnectionSlot(this)
