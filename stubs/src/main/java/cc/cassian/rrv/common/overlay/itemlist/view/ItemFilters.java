// Stand-in for the RRV recipe viewer's item filter.
package cc.cassian.rrv.common.overlay.itemlist.view;

public class ItemFilters {
    public static boolean defaultFilter(String name, String query) {
        return name.contains(query);
    }
}
