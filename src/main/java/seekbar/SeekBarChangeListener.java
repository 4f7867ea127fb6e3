/*
 * Single-method callback reporting a seek bar's new progress and whether the user caused the
 * change.
 */
package seekbar;

import android.widget.SeekBar;

public interface SeekBarChangeListener {
    public void onProgressChanged(SeekBar seekBar, int progress, final boolean fromUser);
}
