/*
 * Sends a gallery picture through the editor and the real crop activity, once for each editor.
 * pick presses a button, checks that the gallery request uses that button's request code, and
 * answers with a one-colour PNG. crop then takes the crop request the editor started next and
 * builds CropImageActivity with that intent. The cropper must finish on its own with RESULT_OK,
 * and its result is handed back to the editor under the same request. Each test then checks where
 * the picture ended up: the background image view, a new sticker, or the card icon.
 */
package valbenix.employee_idcard.businesscardmaker_logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valbenix.employee_idcard.businesscardmaker_logomaker.EditorHost.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import valbenix.employee_idcard.businesscardmaker_logomaker.StickerView_lib_Package.DrawableSticker_mbh;
import valbenix.employee_idcard.businesscardmaker_logomaker.StickerView_lib_Package.StickerView_mbh;

/** Gallery pictures through the crop step to the background, a sticker and the card icon. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {

    /**
     * A single opaque colour, so the centre pixel of whichever view shows the picture can be
     * checked against it.
     */
    private static final int PICTURE = 0xFF30A050;

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> editors() {
        // Each row holds a display name and an editor class, matching the constructor's two
        // parameters.
        return bothEditors();
    }

    private final Class<? extends Activity> editorClass;
    private Activity editor;
    private ShadowActivity host;

    public CropTest(String name, Class<? extends Activity> editorClass) {
        this.editorClass = editorClass;
    }

    @Before
    public void start() {
        editor = launch(editorClass);
        host = shadowOf(editor);
    }

    /** The gallery answers the button's pick with the picture. */
    private void pick(String button, int requestCode) throws Exception {
        click(editor, button);
        // The button's gallery request must be the next activity started. The request codes are 13
        // for Gallery, 14 for Image and 15 for Logo.
        ShadowActivity.IntentForResult gallery = host.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        assertEquals(requestCode, gallery.requestCode);
        host.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picture(PICTURE)));
        idle();
    }

    /** The crop step runs and its result goes back to the editor. */
    private Uri crop() {
        // After the gallery answers, the editor's crop request has to be next in the queue.
        ShadowActivity.IntentForResult request = host.getNextStartedActivityForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, request.requestCode);
        // setup runs the cropper's lifecycle with the editor's own request intent. The two
        // assertions below require it to finish during setup with RESULT_OK, without any input.
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, request.intent).setup().get();
        ShadowActivity cropped = shadowOf(cropper);
        assertTrue(cropper.isFinishing());
        assertEquals(Activity.RESULT_OK, cropped.getResultCode());
        // The cropper's result is delivered to the editor under the original request, as the
        // system would.
        host.receiveResult(request.intent, cropped.getResultCode(), cropped.getResultIntent());
        idle();
        // Returns the Uri of the cropped file named in the result.
        return CropImage.getActivityResult(cropped.getResultIntent()).getUri();
    }

    @Test
    public void galleryPictureBecomesTheBackground() throws Exception {
        pick("Gallery", 13);
        crop();
        assertColour(PICTURE, centre(editor.findViewById(R.id.imgbg)));
    }

    @Test
    public void galleryPictureBecomesASticker() throws Exception {
        pick("Image", 14);
        crop();
        StickerView_mbh canvas = editor.findViewById(R.id.sticker_view);
        assertTrue(canvas.getCurrentSticker() instanceof DrawableSticker_mbh);
        // The picked picture is 40 px high, so the new sticker keeps its picture's height on
        // screen.
        assertEquals(40, canvas.getCurrentSticker().getCurrentHeight());
        assertColour(PICTURE, centre(canvas));
    }

    @Test
    public void galleryPictureShowsOnCardIconThenTheCroppedOne() throws Exception {
        pick("Logo", 15);
        ImageView icon = editor.findViewById(R.id.img_cardicon);
        // The picked picture appears on the icon straight after the pick, before the crop step.
        assertEquals(View.VISIBLE, icon.getVisibility());
        Drawable picked = icon.getDrawable();
        assertNotNull(picked);
        Uri cropped = crop();
        // The crop replaces the icon's drawable, and the cropped file must be in the app's cache
        // directory.
        assertNotEquals(picked, icon.getDrawable());
        assertTrue(cropped.getPath().startsWith(editor.getCacheDir().getPath()));
        assertColour(PICTURE, centre(icon));
    }
}
