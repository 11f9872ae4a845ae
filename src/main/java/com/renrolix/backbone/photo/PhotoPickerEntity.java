/*
 * Immutable picker item holding a type code and a uri string, plus a converter from picked paths
 * to file items.
 */
package com.renrolix.backbone.photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择列表中的一项：添加按钮、本地文件或网络图片
 */
public class PhotoPickerEntity {
    public static final int TYPE_MORE = 0;
    public static final int TYPE_FILE = 2;
    // 3：网络图片

    private final int type;
    private final String uri;

    public PhotoPickerEntity(int type, String uri) {
        this.type = type;
        this.uri = uri;
    }

    public int getType() {
        return type;
    }

    public String getUri() {
        return uri;
    }

    /**
     * 压缩后的文件转为列表项，没有文件时用原始路径
     */
    public static List<PhotoPickerEntity> filesAndPathsToEntities(List<String> paths, List<File> files) {
        List<PhotoPickerEntity> entities = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            // paths decides the count and files is matched by index. With 3 paths and 2 files,
            // items 0 and 1 use the file paths and item 2 uses its original path.
            String uri = i < files.size() ? files.get(i).getAbsolutePath() : paths.get(i);
            entities.add(new PhotoPickerEntity(TYPE_FILE, uri));
        }
        return entities;
    }
}
