/*
 * Runs the behaviour both card editors share as Robolectric tests, once per editor, with real
 * native graphics so drawn pixels can be read back. Before each test, the editor is started
 * through its launcher entry and its sticker view is looked up as the canvas. The tests drive the
 * editor the way a user or the host would: taps, key events, colour picker touches, permission
 * results and activity results. Then they check what is drawn, what is stored and what is shown.
 * Helpers for starting, tapping, picking and pixel reading come from EditorHost. Shown messages
 * are read from Robolectric's toast and dialog shadows.
 */
package valbenix.employee_idcard.businesscardmaker_logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valbenix.employee_idcard.businesscardmaker_logomaker.EditorHost.*;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import valbenix.employee_idcard.businesscardmaker_logomaker.Createcard_Package.CreateCard_Landscape;
import valbenix.employee_idcard.businesscardmaker_logomaker.Createcard_Package.CreateCard_potrait;
import valbenix.employee_idcard.businesscardmaker_logomaker.History_Package.HistoryContract;

/** The jobs both editors share, each from the editor's own start. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardEditorTest {

    /**
     * Each row holds a display name, the editor class and how many templates that editor lists.
     * The name pattern puts "portrait" or "landscape" into each test's name.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> editors() {
        return Arrays.asList(new Object[][]{
                {"portrait", CreateCard_potrait.class, 12},
                {"landscape", CreateCard_Landscape.class, 43}});
    }

    private final Class<? extends Activity> editorClass;
    private final int templates;
    private Activity editor;
    private View canvas;

    /**
     * The runner calls this once per parameter row, passing the three values in row order. The
     * name appears only in the test name, so it is not stored.
     */
    public CardEditorTest(String name, Class<? extends Activity> editorClass, int templates) {
        this.editorClass = editorClass;
        this.templates = templates;
    }

    @Before
    public void start() {
        // launch resolves the editor through the manifest's launcher entry. It switches the device
        // to landscape when the manifest asks for it, then idles the main looper so posted work
        // has run.
        editor = launch(editorClass);
        canvas = editor.findViewById(R.id.sticker_view);
    }

    @Test
    public void startsWithWhiteCanvasEmailIconsTemplatesAndBanner() {
        // The cast needs the starting background to be a plain ColorDrawable. Any other drawable
        // makes the test fail with a ClassCastException instead of an assertion message.
        assertEquals(Color.WHITE, ((ColorDrawable) canvas.getBackground()).getColor());
        assertEquals("Email Icons", ((TextView) editor.findViewById(R.id.whichrecy)).getText().toString());
        assertEquals(9, ((RecyclerView) editor.findViewById(R.id.recyclerviewicon)).getAdapter().getItemCount());
        assertEquals(templates, ((RecyclerView) editor.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // The banner container must hold exactly one child once start-up has finished.
        assertEquals(1, ((LinearLayout) editor.findViewById(R.id.banner_container)).getChildCount());
        // A laid-out, visible canvas is also what the pixel reads in the other tests need.
        assertTrue(canvas.getWidth() > 0 && canvas.isShown());
    }

    @Test
    public void groupButtonsListTheirGroupAndHighlightIt() {
        // Each row is the button id, the heading it shows and its icon count. Email comes last, so
        // the loop ends back on the starting group.
        Object[][] groups = {{R.id.imgcall, "Call Icons", 7}, {R.id.imgloc, "Location Icons", 9},
                {R.id.imgsocial, "Social Media Icons", 47}, {R.id.imgothers, "Others Icons", 23}, {R.id.imgemail, "Email Icons", 9}};
        RecyclerView list = editor.findViewById(R.id.recyclerviewicon);
        for (Object[] group : groups) {
            ((View) editor.findViewById((int) group[0]).getParent()).performClick();
            idle();
            assertEquals(group[1], ((TextView) editor.findViewById(R.id.whichrecy)).getText().toString());
            assertEquals(group[2], list.getAdapter().getItemCount());
            for (Object[] other : groups) {
                // Rows are compared by identity, which works because both loops walk the same
                // array. Only the tapped group's icon should carry the accent tint, and every
                // other icon should carry white.
                int colour = ContextCompat.getColor(editor, other == group ? R.color.colorAccent : R.color.colorwhite);
                assertEquals(new PorterDuffColorFilter(colour, PorterDuff.Mode.SRC_ATOP),
                        ((ImageView) editor.findViewById((int) other[0])).getColorFilter());
            }
        }
    }

    @Test
    public void templateTapMakesItTheBackground() {
        // tapItem scrolls the item into view and taps its centre with real touch events. Position
        // 2 is the third template.
        tapItem(editor.findViewById(R.id.recyclerview), 2);
        // The expected drawable differs by editor: cp3 for portrait and cp1 for landscape.
        int third = editorClass == CreateCard_potrait.class ? R.drawable.cp3 : R.drawable.cp1;
        Bitmap template = BitmapFactory.decodeResource(editor.getResources(), third);
        // The template's top-left pixel stands for its colour. It must match the canvas centre
        // within 10 per channel.
        assertColour(template.getPixel(0, 0), centre(canvas));
    }

    @Test
    public void colourPickerColoursTheBackground() {
        // pickRed touches the top-right corner of the picker's square and presses OK.
        click(editor, "Colour");
        pickRed();
        // Both the stored background colour and the pixel actually drawn are checked.
        assertColour(Color.RED, ((ColorDrawable) canvas.getBackground()).getColor());
        assertColour(Color.RED, centre(canvas));
    }

    @Test
    public void cameraAsksPermissionThenItsPhotoIsTheBackground() throws Exception {
        ShadowActivity host = shadowOf(editor);
        click(editor, "Camera");
        // Robolectric records the permission request as a started activity. The next assertion
        // takes it off the queue, so the later queue reads see only the camera intent.
        assertEquals(Manifest.permission.CAMERA, host.getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, host.getNextStartedActivityForResult().intent.getAction());
        // A denial is delivered directly with code 100. The editor must show the toast and start
        // nothing.
        editor.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("camera permission denied", ShadowToast.getTextOfLatestToast());
        assertNull(host.getNextStartedActivityForResult());

        // The permission is granted on the application first, so it is held when the granted
        // result arrives.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        editor.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult camera = host.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // This covers the full-picture answer: the result's data is a Uri of a 60 x 40 PNG in one
        // colour.
        host.receiveResult(camera.intent, Activity.RESULT_OK, new Intent().setData(picture(0xFF2050C0)));
        idle();
        // The photo has to show in the background image view, not on the sticker canvas.
        assertColour(0xFF2050C0, centre(editor.findViewById(R.id.imgbg)));

        // Given no output location, a camera hands back only a thumbnail.
        click(editor, "Camera");
        // A 40 x 30 bitmap in the "data" extra stands for the thumbnail. This result has no data
        // Uri.
        Bitmap thumbnail = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        thumbnail.eraseColor(0xFF30A050);
        host.receiveResult(host.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        idle();
        assertColour(0xFF30A050, centre(editor.findViewById(R.id.imgbg)));
    }

    @Test
    public void saveWritesTheCardOnlyWithPermission() throws Exception {
        // Mounted storage gives the editor an external directory it can write into.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "bussines cards");
        click(editor, "Save");
        // The first save has no permission, so only a request is recorded and no folder is
        // created.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(folder.exists());

        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The canvas is painted red first so the saved picture has a known colour to check.
        click(editor, "Colour");
        pickRed();
        click(editor, "Save");
        File[] saved = folder.listFiles();
        // Exactly one file must be written, and it must be a JPEG.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        Bitmap card = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved card must be as wide as the canvas it was drawn from.
        assertEquals(canvas.getWidth(), card.getWidth());
        // JPEG changes colours slightly, which the tolerance of 10 per channel allows for.
        assertColour(Color.RED, card.getPixel(card.getWidth() / 2, card.getHeight() / 2));
        assertEquals("Image Saved to Gallery!", customToastText());

        // A card that is not written is not reported as saved.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        click(editor, "Save");
        assertEquals("Image could not be saved!", customToastText());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // This swaps the folder for a plain file of the same name, so writing into it fails even
        // though storage is mounted. The && chain fails the assertion if any of the three steps
        // fails.
        assertTrue(saved[0].delete() && folder.delete() && folder.createNewFile());
        click(editor, "Save");
        assertEquals("Image could not be saved!", customToastText());
    }

    /**
     * The message sits in the toast's custom layout, so it is read from that view's text field
     * rather than from the toast's own text.
     */
    private static String customToastText() {
        View toast = ShadowToast.getLatestToast().getView();
        return ((TextView) toast.findViewById(R.id.custom_toast_text)).getText().toString();
    }

    @Test
    public void backAsksToContinueOrExit() {
        back();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // button3 only closes the dialog and leaves the editor running.
        dialog.findViewById(R.id.button3).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());

        back();
        // button4 makes the editor finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.button4).performClick();
        assertTrue(editor.isFinishing());
    }

    private void back() {
        // Activity handles Back on the key-up that follows a tracked key-down, so both events are
        // sent before idling.
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void historyRowsHoldNameAndSnapshot() throws Exception {
        // The method is found by reflection because each editor class declares its own. getMethod
        // finds it only if it is public.
        Method record = editorClass.getMethod("historyofintents", String.class);
        record.invoke(editor, "first card");
        record.invoke(editor, "second card");
        Uri uri = HistoryContract.HistoryEntry.CONTENT_URI;
        // Sorting by _id returns the rows in the order they were inserted, and try-with-resources
        // closes the cursor.
        try (Cursor rows = editor.getContentResolver().query(uri, null, null, null, "_id")) {
            assertEquals(2, rows.getCount());
            for (String name : new String[]{"first card", "second card"}) {
                rows.moveToNext();
                assertEquals(name, rows.getString(rows.getColumnIndexOrThrow("name")));
                byte[] photo = rows.getBlob(rows.getColumnIndexOrThrow("photo"));
                // Each photo blob must decode to a snapshot as wide as the canvas.
                Bitmap snapshot = BitmapFactory.decodeByteArray(photo, 0, photo.length);
                assertNotNull(snapshot);
                assertEquals(canvas.getWidth(), snapshot.getWidth());
            }
        }
    }
}
