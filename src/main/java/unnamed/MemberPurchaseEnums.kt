package unnamed

/** The Member tab's three top tabs: shared plans, private nodes, group buying. */
enum class MainTab { SHARED, PRIVATE, GROUP }

/** The group-buying sub tabs: an ordinary group, or joining a leader's team by code. */
enum class GroupSubTab { GROUP_BUY, LEADER_EXCLUSIVE }

/** Which purchase a region choice is for; decides which price counts (PurchaseCatalogs.amountFor). */
enum class PurchaseScope { PRIVATE, GROUP, LEADER_CREATE }

/** The node address kind a purchase is for; the app sells data-center nodes. */
enum class IpType { DATA_CENTER }

/** The game server regions products are sold for (国服, 韩服, 港澳台服, and everything else). */
enum class PurchaseCountry { CHINA, KOREA, HONG_KONG_TAIWAN, INTERNATIONAL }

/** Whether the region picker's catalog is still loading, ready, or failed. */
enum class PurchaseRegionLoadState { LOADING, READY, ERROR }

/** A card in the picker's last steps: a network line (mobile or regular) or a node type. */
enum class LineType { MOBILE_LINE, REGULAR_LINE, DEDICATED_NODE, STANDARD_NODE }

/** The region picker's steps, in order. */
enum class SelectionStep { COUNTRY, SUBREGION, NETWORK_LINE, NODE_TYPE }
