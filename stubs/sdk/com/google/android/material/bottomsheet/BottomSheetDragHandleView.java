// Stands for com.google.android.material.bottomsheet.BottomSheetDragHandleView of Material Components 1.7+
// (the build links material 1.2.1, which lacks it): the bottom sheet's drag handle, an image view.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class BottomSheetDragHandleView extends AppCompatImageView {
    public BottomSheetDragHandleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
