package valbenix.employee_idcard.businesscardmaker_logomaker.StickerView_lib_Package;

import android.view.MotionEvent;

/**
 * Removes the current sticker when the finger is lifted from the handle.
 */
public class DeleteIconEvent_mbh implements StickerIconEvent_mbh {

    @Override
    public void onActionMove(StickerView_mbh stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView_mbh stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
