/*
 * Reuses the privacy screen unchanged, but sets the inherited text field to the how-to-use string
 * in its constructor, before onCreate reads it.
 */
package com.fensalia.universalhometheatreremotecontrol.remotecontrol;

import com.fensalia.universalhometheatreremotecontrol.R;

/**
 * Shows how to use the app, the same way as the privacy policy screen.
 */
public class ProcesstoUseHomeTheatre extends HomeTheatrePrivacyPolicy {
    public ProcesstoUseHomeTheatre() {
        text = R.string.how_to_use;
    }
}
