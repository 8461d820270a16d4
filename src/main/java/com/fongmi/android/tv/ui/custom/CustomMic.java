package com.fongmi.android.tv.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The microphone button beside the search box; it shows the mic icon the layout gives it.
 */
public class CustomMic extends ImageView {

    private SpeechRecognizer recognizer;

    public CustomMic(Context context, AttributeSet attrs) {
        // Only the two-argument constructor layouts call is provided.
        super(context, attrs);
    }

    /**
     * Starts listening for speech with the system's recognizer, made the first time and kept
     * until the mic leaves the window.
     */
    public void start() {
        if (recognizer == null) {
            // Made with the view's context on first use; later starts reuse it.
            recognizer = SpeechRecognizer.createSpeechRecognizer(getContext());
        }
        // A fresh intent with no extras each time, so the recognizer runs with its defaults.
        recognizer.startListening(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (recognizer != null) {
            // Cleared after destroy, so a start after reattaching makes a new one.
            recognizer.destroy();
            recognizer = null;
        }
    }
}
