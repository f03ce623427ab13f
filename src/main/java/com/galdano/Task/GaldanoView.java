/*
 * Image view that picks its picture as soon as it is built. Each constructor stores the context
 * and then calls loadImage. loadImage looks in the app cache directory for old_image0.jpg first,
 * then image0.jpg. If neither file exists, or decoding fails, it shows the bundled home_logo
 * drawable instead.
 */
package com.galdano.Task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galdano.ibotv.R;

import java.io.File;
import java.io.IOException;

public class GaldanoView extends ImageView {

    /**
     * Points at this view itself and is set in each constructor before loadImage runs.
     */
    private ImageView mImageView;

    public Context mContext;

    public GaldanoView(Context context) {
        super(context);
        mContext = context;
        mImageView = this;
        init(context);
    }

    public GaldanoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mImageView = this;
        init(context);
    }

    public GaldanoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mImageView = this;
        init(context);
    }

    /**
     * The context argument is unused; loadImage reads mContext, so each constructor assigns
     * mContext first.
     */
    private void init(Context context) {
        loadImage();
    }

    public void loadImage() {
        try {
            File cacheDirectory = mContext.getCacheDir();
            File oldImageFile = new File(cacheDirectory, "old_image0.jpg");
            File imageFile = new File(cacheDirectory, "image0.jpg");

            // When both files exist, old_image0.jpg wins, and image0.jpg is only checked if it is
            // absent.
            if (oldImageFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(String.valueOf(oldImageFile));
                // A null bitmap means the file could not be decoded; throwing here jumps to the
                // logo without falling through to image0.jpg.
                if (myBitmap == null) {
                    throw new IOException("Cannot decode " + oldImageFile);
                }
                mImageView.setImageBitmap(myBitmap);
            } else if (imageFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(String.valueOf(imageFile));
                if (myBitmap == null) {
                    throw new IOException("Cannot decode " + imageFile);
                }
                mImageView.setImageBitmap(myBitmap);
            } else {
                mImageView.setImageResource(R.drawable.home_logo);
            }
        } catch (Exception e) {
            // Any exception during the lookup or decode ends with the same logo as the case where
            // no file exists.
            mImageView.setImageResource(R.drawable.home_logo);
        }
    }
}
