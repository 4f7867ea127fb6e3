/*
 * Draws an animated audio level meter as a row of thin rounded bars centred vertically in the
 * view. onSizeChanged fits an odd number of bars across the width and centres them. Each onDraw
 * paints the bars from the current level, phase and highlight, then calls advance, which smooths
 * the next amplitude into the level and posts the following frame. In record mode the amplitude
 * comes from the AmplitudeListener; in play mode it is random. While the level rests at zero, a
 * small bump travels along the bars instead.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import io.galvafen.utils.util.Numbers;

public class RecordWaveView extends View {

    public int barCount = 0;
    public float barSpacing = 0.0F;
    public float startOffset = 0.0F;
    public float peakHeight = 0.0F;
    public float density = 0.0F;
    public double phase = 0.0D;
    /**
     * Bar at the centre of the idle bump, or -1 when no bump is drawn.
     */
    public int highlightIndex = -1;
    public float displayLevel = 0.0F;
    /**
     * Fractional position of the idle bump; its integer part becomes highlightIndex.
     */
    public float idleTicks = 0.0F;
    public double phaseStep = 0.0005D;
    /**
     * Level the bars are drawn from, climbing toward targetLevel by 0.5 per frame or decaying by
     * 0.1.
     */
    public float smoothedLevel = 0.0F;
    /**
     * Peak the level is climbing toward; 0 means no climb is in progress.
     */
    public float targetLevel = 0.0F;
    public boolean playing;
    /**
     * Selects playback mode; playing then gates whether frames keep being posted.
     */
    public boolean play;
    public Paint paint = new Paint();
    public AmplitudeListener ampListener;

    public RecordWaveView(Context context) {
        this(context, null);
    }

    public RecordWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.density = getResources().getDisplayMetrics().density;
        // Height in pixels of the idle bump's tallest bar before scaling.
        this.peakHeight = this.density * 3.0F;
        this.barSpacing = this.density * 3.0F;
        this.paint.setColor(Color.parseColor("#505D56"));
    }

    private int getAmplitude() {
        return !play ? (ampListener != null ? ampListener.getValue() : 0) : (ampListener != null ? ampListener.getPlayAmplitude() : 0);
    }

    /**
     * Steps the animation state by one frame and posts the next frame when the view should keep
     * animating.
     */
    public final void advance() {

        int amplitude = !play ? getAmplitude() : Numbers.random(34, 46);
        // Any larger value is capped, so the level never goes above 7 and the bar factor maxes at
        // 7.
        if (amplitude > 7) {
            amplitude = 7;
        }

        // A louder sample raises a climb in progress, or starts one when it exceeds the current
        // level.
        if (this.targetLevel != 0.0F && amplitude != 0 && this.targetLevel < amplitude) {
            this.targetLevel = amplitude;
        } else if (this.targetLevel == 0.0F && amplitude != 0 && this.smoothedLevel < amplitude) {
            this.targetLevel = amplitude;
        }

        if (this.smoothedLevel >= this.targetLevel) {
            this.targetLevel = 0.0F;
        }

        // Example: level 0 and amplitude 3 sets target 3; the level then rises 0.5, 1.0, … 3.0
        // over six frames. The next frame clears the target, and the level snaps to the amplitude
        // of 3.
        if (this.targetLevel == 0.0F) {
            if (this.smoothedLevel != 0.0F && amplitude == 0) {
                this.smoothedLevel -= 0.1F;
                if (this.smoothedLevel < 0.0F) {
                    this.smoothedLevel = 0.0F;
                }
            } else if (amplitude < this.smoothedLevel) {
                this.smoothedLevel -= 0.1F;
            } else {
                this.smoothedLevel = amplitude;
            }
        } else {
            if (this.smoothedLevel < this.targetLevel && this.targetLevel != 0.0F) {
                this.smoothedLevel += 0.5F;
            }

            if (this.smoothedLevel > 7.0F) {
                this.smoothedLevel = 7.0F;
            }
        }

        this.displayLevel = this.smoothedLevel;
        if (this.displayLevel == 0.0F && amplitude == 0 && this.targetLevel == 0.0F) {
            // Adding 0.4 per frame moves the bump one bar about every 2.5 frames; after passing
            // the last bar it wraps to 0.
            this.idleTicks = (this.idleTicks + 0.4F);
            this.highlightIndex = (int) this.idleTicks;
            this.displayLevel = 0.0F;
            if (this.highlightIndex > this.barCount) {
                this.idleTicks = 0.0F;
                this.highlightIndex = 0;
            }
        } else {
            this.idleTicks = 0.0F;
            this.highlightIndex = -1;
        }

        this.phase += this.phaseStep;
        // Since advance runs at the end of onDraw, this post is what keeps frames looping; once
        // the condition fails, drawing stops until something else invalidates the view.
        if (play || (ampListener != null && ampListener.isRecording())) {
            if (!play || playing) {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < barCount; i++) {
            // The absolute sine stays between 0 and 1 and shifts as phase grows, giving a moving
            // ripple.
            double temp = StrictMath.abs(Math.sin(Math.toDegrees(this.phase + startOffset + this.barSpacing * (float) i)));
            // Bar heights rise over the first positions of each group of nine and fall back after
            int waveIndex = (i + 1) % 9;
            if (waveIndex > 5) {
                waveIndex = 10 - waveIndex;
            }
            // For i = 0..8 the factors are 1,2,3,4,5,4,3,2,0. Every ninth bar therefore stays at
            // base height, and at level 7 a bar extends at most 35 px each way.
            temp = temp * (waveIndex * displayLevel);
            float highLight = 0;
            // The bump spans five bars, falling from 0.8 to 0.6 to 0.4 of peakHeight.
            if (highlightIndex != -1) {
                if (i == highlightIndex) {
                    highLight = peakHeight * 0.8F;
                } else if (highlightIndex - 1 == i || highlightIndex + 1 == i) {
                    highLight = peakHeight * 0.6F;
                } else if (highlightIndex - 2 == i || highlightIndex + 2 == i) {
                    highLight = peakHeight * 0.4F;
                }
            }
            float left = startOffset + this.barSpacing * (float) i;
            // Bars keep a base half-height of 4 dp around the vertical centre; level and bump
            // extend them equally up and down.
            double topValue = getMeasuredHeight() / 2.0F - this.density * 4.0F - temp - highLight;
            float top = Float.parseFloat(String.valueOf(topValue));
            float right = startOffset + this.barSpacing * (float) i + this.density * 2.0F;
            double bottomValue = getMeasuredHeight() / 2.0F + this.density * 4.0F + temp + highLight;
            float bottom = Float.parseFloat(String.valueOf(bottomValue));
            float radiusX = 1.0F * this.density;
            float radiusY = 1.0F * this.density;

            canvas.drawRoundRect(left, top, right, bottom, radiusX, radiusY, this.paint);
        }
        this.advance();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: width 1080 at density 3 gives 9 px per bar, so 120 bars become 119, and
        // startOffset is (1080 − 1071) / 2 = 4.5.
        this.barCount = (int) Math.floor(w / (3.0F * this.density));

        if (this.barCount % 2 != 1) {
            this.barCount -= 1;
        }

        this.startOffset = (w - this.barCount * this.barSpacing) / 2.0F;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public void setIsPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setAmpListener(AmplitudeListener ampListener) {
        this.ampListener = ampListener;
    }

    /**
     * Supplies recording amplitude through getValue and playback amplitude through
     * getPlayAmplitude; isRecording decides whether record mode keeps posting frames.
     */
    public interface AmplitudeListener {

        int getValue();

        int getPlayAmplitude();

        boolean isPlaying();

        boolean isRecording();
    }
}
