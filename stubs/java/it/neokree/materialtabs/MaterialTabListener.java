package it.neokree.materialtabs;

/**
 * Replacement for the MaterialTabs library's tab listener, written from its callers
 * (LawCalculateActivity, SearchMainPage): told when a tab is tapped.
 */
public interface MaterialTabListener {

    void onTabSelected(MaterialTab tab);

    void onTabReselected(MaterialTab tab);

    void onTabUnselected(MaterialTab tab);
}
