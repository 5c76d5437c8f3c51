package valbenix.employee_idcard.businesscardmaker_logomaker.StickerView_lib_Package;

import android.view.MotionEvent;

/**
 * What a handle icon does during one gesture. The sticker view calls these for the handle that
 * the gesture started on, with the view itself so the event can act on its current sticker.
 */
public interface StickerIconEvent_mbh {

    void onActionMove(StickerView_mbh stickerView, MotionEvent event);

    void onActionUp(StickerView_mbh stickerView, MotionEvent event);
}
