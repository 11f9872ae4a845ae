/*
 * A fixed set of six home grid entries, each with an index, a title resource and label, normal and
 * pressed icon resources, a target path and a grid flag. A static list is built once from every
 * constant in declaration order; it backs getLookup and the filtered getGridLookup, and
 * findByIndex maps an index back to its constant. Each constant is a single shared instance, so
 * any setter call changes that entry for every caller.
 */
package com.renrolix.bus.home;

import com.renrolix.bus.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * 首页九宫格数据
 */
public enum HomeItem implements Serializable {
    /**
     * Arguments follow the constructor order: index, title resource, label, icon, pressed icon,
     * path and grid flag. Every entry sets the grid flag, so getGridLookup currently returns all
     * six.
     */
    NODE(1, R.string.app_name, "现金服务", R.drawable.icon_home_item1, R.mipmap.app_node_pressed, "Node", true),

    KNOWLEDGE(2, R.string.app_name, "人民币知识", R.drawable.icon_home_item2, R.mipmap.app_article_1_pressed, "http://203.0.113.10:8081/bank-mobile/#/cms/article-list?articleCategoryId=1122371264325394434", true),

    ACTIVITY(3, R.string.app_name, "活动宣传", R.drawable.icon_home_item3, R.mipmap.app_article_2_pressed, "http://203.0.113.10:8081/bank-mobile/#/cms/article-list?articleCategoryId=1136541058480521218", true),

    SUPPLY(4, R.string.app_name, "社会调剂", R.drawable.icon_home_item4, R.mipmap.app_supply_pressed, "http://203.0.113.10:8081/bank-mobile/#/b/supply-list", true),

    FEEDBACK(5, R.string.app_name, "意见反馈", R.drawable.icon_home_item5, R.mipmap.app_feedback_pressed, "http://baidu.com", true),

    COMPLAIN(6, R.string.app_name, "举报投诉", R.drawable.icon_home_item6, R.mipmap.app_complain_pressed, "http://203.0.113.10:8081/bank-mobile/#/b/complain-list", true)

    ;

    private static final List<HomeItem> lookup = new ArrayList<>();

    public static List<HomeItem> getLookup() {
        // Returns the shared list itself, so anything added or removed through it changes what
        // later calls and getGridLookup see.
        return lookup;
    }

    public static List<HomeItem> getGridLookup() {
        // Builds a new list on each call, holding the entries whose isGrid is true in lookup's
        // order; calling setGrid(false) on an entry drops it from later results.
        List<HomeItem> gridLookup = new ArrayList<>();
        for (HomeItem item : lookup) {
            if (item.isGrid()) {
                gridLookup.add(item);
            }
        }
        return gridLookup;
    }

    static {
        // This runs after lookup's initializer because static parts run in textual order, with the
        // enum constants created first; EnumSet.allOf iterates in declaration order.
        lookup.addAll(EnumSet.allOf(HomeItem.class));
    }

    private int index;
    private int titleRes;
    private String title;
    private int iconRes;
    private int iconResPressed;
    private String path;
    private boolean isGrid;

    HomeItem(int index, int titleRes, String title, int iconRes, int iconResPressed, String path, boolean isGrid) {
        this.index = index;
        this.titleRes = titleRes;
        this.title = title;
        this.iconRes = iconRes;
        this.iconResPressed = iconResPressed;
        this.path = path;
        this.isGrid = isGrid;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getIconResPressed() {
        return iconResPressed;
    }

    public void setIconResPressed(int iconResPressed) {
        this.iconResPressed = iconResPressed;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isGrid() {
        return isGrid;
    }

    public void setGrid(boolean grid) {
        isGrid = grid;
    }

    /**
     * 反向索引
     */
    public static HomeItem findByIndex(int index) {
        // A linear scan in declaration order, so if setIndex gives two entries the same index the
        // first one wins; an index with no match, such as 7, gives null.
        for (HomeItem item : HomeItem.values()) {
            if (item.getIndex() == index) {
                return item;
            }
        }
        return null;
    }


}
