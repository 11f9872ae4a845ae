/*
 * Page response holding one page's items and the overall total, which it turns into a PageResult
 * that says whether more pages remain.
 */
package com.renrolix.xquick.network;

import com.blankj.utilcode.util.ObjectUtils;
import com.renrolix.backbone.network.BaseEntity;
import com.renrolix.backbone.network.PageResult;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class AppPageResult<T> extends BaseEntity {
    private List<T> list;
    private int total;

    public PageResult<T> toPageResult(int page) {
        // The page size is fixed at 10. For example, with total 25, page 2 gives 25 <= 20, which
        // is false, so it is not last. Page 3 gives 25 <= 30, which is true, so it is last.
        boolean isLast = ObjectUtils.isEmpty(list) || total <= page * 10;
        return new PageResult<>(list, isLast);
    }
}
