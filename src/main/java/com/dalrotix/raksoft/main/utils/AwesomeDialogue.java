/*
 * The constructor builds the content once from dialog_awesome and keeps its four views in final
 * fields, which the setters then change. Callers set the texts, the negative button's visibility
 * and the listener, then show the dialog.
 */
package com.dalrotix.raksoft.main.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dalrotix.raksoft.R;

/**
 * A dialog with a title, a description, a positive and a negative button. The positive button
 * calls the listener set at the time of the tap and closes the dialog; the negative one closes it.
 */
public class AwesomeDialogue extends Dialog {
    public interface OnPositiveDialogListener {
        void onPositiveButtonListener();
    }

    private final TextView title;
    private final TextView description;
    private final Button positive;
    private final Button negative;
    /**
     * Read when the positive button is tapped, so it may be set or replaced after the dialog is
     * shown.
     */
    private OnPositiveDialogListener positiveListener;

    public AwesomeDialogue(Context context) {
        super(context);
        // Must come before setContentView, because Android refuses window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_awesome);
        title = (TextView) findViewById(R.id.dialog_title);
        description = (TextView) findViewById(R.id.dialog_description);
        positive = (Button) findViewById(R.id.btn_positive);
        negative = (Button) findViewById(R.id.btn_negative);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a positive tap only closes the dialog.
                if (positiveListener != null) {
                    positiveListener.onPositiveButtonListener();
                }
                // Runs after the listener, so the listener still sees the dialog showing.
                dismiss();
            }
        });
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public void setDescription(String text) {
        description.setText(text);
    }

    public void setPositiveButtonText(String text) {
        positive.setText(text);
    }

    public void showNegativeButton(boolean show) {
        // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
        negative.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setOnPositiveButtonListener(OnPositiveDialogListener listener) {
        positiveListener = listener;
    }
}
