/*
 * Gives get and set access to an attached MenuItemImpl.
 */
package unnamed;

public interface ItemDataProvider {
    MenuItemImpl getItemData();

    void setItemData(MenuItemImpl menuItemImpl);
}
