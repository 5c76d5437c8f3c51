package valbenix.employee_idcard.businesscardmaker_logomaker.StickerView_lib_Package;

import android.view.MotionEvent;

/**
 * Rotate handle: dragging it turns the current sticker about its centre, without scaling.
 */
public class Rotationevent_mbh implements StickerIconEvent_mbh {

    @Override
    public void onActionMove(StickerView_mbh stickerView, MotionEvent event) {
        stickerView.rotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView_mbh stickerView, MotionEvent event) {
    }
}
