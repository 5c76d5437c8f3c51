package valbenix.employee_idcard.businesscardmaker_logomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import valbenix.employee_idcard.businesscardmaker_logomaker.Createcard_Package.CreateCard_Landscape;
import valbenix.employee_idcard.businesscardmaker_logomaker.Createcard_Package.CreateCard_potrait;
import yuku.ambilwarna.AmbilWarnaSquare;

/** What the host and the user do to the editors in the tests: start, tap, pick, look. */
final class EditorHost {

    private EditorHost() {
    }

    /** The parameters of the tests that run on both editors. */
    static List<Object[]> bothEditors() {
        return Arrays.asList(new Object[][]{{"portrait", CreateCard_potrait.class}, {"landscape", CreateCard_Landscape.class}});
    }

    /** Starts the editor as the launcher does: through its launcher entry in the manifest. */
    static <T extends Activity> T launch(Class<T> editor) {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> entries = context.getPackageManager().queryIntentActivities(main, 0);
        ResolveInfo listed = null;
        for (ResolveInfo entry : entries) {
            listed = entry.activityInfo.name.equals(editor.getName()) ? entry : listed;
        }
        assertTrue(editor.getSimpleName() + " is a launcher entry", listed != null);
        // The device turns to the orientation that the manifest asks for.
        if (listed.activityInfo.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            RuntimeEnvironment.setQualifiers("+land");
        }
        T activity = Robolectric.buildActivity(editor, main.setClassName(context, editor.getName())).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger down and up at (x, y) of the view, or a drag to (toX, toY) in between. */
    static void touch(View view, float x, float y, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (toX != x || toY != y) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x + toX) / 2, (y + toY) / 2, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, toX, toY, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, toY, 0));
        idle();
    }

    static void tap(View view, float x, float y) {
        touch(view, x, y, x, y);
    }

    /** Taps the list item at the position, as a finger on the screen would. */
    static void tapItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        View item = list.getLayoutManager().findViewByPosition(position);
        tap(list, (item.getLeft() + item.getRight()) / 2f, (item.getTop() + item.getBottom()) / 2f);
    }

    /** Clicks the button whose label is the text. */
    static void click(Activity activity, String label) {
        View button = find(activity.getWindow().getDecorView(), v -> v instanceof TextView && label.contentEquals(((TextView) v).getText()));
        assertTrue(label + " is on screen", button != null && button.isShown());
        button.performClick();
        idle();
    }

    static View find(View view, Predicate<View> wanted) {
        if (wanted.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** On the colour picker that is showing: a touch on the top right of its square (red), then OK. */
    static void pickRed() {
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        View square = find(picker.getWindow().getDecorView(), v -> v instanceof AmbilWarnaSquare);
        tap(square, square.getWidth() - 1, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** A picture file of one colour, as a gallery or camera would hand it over. */
    static Uri picture(int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        Context context = RuntimeEnvironment.getApplication();
        File file = File.createTempFile("picked", ".png", context.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** The colour the view shows at its centre. */
    static int centre(View view) {
        return pixel(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** The colour the view shows at (x, y). */
    static int pixel(View view, float x, float y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel((int) x, (int) y);
    }

    /** Colours equal within what JPEG leaves of them. */
    static void assertColour(int expected, int actual) {
        String message = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
        assertEquals(message, Color.red(expected), Color.red(actual), 10);
        assertEquals(message, Color.green(expected), Color.green(actual), 10);
        assertEquals(message, Color.blue(expected), Color.blue(actual), 10);
    }
}
