/*
 * Checks that the main activity's two image views load their pictures from the app's cache
 * directory, and prefer an old picture to a new one. The pictures are told apart only by width,
 * because every JPEG is 10 pixels high and has a width of its own. New pictures are written first
 * and checked, then old ones are added beside them, so the second check passes only if the old
 * file wins while both exist.
 */
package com.galdano.Task;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.galdano.ibotv.MainActivity;
import com.galdano.ibotv.R;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CachedPictureTest {

    /** Each image view's id, then its old and its new cached picture, each a name and a width. */
    static final Object[][] VIEWS = {
            {R.id.logo, "old_image0.jpg", 30, "image0.jpg", 40},
            {R.id.background, "old_image1.jpg", 50, "image1.jpg", 60},
    };
    /**
     * The VIEWS column that holds a picture's name; its width is in the next column, so OLD reads
     * columns 1 and 2 and NEW reads columns 3 and 4.
     */
    static final int OLD = 1;
    static final int NEW = 3;

    static void writePictures(int column) throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        for (Object[] row : VIEWS) {
            ImageIO.write(new BufferedImage((Integer) row[column + 1], 10,
                    BufferedImage.TYPE_INT_RGB), "jpg", new File(cache, (String) row[column]));
        }
    }

    static void assertShown(int column) {
        // A new activity is built for each check, so its views load whatever pictures are in the
        // cache at that moment.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Object[] row : VIEWS) {
            ImageView view = activity.findViewById((Integer) row[0]);
            Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
            assertEquals(row[column + 1], shown.getWidth());
        }
    }

    @Test
    public void imageViewsShowTheOldPictureElseTheNewOne() throws Exception {
        writePictures(NEW);
        assertShown(NEW);
        writePictures(OLD);
        assertShown(OLD);
    }
}
