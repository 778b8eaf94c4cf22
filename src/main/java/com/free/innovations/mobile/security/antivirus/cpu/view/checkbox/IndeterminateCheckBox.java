package com.free.innovations.mobile.security.antivirus.cpu.view.checkbox;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/**
 * A check box with a third, mixed state (null), drawn as a faded check. A tap on a mixed box
 * checks it.
 */
public class IndeterminateCheckBox extends AppCompatCheckBox implements CheckableItem {

    public interface OnStateChangedListener {
        void onStateChanged(IndeterminateCheckBox box, Boolean state);
    }

    private boolean indeterminate;
    private OnStateChangedListener stateListener;

    public IndeterminateCheckBox(Context context) {
        super(context);
    }

    public IndeterminateCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.stateListener = listener;
    }

    /** true checked, false unchecked, null mixed. */
    public Boolean getState() {
        return indeterminate ? null : isChecked();
    }

    public void setState(Boolean state) {
        if (state == null) {
            boolean changed = !indeterminate;
            indeterminate = true;
            setAlpha(0.5f);
            super.setChecked(true);
            if (changed && stateListener != null) {
                stateListener.onStateChanged(this, null);
            }
        } else {
            setChecked(state);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = indeterminate || checked != isChecked();
        indeterminate = false;
        setAlpha(1f);
        super.setChecked(checked);
        if (changed && stateListener != null) {
            stateListener.onStateChanged(this, checked);
        }
    }

    @Override
    public void toggle() {
        setChecked(indeterminate || !isChecked());
    }
}
