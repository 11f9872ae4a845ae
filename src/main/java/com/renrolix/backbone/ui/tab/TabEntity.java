/*
 * Immutable tab description: a title plus selected and unselected drawable ids, where 0 means no
 * icon.
 */
package com.renrolix.backbone.ui.tab;

/**
 * 标签：标题，及可选的选中/未选中图标
 */
public class TabEntity {
    private final String title;
    private final int selectedIcon;
    private final int unselectedIcon;

    public TabEntity(String title) {
        // Title-only tabs use 0 for both icons, which TabPagerActivity reads as no icon.
        this(title, 0, 0);
    }

    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    public String getTitle() {
        return title;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public int getUnselectedIcon() {
        return unselectedIcon;
    }
}
