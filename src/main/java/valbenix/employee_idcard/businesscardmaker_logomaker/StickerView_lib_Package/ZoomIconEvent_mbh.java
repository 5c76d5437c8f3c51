/*
 * Passes the zoom handle's touch events to the sticker view. Each move goes to the view, which
 * scales and turns the current sticker. When the finger lifts, the view's operation listener is
 * told the zoom is finished.
 */
package valbenix.employee_idcard.businesscardmaker_logomaker.StickerView_lib_Package;

import android.view.MotionEvent;

/**
 * Corner zoom handle: dragging it scales and turns the current sticker about its centre.
 */
public class ZoomIconEvent_mbh implements StickerIconEvent_mbh {

    @Override
    public void onActionMove(StickerView_mbh stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView_mbh stickerView, MotionEvent event) {
        Sticker_mbh sticker = stickerView.getCurrentSticker();
        // The listener is called only when a sticker is selected and a listener is registered; if
        // either is missing, lifting the finger does nothing.
        if (sticker != null && stickerView.getOnStickerOperationListener() != null) {
            stickerView.getOnStickerOperationListener().onStickerZoomFinished(sticker);
        }
    }
}
