/*
 * Holds one package's nodes in five category lists, each empty by default, plus an updateTime
 * taken from the clock at construction unless one is passed; Serializable lets the whole entity be
 * passed or stored in one piece.
 */
package com.zalsavex.app.data.entity

import java.io.Serializable

data class NodeEntity(
    var packageName: String = "",
    val shared_list: List<Shared> = mutableListOf(),           // 共享节点列表
    val idc_list: List<Shared> = mutableListOf(),             // IDC 节点列表
    val home_list: List<Shared> = mutableListOf(),            // 家庭宽带节点列表
    val isp_list: List<Shared> = mutableListOf(),             // 运营商节点列表
    val native_list: List<Shared> = mutableListOf(),         // 原生节点列表
    val updateTime: Long = System.currentTimeMillis() ,
) : Serializable
