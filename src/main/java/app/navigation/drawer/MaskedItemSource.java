/*
 * Serves drawer items filtered by a bit mask over their group ids; a mask of zero, the starting
 * value, returns every item.
 */
package app.navigation.drawer;

import java.util.ArrayList;
import java.util.List;

public class MaskedItemSource implements NavigationDrawerController.NavigationItemSource {

    private final ArrayList<NavigationItem> items;
    private int mask = 0;

    public MaskedItemSource(ArrayList<NavigationItem> items) {
        super();
        this.items = new ArrayList<>(items);
    }


    @Override
    public List<NavigationItem> getItems() {
        if (mask==0)
            return items;
        List<NavigationItem> filtered =new ArrayList<>();
        for (NavigationItem item:items){
            // An item stays only when all its group bits lie inside the mask: with mask 6, group 2
            // passes (6 & 2 = 2), groups 1 and 3 fail, and group 0 always passes.
            if ((mask & item.getGroupId())==item.getGroupId()){
                filtered.add(item);
            }
        }
        return filtered;
    }

    public void setMask(int i){
        mask = i;
    }

}
