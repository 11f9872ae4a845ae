/*
 * Checks how FilterParamGridAdapter keeps its checked positions over three filter items whose
 * first is "不限". Multi mode lists positions in the order they were picked. Single mode keeps one
 * position and one checked item.
 */
package com.renrolix.bus.node;

import static org.junit.Assert.assertEquals;

import com.renrolix.bus.params.AppFilterItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilterParamGridAdapterTest {
    @Test
    public void aLaterPickDropsTheFirstItemInMultiModeAndReplacesTheCheckInSingleMode() {
        List<AppFilterItem> items = new ArrayList<>();
        for (String key : new String[]{"不限", "蜀山区", "包河区"}) {
            AppFilterItem item = new AppFilterItem();
            item.setKey(key);
            items.add(item);
        }
        FilterParamGridAdapter multi = new FilterParamGridAdapter(items);
        multi.setMultiCheckMode(true);
        // Seeds the check directly, as a preselected default would be, before any tap.
        multi.addCheckedPosition(0);
        multi.changeCheckedStatus(2);
        multi.changeCheckedStatus(1);
        // Starting from [0], picking 2 and then 1 leaves [2, 1]: position 0 is gone and the two
        // new picks keep their tap order.
        assertEquals(Arrays.asList(2, 1), multi.getCheckedPositions());
        multi.changeCheckedStatus(2);
        multi.changeCheckedStatus(0);
        // Tapping the checked 2 unchecks it, leaving [1]; picking 0 now appends it after 1 instead
        // of clearing the other picks.
        assertEquals(Arrays.asList(1, 0), multi.getCheckedPositions());

        FilterParamGridAdapter single = new FilterParamGridAdapter(items);
        single.addCheckedPosition(0);
        single.changeCheckedStatus(2);
        assertEquals("包河区", single.getCheckedItem().getKey());
        // In single mode the new pick replaces the seeded 0 in both the checked item and the
        // position list.
        assertEquals(Arrays.asList(2), single.getCheckedPositions());
    }
}
