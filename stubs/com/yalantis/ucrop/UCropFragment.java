// Stand-in for uCrop's crop fragment (compile only): an empty Fragment holding its arguments, plus the result holder.
package com.yalantis.ucrop;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class UCropFragment extends Fragment {
    public static final String TAG = "UCropFragment";

    public static UCropFragment newInstance(Bundle bundle) {
        UCropFragment fragment = new UCropFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static class UCropResult {
        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }
}
