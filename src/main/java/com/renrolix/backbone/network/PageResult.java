/*
 * Page payload of items plus a last-page flag. Lombok names the flag's accessors isLast and
 * setLast, because the field already starts with "is".
 */
package com.renrolix.backbone.network;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 分页结果：当前页数据及是否最后一页，json 为 {"list": [...], "isLast": true}
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class PageResult<T> extends BaseEntity {
    private List<T> list;
    private boolean isLast;
}
