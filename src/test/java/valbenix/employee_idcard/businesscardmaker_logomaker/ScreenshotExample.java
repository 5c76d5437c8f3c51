/*
 * Writes a PNG of each editor's whole window to target/screens. Each test builds the editor
 * directly on a fixed-size screen and draws its decor view into a bitmap. No assertions are made;
 * a test fails only if building, drawing or writing throws.
 */
package valbenix.employee_idcard.businesscardmaker_logomaker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import valbenix.employee_idcard.businesscardmaker_logomaker.Createcard_Package.CreateCard_Landscape;
import valbenix.employee_idcard.businesscardmaker_logomaker.Createcard_Package.CreateCard_potrait;

/**
 * The README's example: Robolectric hosts each editor as a launcher would start it and the screen
 * is written to target/screens/. Run with: mvn test -Dtest=ScreenshotExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotExample {

    /**
     * The qualifiers fix a 360 by 640 dp portrait screen, so the picture has a set size.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-port")
    public void portrait() throws Exception {
        shoot(Robolectric.buildActivity(CreateCard_potrait.class).setup().get(), "portrait.png");
    }

    /**
     * The same screen turned to landscape, at 640 by 360 dp.
     */
    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void landscape() throws Exception {
        shoot(Robolectric.buildActivity(CreateCard_Landscape.class).setup().get(), "landscape.png");
    }

    private static void shoot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes its size from the decor view, so layout must already have run; setup
        // does this.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name);
        // The relative path is resolved against the working directory, and mkdirs creates any
        // missing folders.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file.getAbsolutePath());
    }
}
