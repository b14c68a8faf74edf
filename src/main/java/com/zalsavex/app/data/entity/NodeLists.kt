package com.zalsavex.app.data.entity

/** Every node of the five lists, in list order: shared, IDC, home, ISP, native. */
fun NodeEntity.allNodes(): List<Shared> = shared_list + idc_list + home_list + isp_list + native_list

/** True when at least one list holds a node the picker can offer. */
fun NodeEntity.hasSelectableNodes(): Boolean = allNodes().isNotEmpty()

/** "country city" from the non-blank parts; the node's show name when both are blank. */
fun Shared.locationLabel(): String? {
    val parts = listOf(country_name, city_name).filter { it.isNotBlank() }
    return if (parts.isEmpty()) show_name else parts.joinToString(" ")
}
