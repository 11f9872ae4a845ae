/*
 * Base activity for forms with photo input. The photo grid's add entry opens a picker for up to 9
 * images; each is downscaled, saved as a JPEG in the cache dir, and the files that succeed go to
 * onPhotoMultiCompressSuccess. The crop image view picks one image and sends it to UCrop, then
 * compresses the cropped output before calling onPhotoCropCompressSuccess. Three request codes
 * route onActivityResult, and a successful photo result sets isEditing, so back asks for
 * confirmation.
 */
package com.renrolix.xquick.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.huantansheng.easyphotos.EasyPhotos;
import com.renrolix.backbone.photo.PhotoPickerAdapter;
import com.renrolix.backbone.photo.PhotoPickerEntity;
import com.renrolix.xquick.photopicker.GlideEngine;
import com.renrolix.xquick.photopicker.UCropUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 表单页：选图（rv_photos 的添加按钮）压缩后 onPhotoMultiCompressSuccess；
 * iv_crop_photo 选一张、裁剪、压缩后 onPhotoCropCompressSuccess。编辑中返回时先确认
 */
public abstract class FormActivity extends AppBaseActivity {
    /**
     * Distinct request codes let onActivityResult tell apart the grid pick, the single pick for
     * cropping, and the crop result.
     */
    private static final int REQUEST_PICK = 0x201;
    private static final int REQUEST_CROP_PICK = 0x202;
    private static final int REQUEST_CROP = 0x203;
    private static final int MAX_PHOTOS = 9;
    /**
     * Longest-edge limit, in pixels, for compressed images.
     */
    private static final int MAX_SIZE = 1280;

    protected RecyclerView rvPhotos;
    protected ImageView ivCropPhoto;
    protected ImageView ivPhoto; // 布局中没有 iv_photo，FormActivity_ViewBinding 仍要赋值
    protected View btnSubmit;

    protected PhotoPickerAdapter photoAdapter;
    /**
     * Set after a successful photo result, after which back asks before leaving. Nothing here
     * resets it.
     */
    protected boolean isEditing;
    /**
     * Paired lists: index i holds the source URI string and the compressed file of the same photo.
     * Both are rebuilt on each grid pick.
     */
    protected List<String> multiCompressedRawPaths = new ArrayList<>();
    protected List<File> multiCompressedFiles = new ArrayList<>();

    @Override
    protected void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);
        registerSoftInputChanged();
        // Only layouts that contain the crop image view get the single-photo crop flow.
        if (ivCropPhoto != null) {
            ivCropPhoto.setOnClickListener(v -> pickPhotos(REQUEST_CROP_PICK, 1));
        }
    }

    /**
     * 图片列表，点击添加按钮选图
     */
    protected void initPhotoPicker() {
        // rvPhotos must be bound before this is called, because it is used without a null check.
        photoAdapter = new PhotoPickerAdapter();
        photoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the add entry opens the picker; taps on photos do nothing here.
            if (adapter.getItem(position).getType() == PhotoPickerEntity.TYPE_MORE) {
                pickPhotos(REQUEST_PICK, MAX_PHOTOS);
            }
        });
        rvPhotos.setLayoutManager(new GridLayoutManager(this, 4));
        rvPhotos.setAdapter(photoAdapter);
    }

    private void pickPhotos(int requestCode, int count) {
        EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                .setCount(count)
                .start(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving earlier photos and isEditing unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_PICK) {
            List<Uri> uris = EasyPhotos.getResultUris(data);
            // Each pick replaces the previous selection instead of adding to it.
            multiCompressedRawPaths.clear();
            multiCompressedFiles.clear();
            // At most MAX_PHOTOS are processed, even if the picker returned more.
            for (Uri uri : uris.subList(0, Math.min(MAX_PHOTOS, uris.size()))) {
                File file = compress(uri);
                // Photos that fail to compress are left out of both lists, which keeps them
                // aligned. With 3 picked and 1 failing, the callback gets 2 of each.
                if (file != null) {
                    multiCompressedRawPaths.add(uri.toString());
                    multiCompressedFiles.add(file);
                }
            }
            // The callback runs only when at least one photo survived compression.
            if (!multiCompressedFiles.isEmpty()) {
                isEditing = true;
                onPhotoMultiCompressSuccess(requestCode, multiCompressedRawPaths, multiCompressedFiles);
            }
        } else if (requestCode == REQUEST_CROP_PICK) {
            List<Uri> uris = EasyPhotos.getResultUris(data);
            if (!uris.isEmpty()) {
                // UCrop writes its result to this cache file; the millisecond timestamp gives each
                // crop a new name.
                File cropped = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
                // The crop result comes back to this method with REQUEST_CROP.
                UCropUtils.initUCrop(this, REQUEST_CROP, uris.get(0), Uri.fromFile(cropped), false);
            }
        } else if (requestCode == REQUEST_CROP) {
            Uri output = UCrop.getOutput(data);
            // A missing output URI or a failed compression ends the flow without a callback.
            File file = output == null ? null : compress(output);
            if (file != null) {
                isEditing = true;
                // Passes the cropped file's path together with its compressed copy.
                onPhotoCropCompressSuccess(requestCode, output.getPath(), file);
            }
        }
    }

    /**
     * 缩到最长边不超过 MAX_SIZE，存为缓存目录中的 JPEG
     */
    private File compress(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, without allocating pixels.
            options.inJustDecodeBounds = true;
            // A new stream is opened for each pass because the first decode consumes it.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            // The sample size doubles until the longest edge fits. A 4000 x 3000 image tries 1
            // (4000) and 2 (2000), then 4 gives 1000, so it decodes at about 1000 x 750. If the
            // bounds could not be read, both sizes are -1 and the loop stops at 1.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            // Content that cannot be decoded gives null here, which is reported as a failed
            // compression.
            if (bitmap == null) {
                return null;
            }
            // nanoTime keeps names distinct when several photos are written in quick succession.
            File file = new File(getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return file;
        } catch (IOException | SecurityException e) {
            // An unreadable URI or a missing permission gives null, and callers skip that photo.
            return null;
        }
    }

    /**
     * Receives the activity's own paired lists, which the next pick clears, so copy them to keep
     * them.
     */
    protected void onPhotoMultiCompressSuccess(int requestCode, List<String> multiCompressedRawPaths, List<File> multiCompressedFiles) {
    }

    protected void onPhotoCropCompressSuccess(int requestCode, String filePath, File file) {
    }

    @Override
    public void onBackPressed() {
        // While editing, back first asks; confirming finishes the activity.
        if (isEditing) {
            showConfirmDialog("确定放弃本次编辑吗？", (dialog, v) -> {
                finish();
                return false;
            });
        } else {
            super.onBackPressed();
        }
    }
}
